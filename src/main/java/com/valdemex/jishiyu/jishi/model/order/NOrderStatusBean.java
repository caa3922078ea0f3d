package com.valdemex.jishiyu.jishi.model.order;

import java.util.List;

/**
 * One step of a repair order's history (OrderRepair.orderRepairLog).
 */
public class NOrderStatusBean {
    public String status_text, time, remark;
    public List<String> pics;
}
