/*
 * Requests the stored user's balance and passes two points fields from it, as strings, to
 * getIntelSucc. Only code 0 reaches the View. A non-zero code only toasts the message, and a
 * transport failure does nothing.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class JifenPresenter {

    private View view;

    public JifenPresenter(View view){
        this.view=view;
    }

    public interface View{
        void getIntelSucc(String integrateTotal,String integrateOld);
    }

    public void getJifen(){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Balance.getBalance");
        maps.put("userId", SharedPref.getString("userId"));
        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // Reads "info" twice. Both fields must be present, or getString throws before
                    // the callback runs.
                    view.getIntelSucc(response.getJSONObject("info").getString("integrateTotal"),response.getJSONObject("info").getString("integrateOld"));
                }else{
                    // On error the View is not called, so any previously shown values stay on
                    // screen.
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,handler);
    }
}
