package com.valdemex.mall.presenter.seller;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.seller.SellerBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SellerListPresenter {
    private View view;

    public SellerListPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getListSucc(int total, List<SellerBean> list);

        void getLoadMoreSucc(List<SellerBean> list);
    }

    /**
     * One page of ten shops of the category, nearest to the chosen city first (isDis) and/or best
     * rated first (isGCom); opt 0 is a fresh load, else load more.
     */
    public void getSellerList(String cateId, boolean isDis, boolean isGCom, int index, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Shop.getList");
        map.put("cateId", cateId);
        map.put("cityId", SharedPref.getSysString("SELE_CITY_ID"));
        map.put("isDis", isDis ? "1" : "0");
        map.put("isGCom", isGCom ? "1" : "0");
        map.put("pageIndex", index + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                List<SellerBean> beans = null;
                int total = 0;
                if (data.getInt("code") == 0) {
                    JSONObject obj = data.getJSONObject("list");
                    total = obj.getInt("total");
                    beans = GsonUtils.parseJsonArray(obj.getString("list"), SellerBean.class);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
                if (opt == 0) {
                    view.getListSucc(total, beans);
                } else {
                    view.getLoadMoreSucc(beans);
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
