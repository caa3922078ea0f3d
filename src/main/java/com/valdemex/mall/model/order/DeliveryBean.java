package com.valdemex.mall.model.order;

import com.valdemex.mall.model.address.Addressbean;

/**
 * What the order confirmation needs beside the shops: the default address (null if none), the
 * points deduction (costIntegral in yuan, with its text) and the member level (null: no discount).
 */
public class DeliveryBean {
    private Addressbean defaultAddress;
    private String costIntegral, costIntegralTxt;
    private UserLever userLever;

    public Addressbean getDefaultAddress() {
        return defaultAddress;
    }

    public String getCostIntegral() {
        return costIntegral;
    }

    public String getCostIntegralTxt() {
        return costIntegralTxt;
    }

    public UserLever getUserLever() {
        return userLever;
    }

    /** discount in percent, e.g. "95". */
    public static class UserLever {
        private String discount;

        public String getDiscount() {
            return discount;
        }
    }
}
