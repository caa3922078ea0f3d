/*
 * Requests the distribution summary for the stored user and passes the parsed OutreachCenterBean
 * to View.getSucc. A non-zero code yields a new empty bean plus the server's message as a toast. A
 * transport failure produces no View call at all.
 */
package com.valdemex.jishiyu.jishi.presenter.outreach;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.OutreachCenterBean;

import java.util.HashMap;

import org.json.JSONObject;

public class OutreachCenterPresenter {

    private View view;

    public interface View{
        void getSucc(OutreachCenterBean bean);
    }

    public OutreachCenterPresenter(View view){
        this.view=view;
    }

    public void getDistributionInfo(){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Distribution.getDistributionInfo");
        // The user id is read from shared preferences on every call, not cached in the presenter.
        maps.put("userId",SharedPref.getString("userId"));
        HttpResponseHandler responseHandler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    OutreachCenterBean bean=GsonUtils.parseJson(response.getString("info"),OutreachCenterBean.class);
                    view.getSucc(bean);
                }else{
                    // The empty bean is delivered before the toast, so the View is updated even
                    // when the request reports an error.
                    view.getSucc(new OutreachCenterBean());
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

}
