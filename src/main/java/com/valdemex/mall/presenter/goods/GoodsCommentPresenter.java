package com.valdemex.mall.presenter.goods;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.seller.CommentBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GoodsCommentPresenter {
    private View view;

    public GoodsCommentPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getListSucc(int total, List<CommentBean> list);

        void getLoadMoreSucc(List<CommentBean> list);
    }

    /**
     * One page of ten reviews of a product; opt 0 is a fresh load, else load more.
     */
    public void getComment(String productId, int index, int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        post(map, index, opt);
    }

    /** Posts Product.getComment with the map's filter; opt 0 answers getListSucc, else getLoadMoreSucc. */
    protected void post(HashMap<String, String> map, int index, final int opt) {
        map.put("service", "Product.getComment");
        map.put("pageIndex", index + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                List<CommentBean> list = null;
                if (data.getInt("code") == 0) {
                    list = GsonUtils.parseJsonArray(data.getString("list"), CommentBean.class);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
                if (opt == 0) {
                    view.getListSucc(data.optInt("total"), list);
                } else {
                    view.getLoadMoreSucc(list);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == 0) {
                    view.getListSucc(0, null);
                } else {
                    view.getLoadMoreSucc(null);
                }
            }
        });
    }
}
