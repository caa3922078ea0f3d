/*
 * Holds one withdrawal's amount, status, time and note, all as strings, so status is compared as
 * text.
 */
package com.valdemex.jishiyu.jishi.model;

/**
 * One withdrawal of the user.
 */
public class TixianRecordBean {
    private String amount, status, time, note;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getNote() {
        return note;
    }
}
