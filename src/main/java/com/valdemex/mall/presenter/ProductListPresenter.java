/*
 * Loads pages of farm products ten at a time and sends each page to the view as either a fresh
 * list or an appended page, chosen by opt. A refresh also receives the total count. Error codes
 * toast the message, and like transport failures they deliver 0 and null, or just null, to the
 * matching callback.
 */
package com.valdemex.mall.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.seller.FarmProductBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ProductListPresenter {
    private View view;

    public ProductListPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getListSucc(int total, List<FarmProductBean> beans);

        void getLoadMoreSucc(List<FarmProductBean> beans);
    }

    /**
     * opt picks the callback: Constants.REFRESH routes to getListSucc, and any other value routes
     * to getLoadMoreSucc. For example, isSmart 4 and index 2 are sent as isSmart "4" and pageIndex
     * "2".
     */
    public void getList(int isSmart, int index, final int opt) {
        HashMap map = new HashMap<>();
        map.put("service", "Farm.getFarmProductsList");
        map.put("isSmart", isSmart+"");
        map.put("pageIndex", index + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // The list key holds an object with total and a nested list array, so the
                    // products sit two levels down.
                    JSONObject obj = new JSONObject(data.getString("list"));
                    int total = obj.getInt("total");
                    List<FarmProductBean> beans = GsonUtils.parseJsonArray(obj.getString("list"), FarmProductBean.class);
                    if (opt == Constants.REFRESH) {
                        view.getListSucc(total, beans);
                    } else {
                        view.getLoadMoreSucc(beans);
                    }
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    if (opt == Constants.REFRESH) {
                        view.getListSucc(0, null);
                    } else {
                        view.getLoadMoreSucc(null);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt == Constants.REFRESH) {
                    view.getListSucc(0, null);
                } else {
                    view.getLoadMoreSucc(null);
                }
            }
        });
    }
}
