/*
 * Holds an order's detail as read-only strings, its goods lines and its review tags, all filled by
 * deserialization and read through getters. Only the tags can change afterwards, through
 * CommentTagBean.setIscheck.
 */
package com.valdemex.mall.model.order;

import com.valdemex.mall.bean.CommentTagBean;

import java.util.List;

/**
 * An order's detail; comment_tags are the tags a review of its goods may carry.
 */
public class OrderDetailBean {
    /**
     * Money values such as shouldPay, totalFee, discountFee, deliveryFee and cashFee are text, so
     * any sum or comparison needs parsing first; no field has a setter.
     */
    private String orderId, orderStatus, shouldPay, consigneeName, contactNumber, address, totalFee, groupName, discount, discountFee,
            deliveryFee, costIntegral, cashFee, deliveryCode, deliveryNote, deliveryTime, orderTime, userNote, deliveryUrlDetail;
    /**
     * The same ItemBean lines that the order list uses.
     */
    private List<ItemBean> items;
    /**
     * The getter returns this list itself, so ticking a tag on the review screen changes it in
     * this bean too.
     */
    private List<CommentTagBean> comment_tags;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getCostIntegral() {
        return costIntegral;
    }

    public String getCashFee() {
        return cashFee;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getUserNote() {
        return userNote;
    }

    public String getDeliveryUrlDetail() {
        return deliveryUrlDetail;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public List<CommentTagBean> getComment_tags() {
        return comment_tags;
    }
}
