package com.valdemex.mall.model.seller;

/**
 * The footer row of a review in CommentAdapter: the product and spec reviewed.
 */
public class CommentFooterBean {
    private String goodsName;
    private String specifications;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }
}
