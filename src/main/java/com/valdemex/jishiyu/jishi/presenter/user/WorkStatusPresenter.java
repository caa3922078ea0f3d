/*
 * Reads and switches the user's working status through three posted requests that all carry userId
 * from SharedPref. getWorkStatus reports a boolean through getStatus, while endWork and startWork
 * call offLine or onLine on the View only when the server returns code 0. Network failures are not
 * passed on to the View.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class WorkStatusPresenter {
    public interface View {
        void getStatus(boolean online);

        void offLine();

        void onLine();
    }

    private View view;

    public WorkStatusPresenter(View view) {
        this.view = view;
    }
    public void getWorkStatus(){
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.workStatus");
        map.put("userId", SharedPref.getString("userId"));
        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // Unlike the list presenters, "info" is read here as a nested JSON object, not
                    // as a string.
                    JSONObject info = data.getJSONObject("info");
                    int status = info.getInt("status");
                    // Any non-zero status counts as online. For example, status 2 gives true and
                    // status 0 gives false.
                    view.getStatus(status != 0);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception exception) {

            }
        });
    }

    public void endWork() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.endWork");
        map.put("userId", SharedPref.getString("userId"));
        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.offLine();
                }
                // The server message is shown after every answered request, both on success and on
                // an error code.
                ToastUtils.showMessage(data.getString("message"));
            }

            @Override
            protected void onFailed(int statusCode, Exception exception) {

            }
        });
    }

    /**
     * The coordinates are sent as decimal strings built by concatenation, for example 30.5 becomes
     * "30.5". Keep the lat and lng argument order in mind at call sites.
     */
    public void startWork(double lat, double lng) {
        HashMap map = new HashMap();
        map.put("service", "Mechanic.startWork");
        map.put("userId", SharedPref.getString("userId"));
        map.put("lng", lng + "");
        map.put("lat", lat + "");
        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // Only code 0 switches the view online; the message below is shown either way.
                    view.onLine();
                }
                ToastUtils.showMessage(data.getString("message"));
            }

            @Override
            protected void onFailed(int statusCode, Exception exception) {

            }
        });
    }
}
