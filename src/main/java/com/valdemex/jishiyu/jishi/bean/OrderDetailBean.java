/*
 * Holds a full repair order in public fields that are read directly. status, item_type and
 * finishedPic are ints and the other scalars are strings; service items, pictures and fee lines
 * are lists.
 */
package com.valdemex.jishiyu.jishi.bean;

import com.valdemex.jishiyu.jishi.model.order.CompleteFee;

import java.util.List;

/**
 * A repair order in full (Mechanic.repairDetail).
 */
public class OrderDetailBean {
    public int status, item_type, finishedPic;
    public String status_text, create_time, dispatch_time, repair_time, accept_time, order_amount, total_fee, acceptName, acceptMobile, address, order_no, resume, admin_remark, payType, lng, lat;
    public List<CNameBean> cNameArr;
    public List<OrderImgBean> pics;
    public List<CompleteFee> fee_list;
}
