package com.valdemex.mall.presenter;

import com.valdemex.mall.presenter.goods.GoodsListPresenter;

import java.util.HashMap;

public class IntelProductListPresenter extends GoodsListPresenter {

    public IntelProductListPresenter(View view) {
        super(view);
    }

    public interface View extends GoodsListPresenter.View {
    }

    /**
     * One page of ten smart-life products of the menu entry specId; opt 0 is a fresh load, else load more.
     */
    public void getList(String specId, int index, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Farm.getFarmProductsList");
        map.put("specId", specId);
        post(map, index, opt);
    }
}
