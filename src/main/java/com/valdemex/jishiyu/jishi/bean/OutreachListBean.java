/*
 * Holds one ranked user's photo, nickname, total amount and registration time, all as strings; the
 * bean has no rank number of its own.
 */
package com.valdemex.jishiyu.jishi.bean;

/**
 * A row of the referral ranking.
 */
public class OutreachListBean {
    private String photo, nickname, totalAmount, regDateTime;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getRegDateTime() {
        return regDateTime;
    }
}
