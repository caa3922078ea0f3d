/*
 * Holds three order summary figures, all as strings: order count, money and positive-review count.
 * It has a no-arg constructor, a full constructor, and a getter and setter for each figure.
 */
package com.valdemex.jishiyu.jishi.model.user;

public class AchieveOrderBean {


    /**订单数量*/
    private String orderCounts;
    /**金额*/
    private String orderMoney;
    /**好评数*/
    private String orderComments;

    public AchieveOrderBean() {
    }

    /**
     * Parameters come in count, money, comments order. The assignments run in a different order,
     * which has no effect because each field is set once.
     */
    public AchieveOrderBean(String orderCounts, String orderMoney, String orderComments) {
        this.orderComments = orderComments;
        this.orderCounts = orderCounts;
        this.orderMoney = orderMoney;
    }

    public String getOrderCounts() {
        return orderCounts;
    }

    public void setOrderCounts(String orderCounts) {
        this.orderCounts = orderCounts;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderComments() {
        return orderComments;
    }

    public void setOrderComments(String orderComments) {
        this.orderComments = orderComments;
    }
}
