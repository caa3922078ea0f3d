/*
 * Feeds a shop page's two lists. getSellerType posts Shop.getProductCate for the shop's categories
 * and hands the parsed list to getTypeSucc. getSellProductList posts Shop.getProductList for one
 * page of ten products of a category and passes idx straight back, so the view can tell which
 * category the reply belongs to. It picks getProductListSucc or getProductLoadMoreSucc from opt.
 * The two calls share only the view, so they can run in any order.
 */
package com.valdemex.mall.presenter.seller;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.seller.FarmProductBean;
import com.valdemex.mall.model.seller.SellerProductBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SellerProductPresenter {
    private View view;

    public SellerProductPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getTypeSucc(List<SellerProductBean> list);

        void getProductListSucc(int selectIdex, int total, List<FarmProductBean> list);

        void getProductLoadMoreSucc(int selectIdex, List<FarmProductBean> list);
    }

    /**
     * The categories of a shop's products.
     */
    public void getSellerType(String farmId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Shop.getProductCate");
        map.put("farmId", farmId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // Categories come from the reply's top-level list array, not from an info
                    // string; a failed request leaves getTypeSucc uncalled.
                    view.getTypeSucc(GsonUtils.parseJsonArray(data.getString("list"), SellerProductBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    /**
     * One page of ten products of a shop's category, each with its amount in the user's cart (count);
     * idx is handed back with the reply; opt 0 is a fresh load, else load more.
     */
    public void getSellProductList(String farmId, final int idx, String cateId, int index, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Shop.getProductList");
        map.put("farmId", farmId);
        map.put("cateId", cateId);
        map.put("userId", SharedPref.getString("userId"));
        map.put("pageIndex", index + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                // list stays null when the code is non-zero, and the view is called either way,
                // with null in that case.
                List<FarmProductBean> list = null;
                if (data.getInt("code") == 0) {
                    list = GsonUtils.parseJsonArray(data.getString("list"), FarmProductBean.class);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
                if (opt == Constants.REFRESH) {
                    // optInt gives 0 when the reply has no total, so an error reply on a fresh
                    // load reports idx, 0 and null.
                    view.getProductListSucc(idx, data.optInt("total"), list);
                } else {
                    view.getProductLoadMoreSucc(idx, list);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // Failure mirrors an error reply: a fresh load gets total 0 and a null list, a
                // further page a null list, so failure also ends in one view call carrying idx.
                if (opt == Constants.REFRESH) {
                    view.getProductListSucc(idx, 0, null);
                } else {
                    view.getProductLoadMoreSucc(idx, null);
                }
            }
        });
    }
}
