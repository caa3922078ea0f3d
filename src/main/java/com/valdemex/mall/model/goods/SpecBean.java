package com.valdemex.mall.model.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * One spec of a product with its price and stock; specArray holds its options, if any.
 */
public class SpecBean {
    private String specId;
    private String specName;
    private String sellPrice;
    private String storeNums;
    private List<SpecChildBean> specArray = new ArrayList<>();

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getStoreNums() {
        return storeNums;
    }

    public List<SpecChildBean> getSpecArray() {
        return specArray;
    }
}
