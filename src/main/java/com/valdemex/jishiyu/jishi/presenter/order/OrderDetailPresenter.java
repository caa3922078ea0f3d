/*
 * Fetches the detail record of one repair order from Mechanic.repairDetail for the signed-in user
 * and hands it to a View as an OrderDetailBean. The user id is read from SharedPref on each call.
 * Only a zero response code leads to getDataSucc; a non-zero code shows the server's message as a
 * toast.
 */
package com.valdemex.jishiyu.jishi.presenter.order;

import android.util.Log;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.OrderDetailBean;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderDetailPresenter {

    private View view;

    public OrderDetailPresenter(View view) {
        this.view = view;
    }

    public void getData(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.repairDetail");
        map.put("userId", SharedPref.getString("userId"));
        // String.valueOf turns a null orderId into the text "null" rather than putting a null
        // entry in the map.
        map.put("orderId", String.valueOf(orderId));
        Log.d("Goower",SharedPref.getString("userId"));
        Log.d("Goower",String.valueOf(orderId));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    String info = response.getString("info");
                    // throws if "info" is not a JSON object
                    new JSONObject(info);
                    // info is parsed from its string form, which has already been checked to be a
                    // JSON object by the line above.
                    OrderDetailBean bean = GsonUtils.parseJson(info, OrderDetailBean.class);
                    view.getDataSucc(bean);
                } else {
                    // getString throws a JSONException when the response has no "message" key.
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    public interface View{
        void getDataSucc(OrderDetailBean bean);
    }

}
