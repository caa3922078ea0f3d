/*
 * Wraps two independent check-in requests for the stored user. getSignDate fetches the sign
 * records for one year and month and passes a SignBean to getSucc; getSign posts the sign action
 * and passes the server's message to the View's getSign. No call order between the two is required
 * by this code. A transport failure reaches the View from neither request.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.user.SignBean;

import java.util.HashMap;

import org.json.JSONObject;

public class CheckInPresenter {

    private View view;

    public interface View{
        void getSucc(SignBean signBean);
        void getSign(String message);
    }

    public CheckInPresenter(View view){
        this.view=view;
    }

    /**
     * year and month are sent exactly as given, with no range check.
     */
    public void getSignDate(int year,int month){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","User.getSignListByMonth");
        maps.put("userId",SharedPref.getString("userId"));
        maps.put("year",year+"");
        maps.put("month",month+"");
        HttpResponseHandler responseHandler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // throws if "list" is not a JSON object
                    new JSONObject(response.getString("list"));
                    // Gson parses the same "list" string into SignBean. If the line above throws,
                    // getSucc is never reached for that response.
                    view.getSucc(GsonUtils.parseJson(response.getString("list"),SignBean.class));
                }else{
                    // On a non-zero code an empty SignBean is delivered first, then the server
                    // message is toasted.
                    view.getSucc(new SignBean());
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,responseHandler);
    }

    public void getSign(){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","User.signJsDate");
        maps.put("userId",SharedPref.getString("userId"));
        HttpResponseHandler responseHandler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Both branches pass only the message text, so the View cannot tell success from
                // rejection by the code.
                if(response.getInt("code")==0){
                    view.getSign(response.getString("message"));
                }else{
                    view.getSign(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,responseHandler);
    }
}
