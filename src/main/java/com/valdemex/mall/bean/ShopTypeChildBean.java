package com.valdemex.mall.bean;

/**
 * A sub-category of a ShopTypeBean; ischeck marks the one listed.
 */
public class ShopTypeChildBean {
    private String cateId;
    private String cateName;
    private boolean ischeck;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
