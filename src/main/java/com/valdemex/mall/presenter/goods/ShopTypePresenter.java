/*
 * Serves a category screen: getType loads the category tree from Farm.getCateMore, and getShopList
 * loads one ten-item page of a category's products. Both read code 0 as success and show the
 * server's message otherwise; only getShopList also tells the view when a page fails.
 */
package com.valdemex.mall.presenter.goods;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.bean.ShopTypeBean;
import com.valdemex.mall.bean.ShopTypeChildBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShopTypePresenter {
    private View view;

    public ShopTypePresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getTypeSucc(List<ShopTypeBean> list);

        void getShopSucc(List<ShopTypeChildBean> list);

        void getShopListSucc(ShopActivityBean bean);

        void getShopFaile();
    }

    /**
     * The category tree.
     */
    public void getType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Farm.getCateMore");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // list is a JSON array here, one ShopTypeBean per top-level category.
                    view.getTypeSucc(GsonUtils.parseJsonArray(data.getString("list"), ShopTypeBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // A transport failure of the tree request gives no callback, unlike getShopList.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    /**
     * One page of ten products of the category; any failure answers getShopFaile.
     */
    public void getShopList(String cateId, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Farm.getFarmProductsList");
        map.put("cateId", cateId);
        map.put("pageIndex", page + "");
        // With the fixed size 10, each step of page moves ten items on.
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // Parsed as one object, the same shape ShopActivityPresenter uses for this
                    // service.
                    view.getShopListSucc(GsonUtils.parseJson(data.getString("list"), ShopActivityBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    // Called after the message so a refused page and a lost connection reach the
                    // view the same way.
                    view.getShopFaile();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                view.getShopFaile();
            }
        });
    }
}
