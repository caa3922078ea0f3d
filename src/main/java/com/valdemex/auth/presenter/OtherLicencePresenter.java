/*
 * Posts the extra licence pictures, uploaded under key, to Mechanic.uploadOtherLicence. On code 0
 * the same pics string is handed back to the View; otherwise the server message is shown.
 */
package com.valdemex.auth.presenter;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class OtherLicencePresenter {
    private View view;

    public interface View {
        void authSucc(String pics);
    }

    public OtherLicencePresenter(View view) {
        this.view = view;
    }

    /**
     * pics: water, ele, then the extra licences, joined by commas (an empty slot stays empty).
     */
    public void uploadOtherLicence(String userId, String key, final String pics) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.uploadOtherLicence");
        map.put("userId", userId);
        map.put("keys", key);
        map.put("pics", pics);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.authSucc(pics);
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
