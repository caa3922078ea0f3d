/*
 * Refreshes the stored list of open areas and resolves a city name to its area id. getOpenCity
 * saves the server list through SysUtils before calling getSucc, so code run in getSucc reads the
 * new list. getCodeByCityName passes back the queried name with the info, or with null when the
 * server refuses or the request fails.
 */
package com.valdemex.mall.presenter;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.http.SysUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class OpenCityPresenter {
    private View view;

    public OpenCityPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc();
        void getInfoSucc(String info,String name);
    }

    public void getOpenCity() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "ReceiptAddress.getOpenAreaList");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // Saving comes first; reversing these two lines would let the view read the
                    // old list.
                    SysUtils.saveOpenArea(data.getString("list"));
                    view.getSucc();
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    /**
     * name is final so the handler can echo it back, letting the view match each reply to its
     * lookup when several overlap.
     */
    public void getCodeByCityName(final String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getAreaId");
        map.put("areaName", name);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getInfoSucc(data.getString("info"), name);
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    view.getInfoSucc(null, name);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                view.getInfoSucc(null, name);
            }
        });
    }
}
