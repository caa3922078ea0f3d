/*
 * Holds one selectable row. The three-argument constructor makes a price range and leaves cateId
 * null; the two-argument one makes a category and leaves both prices null. check starts false.
 */
package com.valdemex.mall.ui.goods;

/**
 * A row of a sort popup: a price range or a category.
 */
public class ItemSort {
    private String name;
    private String minPrice;
    private String maxPrice;
    private String cateId;
    private boolean check;

    public ItemSort(String name, String minPrice, String maxPrice) {
        this.name = name;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public ItemSort(String name, String cateId) {
        this.name = name;
        this.cateId = cateId;
    }

    public String getName() {
        return name;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getCateId() {
        return cateId;
    }

    public boolean isCheck() {
        return check;
    }
}
