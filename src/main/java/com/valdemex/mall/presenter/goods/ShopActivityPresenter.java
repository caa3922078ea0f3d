/*
 * Fetches one page of a promotion's products from Farm.getFarmProductsList with a fixed page size
 * of 10 and hands the parsed result to the view.
 */
package com.valdemex.mall.presenter.goods;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.bean.ShopActivityBean;

import java.util.HashMap;

import org.json.JSONObject;

public class ShopActivityPresenter {
    private View view;

    public ShopActivityPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(ShopActivityBean bean);
    }

    /**
     * One page of ten products of the promotion listType, with its background.
     */
    public void getShopList(int isRepair, int listType, int isSmart, int pageIndex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Farm.getFarmProductsList");
        // The int parameters go as decimal strings, e.g. listType 3 becomes "3".
        map.put("isRepair", isRepair + "");
        map.put("listType", listType + "");
        map.put("isSmart", isSmart + "");
        map.put("pageIndex", pageIndex + "");
        // Page size is fixed here, so each step of pageIndex moves ten items on.
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // Here list is parsed as one object, not an array, since ShopActivityBean
                    // carries the page along with its background.
                    view.getSucc(GsonUtils.parseJson(data.getString("list"), ShopActivityBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // Transport failure: no callback.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
