package com.valdemex.mall.model.goods;

/**
 * A price range to filter by: its label and bounds.
 */
public class GoodsPriceBean {
    private String text;
    private String price_begin;
    private String price_end;

    public String getText() {
        return text;
    }

    public String getPrice_begin() {
        return price_begin;
    }

    public String getPrice_end() {
        return price_end;
    }
}
