/*
 * Backs the house-entrusting form. getHouseParam fetches the option sets the form offers, and
 * confrim posts the filled form, with any photos, under the current user. Both follow one pattern:
 * a reply code of 0 leads to a View callback (getHouseParam with the parsed info object, or
 * getfinish), any other code toasts the server's message, and transport failures are ignored. The
 * presenter keeps no state but the View.
 */
package com.valdemex.house.presenter.trusteeship;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.house.bean.CollocationBean;
import com.valdemex.house.bean.house.HouseParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TrusteeshipPresenter {
    private View view;

    public TrusteeshipPresenter(View view) {
        this.view = view;
    }

    public void getHouseParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "House.getHouseParam");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getHouseParam(GsonUtils.parseJson(data.getString("info"), HouseParamBean.class));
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
     * Text-only submit: an empty photo list goes through the same request.
     */
    public void confrim(HashMap<String, String> map) {
        confrim(map, new ArrayList<>());
    }

    /**
     * Entrusts the house described by map, with the photos at the given paths.
     */
    public void confrim(HashMap<String, String> map, List<String> pics) {
        // These keys are written into the caller's own map and overwrite any entries with the same
        // names, so the caller sees the change after the call.
        map.put("service", "House.confrim");
        map.put("userId", SharedPref.getString(Constants.USER_ID));
        new HttpsClient().post(map, pics, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getfinish();
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    public interface View {
        void getHouseParam(HouseParamBean houseParamBean);

        void getfinish();

        void getSucc(List<CollocationBean> list);
    }
}
