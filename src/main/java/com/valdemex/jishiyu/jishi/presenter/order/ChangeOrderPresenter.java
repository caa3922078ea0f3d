/*
 * Sends a mechanic's status change for one order to the Mechanic.changeStatus service and reports
 * the outcome to a View. The callback keeps the requested status, so on a zero response code the
 * view is told which status now applies. Any other code, or a failed request, only shows a toast.
 */
package com.valdemex.jishiyu.jishi.presenter.order;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangeOrderPresenter {
    private View view;

    public ChangeOrderPresenter(View view) {
        this.view = view;
    }

    /**
     * The int status is sent as its decimal text, so 3 becomes "3". It is final so the anonymous
     * handler can hand the same value back through changeSucc.
     */
    public void changeStatus(String orderId, final int status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.changeStatus");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", orderId);
        map.put("status", status + "");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    view.changeSucc(status);
                } else {
                    ToastUtils.showMessage(response.optString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                ToastUtils.showMessage("请求失败");
            }
        });
    }

    public interface View{
        void changeSucc(int newStatus);
    }

}
