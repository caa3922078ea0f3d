/*
 * Fetches the mechanic home page data for the stored user. getMain posts the request and always
 * answers the view through getSucc: with a parsed HomeBean on a zero code, or with null otherwise.
 */
package com.valdemex.jishiyu.jishi.presenter.main;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.HomeBean;

import java.util.HashMap;

import org.json.JSONObject;

public class MainPresenter {
    private View view;

    public MainPresenter(View view) {
        this.view = view;
    }

    public void getMain() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Index.mechanicIndex");
        // userId is read from SharedPref and sent as stored. The request is made whatever that
        // value is.
        map.put("userId", SharedPref.getString("userId"));

        HttpsClient client = new HttpsClient();

        TLog.e("request send");
        client.post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {
                // The view receives null both on a transport failure and on a non-zero code, so
                // getSucc must handle a null HomeBean.
                view.getSucc(null);
            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                TLog.e(responce.toString());
                TLog.e("responce get");
                if (responce.getInt("code") == 0) {
                    // The info string is parsed by Gson into a single HomeBean.
                    view.getSucc(GsonUtils.parseJson(responce.getString("info"), HomeBean.class));
                } else {
                    ToastUtils.showMessage(responce.optString("message"));
                    view.getSucc(null);
                }
            }
        });
    }

    public interface View {
        void getSucc(HomeBean homeBean);
    }
}
