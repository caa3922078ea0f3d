/*
 * Only userNote, num, seleDeliver and the three doubles have setters; delivery, orderCut,
 * orderFull and couponFee are read-only once loaded.
 */
package com.valdemex.mall.model.order;

import java.util.List;

/**
 * One shop's part of an order to confirm: delivery options, full-cut (orderCut off from orderFull),
 * coupon; the rest is worked out and kept by the confirmation screen.
 */
public class StoreDeliveryBean {
    /**
     * Each DeliveryCostBean prints as its description through toString.
     */
    private List<DeliveryCostBean> delivery;
    /**
     * These amounts are text, so comparing productTotal, a double, with orderFull or subtracting
     * orderCut from it needs parsing first.
     */
    private String orderCut, orderFull, couponFee, userNote;
    private int num, seleDeliver;
    /**
     * Held as double, so sums such as 0.1 + 0.2 give 0.30000000000000004 and need rounding before
     * display.
     */
    private double productTotal, total, delCost;

    public List<DeliveryCostBean> getDelivery() {
        return delivery;
    }

    public String getOrderCut() {
        return orderCut;
    }

    public String getOrderFull() {
        return orderFull;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public String getUserNote() {
        return userNote;
    }

    public void setUserNote(String userNote) {
        this.userNote = userNote;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSeleDeliver() {
        return seleDeliver;
    }

    public void setSeleDeliver(int seleDeliver) {
        this.seleDeliver = seleDeliver;
    }

    public double getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(double productTotal) {
        this.productTotal = productTotal;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getDelCost() {
        return delCost;
    }

    public void setDelCost(double delCost) {
        this.delCost = delCost;
    }
}
