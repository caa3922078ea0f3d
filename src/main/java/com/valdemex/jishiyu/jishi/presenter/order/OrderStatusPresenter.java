/*
 * Fetches the status log of one repair order from OrderRepair.orderRepairLog and passes it to a
 * View as a list of NOrderStatusBean. Only a zero response code reaches getSucc; a non-zero code
 * shows the server's message as a toast.
 */
package com.valdemex.jishiyu.jishi.presenter.order;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.order.NOrderStatusBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OrderStatusPresenter {
    private View view;

    public OrderStatusPresenter(View view) {
        this.view = view;
    }

    public void getOrderStatus(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "OrderRepair.orderRepairLog");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", orderId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    // Here info is itself the JSON array of log entries, parsed directly, not an
                    // object with total and list as in the paged order requests.
                    String info = response.getString("info");
                    List<NOrderStatusBean> list = GsonUtils.parseJsonArray(info, NOrderStatusBean.class);
                    view.getSucc(list);
                } else {
                    // getString throws a JSONException if the response carries no "message" key.
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    public interface View {
        void getSucc(List<NOrderStatusBean> list);
    }
}
