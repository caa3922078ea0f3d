/*
 * Holds one shop's order as strings plus its ItemBean lines, read through getters only.
 */
package com.valdemex.mall.model.order;

import java.util.List;

/**
 * An order of one shop in the order list.
 */
public class OrderListBean {
    /**
     * orderStatus_str and delivery_type_str are text as given, while shouldPay and deliveryFee are
     * amounts kept as strings and need parsing before any math.
     */
    private String orderId, farmId, farmName, orderStatus_str, delivery_type_str, shouldPay, deliveryFee, deliveryWeb;
    private List<ItemBean> items;

    public String getOrderId() {
        return orderId;
    }

    public String getFarmId() {
        return farmId;
    }

    public String getFarmName() {
        return farmName;
    }

    public String getOrderStatus_str() {
        return orderStatus_str;
    }

    public String getDelivery_type_str() {
        return delivery_type_str;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getDeliveryWeb() {
        return deliveryWeb;
    }

    public List<ItemBean> getItems() {
        return items;
    }
}
