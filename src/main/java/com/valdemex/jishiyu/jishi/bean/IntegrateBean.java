/*
 * Holds one points change: its note, creation time and amount, all kept as strings.
 */
package com.valdemex.jishiyu.jishi.bean;

/**
 * One points record.
 */
public class IntegrateBean {
    private String note, createTime, integrateAmount;

    public String getNote() {
        return note;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntegrateAmount() {
        return integrateAmount;
    }
}
