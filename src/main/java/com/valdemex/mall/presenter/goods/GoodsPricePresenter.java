/*
 * Loads the price ranges offered for product filtering from Product.getPriceList, for one shop or
 * the whole mall, and passes the parsed list to the view; a refusal shows the server's message.
 */
package com.valdemex.mall.presenter.goods;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.goods.GoodsPriceBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GoodsPricePresenter {
    private View view;

    public GoodsPricePresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(List<GoodsPriceBean> list);
    }

    /**
     * The price ranges of the shop's products (farmId null: the whole mall).
     */
    public void getData(String farmId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Product.getPriceList");
        // A null farmId is still put into the map, as a null value, which HashMap allows.
        map.put("farmId", farmId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // The list field is a JSON array string; each element becomes one
                    // GoodsPriceBean.
                    view.getSucc(GsonUtils.parseJsonArray(data.getString("list"), GoodsPriceBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // No callback on a transport failure.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
