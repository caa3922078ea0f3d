package com.valdemex.mall.presenter.goods;

import com.valdemex.core.base.PagePresenter;
import com.valdemex.mall.model.seller.CommentBean;

import java.util.HashMap;

public class GoodsCommentPresenter extends PagePresenter<CommentBean> {

    public GoodsCommentPresenter(View view) {
        super(view, CommentBean.class);
    }

    public interface View extends PagePresenter.View<CommentBean> {
    }

    /**
     * One page of ten reviews of a product; opt 0 is a fresh load, else load more.
     */
    public void getComment(String productId, int index, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        post(map, index, opt);
    }

    /** Posts Product.getComment with the map's filter. */
    @Override
    protected void post(HashMap<String, String> map, int index, int opt) {
        map.put("service", "Product.getComment");
        super.post(map, index, opt);
    }
}
