/*
 * Loads a shop's header and profile by posting Shop.getInfo with the shop's farmId and the stored
 * user id; the user id lets the reply say whether this user collected the shop. Code 0 turns the
 * info string into a SellerInfoBean for view.getSucc. Another code toasts the server's message and
 * leaves the view uncalled, and a failed request does nothing.
 */
package com.valdemex.mall.presenter.seller;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.seller.SellerInfoBean;

import java.util.HashMap;

import org.json.JSONObject;

public class SellerInfoPresenter {
    private View view;

    public SellerInfoPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(SellerInfoBean sellerInfoBean);
    }

    /**
     * A shop's header and profile; isCollection tells whether the stored user collected it.
     */
    public void getSellerInfo(String farmId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Shop.getInfo");
        map.put("farmId", farmId);
        // The user id is read from SharedPref on each call, so a change of stored user shows on
        // the next request.
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getSucc(GsonUtils.parseJson(data.getString("info"), SellerInfoBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
