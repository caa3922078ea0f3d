package com.valdemex.mall.ui.adapter.seller;

/**
 * Shop categories of TypeSortPopWindow: init gives the first one when they arrive, select the one picked.
 */
public interface MallTypeListener {
    void select(String id, String name);

    void init(String id, String name);
}
