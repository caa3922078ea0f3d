/*
 * Submits a store entry application and loads banner ads for a position. Each method posts a form
 * map and calls back to the view only on code 0. Other codes and network failures give neither a
 * callback nor a message.
 */
package com.valdemex.jishiyu.jishi.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.TopAdsBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class StoreInPresenter {
    private View view;

    public StoreInPresenter(View view) {
        this.view = view;
    }

    public void apply(String storeName, String mainBuss, String owner, String telphone) {
        HashMap<String, String> map = new HashMap<>();
        // The caller's names map onto different server keys. storeName goes to farmName, mainBuss
        // to farmProject, owner to name, and telphone to tel.
        map.put("service", "FarmApply.apply");
        map.put("userId", SharedPref.getString("userId"));
        map.put("farmName", storeName);
        map.put("farmProject", mainBuss);
        map.put("name", owner);
        map.put("tel", telphone);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                // A non-zero code is dropped with no toast, unlike the bank card presenters.
                if (data.getInt("code") == 0) {
                    view.applySucc();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }


    public void getBanner(int positionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getIndexAd");
        // Concatenating with an empty string turns the int into its decimal text. For example, 3
        // becomes "3".
        params.put("positionId", positionId + "");
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    // The list field is read as a JSON array string and mapped to TopAdsBean
                    // objects before reaching the view.
                    List<TopAdsBean> adsBeanList = GsonUtils.parseJsonArray(response.getString("list"), TopAdsBean.class);
                    view.getBannerSucc(adsBeanList);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    public interface View {
        void applySucc();

        void getBannerSucc(List<TopAdsBean> bannerList);

    }
}
