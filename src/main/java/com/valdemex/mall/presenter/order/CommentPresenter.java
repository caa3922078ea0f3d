package com.valdemex.mall.presenter.order;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.PagePresenter;
import com.valdemex.mall.model.order.ProductCommentBean;

import java.util.HashMap;

/**
 * The bought items waiting for a review, 10 a page.
 */
public class CommentPresenter extends PagePresenter<ProductCommentBean> {

    public CommentPresenter(View view) {
        super(view, ProductCommentBean.class);
    }

    public interface View extends PagePresenter.View<ProductCommentBean> {
    }

    /** opt 0: the first page (getListSucc), 1: a further page (getLoadMoreSucc). */
    public void getProductEvaluation(int pageIndex, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.getWaitComment");
        map.put("userId", SharedPref.getString("userId"));
        post(map, pageIndex, opt);
    }
}
