package com.valdemex.mall.ui.goods;

/**
 * A price range picked in PriceSortPopWindow.
 */
public interface PriceSortListener {
    void select(String minPrice, String maxPrice, String name);
}
