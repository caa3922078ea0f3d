package com.valdemex.mall.model.intellife;

import com.valdemex.mall.bean.TopAdsBean;

import java.util.List;

/**
 * The smart-life section (Index.smartLifeIndex): banner, categories and the category to search in.
 */
public class IntelLifeBean {
    private List<TopAdsBean> top_ads;
    private List<IntelGoodsBean> goods_cates;
    private String cate_id;

    public List<TopAdsBean> getTop_ads() {
        return top_ads;
    }

    public List<IntelGoodsBean> getGoods_cates() {
        return goods_cates;
    }

    public String getCate_id() {
        return cate_id;
    }
}
