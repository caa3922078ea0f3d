package com.valdemex.mall.presenter.goods;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.seller.FarmProductBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GoodsListPresenter {
    private View view;

    public GoodsListPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getListSucc(int total, List<FarmProductBean> list);

        void getLoadMoreSucc(List<FarmProductBean> list);
    }

    /**
     * One page of ten products filtered by keyword, shop, category and price range (empty or null: any),
     * by sales when isSale; opt 0 is a fresh load, else load more.
     */
    public void getGoodsList(String keyword, String farmId, String cateId, boolean isSale, String minPrice, String maxPrice, int index, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Farm.getFarmProductsList");
        map.put("keyword", keyword);
        map.put("farmId", farmId);
        map.put("cateId", cateId);
        map.put("isSale", isSale ? "1" : "0");
        map.put("minPrice", minPrice);
        map.put("maxPrice", maxPrice);
        map.put("pageIndex", index + "");
        map.put("pageSize", "10");
        post(map, opt);
    }

    /** Posts a Farm.getFarmProductsList request; opt 0 answers getListSucc, else getLoadMoreSucc. */
    protected void post(HashMap<String, String> map, final int opt) {
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                List<FarmProductBean> beans = null;
                int total = 0;
                if (data.getInt("code") == 0) {
                    JSONObject obj = data.getJSONObject("list");
                    total = obj.getInt("total");
                    beans = GsonUtils.parseJsonArray(obj.getString("list"), FarmProductBean.class);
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
