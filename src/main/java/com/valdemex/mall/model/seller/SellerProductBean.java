package com.valdemex.mall.model.seller;

import java.util.ArrayList;
import java.util.List;

/**
 * A product category of a shop with its loaded products (child), page index and product total.
 */
public class SellerProductBean {
    private String cateId;
    private String cateName;
    public int index = 1;
    public int total;
    private List<FarmProductBean> child = new ArrayList<>();

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public List<FarmProductBean> getChild() {
        return child;
    }

    public void setChild(List<FarmProductBean> child) {
        this.child = child;
    }
}
