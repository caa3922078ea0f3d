package com.valdemex.mall.presenter.seller;

import com.valdemex.mall.presenter.goods.GoodsCommentPresenter;

import java.util.HashMap;

public class SellerCommentPresenter extends GoodsCommentPresenter {

    public interface View extends GoodsCommentPresenter.View {
    }

    public SellerCommentPresenter(View view) {
        super(view);
    }

    /**
     * One page of ten reviews of a shop's products; opt 0 is a fresh load, else load more.
     */
    public void getCommentList(String farmId, int index, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("farmId", farmId);
        post(map, index, opt);
    }
}
