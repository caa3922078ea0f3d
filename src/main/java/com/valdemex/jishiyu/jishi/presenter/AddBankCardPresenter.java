/*
 * Sends a bank card to the server and tells its view when the card was added. addBank builds a
 * form map with the service name and the userId stored in SharedPref, then posts it. Code 0 calls
 * addSucc, and any other code toasts the server message.
 */
package com.valdemex.jishiyu.jishi.presenter;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class AddBankCardPresenter {

    private View view;

    public AddBankCardPresenter(View view) {
        this.view = view;
    }

    public void addBank(String bankName, String cardNum, String realName, String idNum, String ctype) {
        HashMap<String, String> map = new HashMap<>();
        // The service key selects the server operation. The remaining keys are passed through as
        // given.
        map.put("service", "Balance.addBankCard");
        map.put("userId", SharedPref.getString("userId"));
        map.put("bankName", bankName);
        map.put("cardNum", cardNum);
        map.put("realName", realName);
        map.put("idNum", idNum);
        map.put("ctype", ctype);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.addSucc();
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // Network failures produce neither a view callback nor a toast.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    public interface View {
        void addSucc();
    }
}
