package com.valdemex.jishiyu.jishi.model.user;

/**
 * A coupon (Coupon.myCoupon): its value off a purchase of at least minPay at farmName's shop.
 */
public class QuanBean {
    private String value, startTime, endTime, minPay, farmName;

    public String getValue() {
        return value;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMinPay() {
        return minPay;
    }

    public String getFarmName() {
        return farmName;
    }
}
