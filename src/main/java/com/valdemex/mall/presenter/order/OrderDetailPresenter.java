/*
 * Asks the server for one order's detail for the user id kept in SharedPref, posting the service
 * name Order.getDetail with that id and the order id. A reply with code 0 has its info string
 * parsed into an OrderDetailBean and passed to view.getSucc. Any other code shows the server's
 * message as a toast, and the view is not called. A failed request reaches neither the view nor
 * the user.
 */
package com.valdemex.mall.presenter.order;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.order.OrderDetailBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One mall order of the user.
 */
public class OrderDetailPresenter {
    private View view;

    public OrderDetailPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(OrderDetailBean bean);
    }

    public void getOrderDetail(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Order.getDetail");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", orderId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getSucc(GsonUtils.parseJson(data.getString("info"), OrderDetailBean.class));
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
