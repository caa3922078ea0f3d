package com.valdemex.jishiyu.jishi.bean;

/**
 * One movement of the cash balance (top-up, payment, withdrawal).
 */
public class FundDetailBean {
    private String note, time, amount;

    public String getNote() {
        return note;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}
