/*
 * Pairs a time label and an integer order count with a list of OrderADBean entries. OrderADBean
 * needs no import, so it resolves within this package.
 */
package com.valdemex.jishiyu.jishi.model.user;

import java.util.List;

/**
 * 订单成绩
 */

public class OrderAchieveBean {

    private String time;
    private int orderCounts;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getOrderCounts() {
        return orderCounts;
    }

    public void setOrderCounts(int orderCounts) {
        this.orderCounts = orderCounts;
    }

    public List<OrderADBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderADBean> orderList) {
        this.orderList = orderList;
    }

    private List<OrderADBean> orderList;

}
