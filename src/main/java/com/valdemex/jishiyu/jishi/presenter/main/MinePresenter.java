/*
 * Serves the user's "mine" page. It loads the page data, refreshes the stored base user info and
 * posts a daily sign request. Each request sends the userId kept in SharedPref. The view is called
 * only on success codes: failures stay silent, apart from the toasts shown for getData and for the
 * sign requests. ssignDate sends the same sign request from a static context, where no view
 * exists.
 */
package com.valdemex.jishiyu.jishi.presenter.main;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.MineBean;

import java.util.HashMap;

import org.json.JSONObject;

public class MinePresenter {
    private View view;

    public MinePresenter(View view) {
        this.view = view;
    }

    public interface View{
        void getSucc(MineBean bean);
        void signSucc(int code);
        void getBaseInfoSucc();
    }

    /**
     * A non-zero code shows a toast and does not call the view, so getSucc fires only with parsed
     * data.
     */
    public void getData(){
        HashMap<String,String> map = new HashMap<>();
        map.put("service","Index.myIndex");
        map.put("userId", SharedPref.getString("userId"));

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {

            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0){
                    view.getSucc(GsonUtils.parseJson(responce.getString("info"),MineBean.class));
                }else {
                    ToastUtils.showMessage(responce.optString("message"));
                }
            }
        });
    }

    /**
     * On a zero code the info string is saved through BaseSysUtils before getBaseInfoSucc is
     * called, so the view can read the fresh data. Other codes do nothing.
     */
    public void getBaseInfo(){
        HashMap<String,String> map = new HashMap<>();
        map.put("service","User.getBaseInfo");
        map.put("userId", SharedPref.getString("userId"));

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {

            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0){
                    BaseSysUtils.saveUserInfo(responce.getString("info"));
                    view.getBaseInfoSucc();
                }
            }
        });
    }

    public void signDate(){
        HashMap<String,String> map = new HashMap<>();
        map.put("service","User.signDate");
        map.put("userId", SharedPref.getString("userId"));

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {

            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0){
                    // On success the integrate value from the response is passed to signSucc.
                    view.signSucc(responce.getInt("integrate"));
                }
                // The server message is shown for every code, success or not.
                ToastUtils.showMessage(responce.getString("message"));
            }
        });
    }

    /**
     * Same sign request as signDate but static and with no view, so it can be called without a
     * presenter instance.
     */
    public static void ssignDate(){
        HashMap<String,String> map = new HashMap<>();
        map.put("service","User.signDate");
        map.put("userId", SharedPref.getString("userId"));

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {

            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                // The value is discarded. getInt throws JSONException only when code is missing or
                // not numeric, and then the toast is not shown.
                responce.getInt("code");
                ToastUtils.showMessage(responce.getString("message"));
            }
        });
    }
}
