package com.valdemex.mall.bean;

import java.util.List;

/**
 * A top-level shop category with its children; ischeck marks the one shown.
 */
public class ShopTypeBean {
    private String cateId;
    private String cateName;
    private List<ShopTypeChildBean> child;
    private boolean ischeck;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public List<ShopTypeChildBean> getChild() {
        return child;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
