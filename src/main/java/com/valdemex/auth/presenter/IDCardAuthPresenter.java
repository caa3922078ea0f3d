/*
 * Builds the shared request fields for a certification with person, adds the city for the personal
 * case, and posts it. The response message is always shown; authSucc is called only for code 0.
 */
package com.valdemex.auth.presenter;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Submits a personal certification. pics are the uploaded ID photos, joined by commas.
 */
public class IDCardAuthPresenter {
    private View view;

    public interface View {
        void authSucc();
    }

    public IDCardAuthPresenter(View view) {
        this.view = view;
    }

    /**
     * The upload key is sent under the plural name keys.
     */
    public void auth(String userId, String realname, String idNumber, String phone, String key, String pics, String cityId) {
        HashMap<String, String> map = person("Mechanic.personalAuth", userId, realname, idNumber, phone, key, pics);
        map.put("cityId", cityId);
        post(map);
    }

    /**
     * Protected so subclasses can build other certification requests on the same fields and then
     * add their own.
     */
    protected HashMap<String, String> person(String service, String userId, String realname, String idNumber, String phone, String key, String pics) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", service);
        map.put("userId", userId);
        map.put("realname", realname);
        map.put("idNumber", idNumber);
        map.put("phone", phone);
        map.put("keys", key);
        map.put("pics", pics);
        return map;
    }

    protected void post(HashMap<String, String> map) {
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                // The message appears both on success and on rejection, before the code is
                // checked.
                ToastUtils.showMessage(data.getString("message"));
                if (data.getInt("code") == 0) {
                    view.authSucc();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
