/*
 * Holds one repair order as a list row: names, money, times, address, status and a map position.
 * All of these are strings except rType, plus fee_list of CompleteFee lines. Values are only read
 * through getters.
 */
package com.valdemex.jishiyu.jishi.bean;

import com.valdemex.jishiyu.jishi.model.order.CompleteFee;

import java.util.List;

/**
 * One of the technician's repair orders (Mechanic.repairList).
 */
public class OrderBean {
    /**
     * lng and lat are strings, so they must be parsed before any map or distance use. status is
     * also a string.
     */
    private String id, productName, total_fee, order_amount, accept_time, repair_time, address, resume, orderNo, productPhoto, status, rTypeShow, lng, lat;
    private int rType;
    private List<CompleteFee> fee_list;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public String getRepair_time() {
        return repair_time;
    }

    public String getAddress() {
        return address;
    }

    public String getResume() {
        return resume;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The lowercase r in getrType and getrTypeShow follows the field names rType and rTypeShow.
     */
    public int getrType() {
        return rType;
    }

    public String getrTypeShow() {
        return rTypeShow;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public List<CompleteFee> getFee_list() {
        return fee_list;
    }
}
