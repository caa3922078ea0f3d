package com.valdemex.mall.bean;

/**
 * A banner page with a name (smart life, older mall home); one type with ShopMainBean's.
 */
public class TopAdsBean extends ShopMainBean.TopAdsBean {
    private String name;

    public String getName() {
        return name;
    }
}
