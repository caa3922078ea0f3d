/*
 * Read-only row of a shop list; score and distance stay as text for display, while sale is an int
 * count.
 */
package com.valdemex.mall.model.seller;

/**
 * A shop in the shop list.
 */
public class SellerBean {
    private String shopId;
    private String shopName;
    private String cover;
    private String score;
    private int sale;
    /**
     * Text as received; no unit is applied here.
     */
    private String distance;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCover() {
        return cover;
    }

    public String getScore() {
        return score;
    }

    public int getSale() {
        return sale;
    }

    public String getDistance() {
        return distance;
    }
}
