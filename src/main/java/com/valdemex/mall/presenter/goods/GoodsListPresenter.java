package com.valdemex.mall.presenter.goods;

import com.valdemex.core.base.PagePresenter;
import com.valdemex.mall.model.seller.FarmProductBean;

import java.util.HashMap;

public class GoodsListPresenter extends PagePresenter<FarmProductBean> {

    public GoodsListPresenter(View view) {
        super(view, FarmProductBean.class);
    }

    public interface View extends PagePresenter.View<FarmProductBean> {
    }

    /**
     * One page of ten products filtered by keyword, shop, category and price range (empty or null: any),
     * by sales when isSale; opt 0 is a fresh load, else load more.
     */
    public void getGoodsList(String keyword, String farmId, String cateId, boolean isSale, String minPrice, String maxPrice, int index, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Farm.getFarmProductsList");
        map.put("keyword", keyword);
        map.put("farmId", farmId);
        map.put("cateId", cateId);
        map.put("isSale", isSale ? "1" : "0");
        map.put("minPrice", minPrice);
        map.put("maxPrice", maxPrice);
        post(map, index, opt);
    }
}
