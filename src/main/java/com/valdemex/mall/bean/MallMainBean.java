/*
 * Response model for the mall index, filled by MainPresenter.getMain from the info text of the
 * reply. It holds the top ads, a first menu, the center ads, the goods categories and a goods
 * list.
 */
package com.valdemex.mall.bean;

import java.util.List;

public class MallMainBean {
    private List<TopAdsBean> top_ads;
    private List<Menu1Bean> menu1;
    /**
     * Center ads reuse ShopMainBean's CenterAdsBean rather than a type of their own, so a change
     * to that class affects both models.
     */
    private List<ShopMainBean.CenterAdsBean> center_ads;
    private List<GoodsCateBean> goods_cates;
    private List<ProductBean> goods_list;

    public List<TopAdsBean> getTop_ads() {
        return top_ads;
    }

    public void setTop_ads(List<TopAdsBean> top_ads) {
        this.top_ads = top_ads;
    }

    public List<Menu1Bean> getMenu1() {
        return menu1;
    }

    public void setMenu1(List<Menu1Bean> menu1) {
        this.menu1 = menu1;
    }

    public List<ShopMainBean.CenterAdsBean> getCenter_ads() {
        return center_ads;
    }

    public void setCenter_ads(List<ShopMainBean.CenterAdsBean> center_ads) {
        this.center_ads = center_ads;
    }

    public List<GoodsCateBean> getGoods_cates() {
        return goods_cates;
    }

    public void setGoods_cates(List<GoodsCateBean> goods_cates) {
        this.goods_cates = goods_cates;
    }

    public List<ProductBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ProductBean> goods_list) {
        this.goods_list = goods_list;
    }
}
