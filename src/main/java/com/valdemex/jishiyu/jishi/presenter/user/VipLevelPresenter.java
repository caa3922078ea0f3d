/*
 * Fetches the list of user groups in one request and hands it to the View. No paging is used, and
 * an error code only shows the server message.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.user.VipLevelBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VipLevelPresenter {
    public interface View{
        void getSucc(List<VipLevelBean> list);
    }
    private View view;
    public VipLevelPresenter(View activity) {
        this.view = activity;
    }
    public void get(){
        HashMap map = new HashMap();
        map.put("service","Farm.getUserGroupList");
        map.put("userId", SharedPref.getString("userId"));
        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if(data.getInt("code") == 0){
                    // Here "list" is read straight from the top level of the response, not from an
                    // "info" object.
                    List<VipLevelBean> list = GsonUtils.parseJsonArray(data.getString("list"), VipLevelBean.class);
                    view.getSucc(list);
                }else {
                    // The view is not called on an error code, so it keeps whatever it showed
                    // before.
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception exception) {

            }
        });
    }
}
