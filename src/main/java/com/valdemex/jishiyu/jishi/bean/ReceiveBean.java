package com.valdemex.jishiyu.jishi.bean;

/**
 * An open repair order near the technician (OrderRepair.orderListNew).
 */
public class ReceiveBean {
    public int id, rType;
    public String productName, orderNo, productPhoto, total_fee, create_time, address, resume, rTypeShow;
}
