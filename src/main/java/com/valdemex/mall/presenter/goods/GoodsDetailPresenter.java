/*
 * Fetches one product's detail from Product.getDetail and hands the parsed info object to the
 * view; a non-zero code shows the server's message instead.
 */
package com.valdemex.mall.presenter.goods;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.goods.GoodsDetailBean;

import java.util.HashMap;

import org.json.JSONObject;

public class GoodsDetailPresenter {
    private View view;

    public GoodsDetailPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(GoodsDetailBean goodsDetailBean);
    }

    /**
     * A product's detail; isCollection tells whether the stored user collected it.
     */
    public void getDetail(String productId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Product.getDetail");
        map.put("productId", productId);
        // Read from SharedPref at call time; the caller passes only the product id.
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                // Code 0 means success; every other value is treated as a refusal with a message.
                if (data.getInt("code") == 0) {
                    // info is a single JSON object, parsed whole into GoodsDetailBean.
                    view.getSucc(GsonUtils.parseJson(data.getString("info"), GoodsDetailBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // On a transport failure neither getSucc nor a message follows.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
