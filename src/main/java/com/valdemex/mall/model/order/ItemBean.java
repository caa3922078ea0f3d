/*
 * Holds one goods line as four strings read through getters; both OrderListBean and
 * OrderDetailBean keep their lines as lists of it.
 */
package com.valdemex.mall.model.order;

/**
 * One goods line of an order.
 */
public class ItemBean {
    private String itemCover, itemTitle, unitPrice, buyAmount;

    public String getItemCover() {
        return itemCover;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getBuyAmount() {
        return buyAmount;
    }
}
