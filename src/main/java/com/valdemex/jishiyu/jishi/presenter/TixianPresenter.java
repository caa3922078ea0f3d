/*
 * Submits a withdrawal request for the stored user. tixian posts the amount and the account
 * details, then calls tixianSucc on code 0. The server message is toasted whatever the code.
 * Network failures are ignored.
 */
package com.valdemex.jishiyu.jishi.presenter;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class TixianPresenter {

    private View view;

    public TixianPresenter(View view) {
        this.view = view;
    }

    public void tixian(String amount, String acc, String name, String bankName, String ctype) {
        HashMap<String, String> map = new HashMap<>();
        // amount is sent as the caller's string, unparsed. Any format checks rest with the caller
        // or the server.
        map.put("service", "Balance.applyWithdraw");
        map.put("userId", SharedPref.getString("userId"));
        map.put("amount", amount);
        map.put("toAccount", acc);
        map.put("name", name);
        map.put("bankName", bankName);
        map.put("ctype", ctype);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.tixianSucc();
                }
                // This runs after tixianSucc on success and alone on other codes, so every server
                // reply shows its message.
                ToastUtils.showMessage(data.getString("message"));
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    public interface View {
        void tixianSucc();
    }
}
