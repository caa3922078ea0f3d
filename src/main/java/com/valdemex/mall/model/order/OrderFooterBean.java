/*
 * Order footer data: delivery, cost, cost caption and order id. All are held as strings, so any
 * arithmetic on cost needs parsing first, and a field that was never set stays null.
 */
package com.valdemex.mall.model.order;

public class OrderFooterBean {
    private String deliveryWeb;
    private String cost;
    private String costText;
    private String orderId;

    public String getDeliveryWeb() {
        return deliveryWeb;
    }

    public void setDeliveryWeb(String deliveryWeb) {
        this.deliveryWeb = deliveryWeb;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCostText() {
        return costText;
    }

    public void setCostText(String costText) {
        this.costText = costText;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
