package com.valdemex.mall.presenter.order;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.order.ProductCommentBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The bought items waiting for a review, 10 a page.
 */
public class CommentPresenter {
    private View view;

    public CommentPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getListSucc(int total, List<ProductCommentBean> list);

        void getLoadMoreSucc(List<ProductCommentBean> list);
    }

    /** opt 0: the first page (getListSucc), 1: a further page (getLoadMoreSucc). */
    public void getProductEvaluation(int pageIndex, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.getWaitComment");
        map.put("userId", SharedPref.getString("userId"));
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                List<ProductCommentBean> list = null;
                if (data.getInt("code") == 0) {
                    list = GsonUtils.parseJsonArray(data.getString("list"), ProductCommentBean.class);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
                if (opt == 0) view.getListSucc(data.optInt("total"), list);
                else view.getLoadMoreSucc(list);
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == 0) view.getListSucc(0, null);
                else view.getLoadMoreSucc(null);
            }
        });
    }
}
