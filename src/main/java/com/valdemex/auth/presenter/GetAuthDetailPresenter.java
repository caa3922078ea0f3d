/*
 * Loads the current user's certification and reports it to a View by kind: personal, team, company
 * or none. One request to Mechanic.getAuthDetail returns info; its type field picks which View
 * method is called, and each method gets the fields that kind keeps. List fields are parsed from
 * JSON with a default of an empty array. A non-zero code shows the server message and calls no
 * View method.
 */
package com.valdemex.auth.presenter;

import com.valdemex.auth.bean.StaffBean;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GetAuthDetailPresenter {
    /**
     * Receives every result; it is held for as long as the presenter is used.
     */
    private View view;

    public interface View {
        void authNon();

        void authPersonal(String realname, String idNumber, String phone, ArrayList<String> pic_arr, ArrayList<String> pic_arr2, String cityId, String cityName);

        void authTeam(String realname, String idNumber, String phone, ArrayList<String> pic_arr, ArrayList<StaffBean> staffList, String cityId, String cityName);

        void authCompany(String companyName, String realname, String idNumber, String phone, String companyAddress, String companyDes, ArrayList<String> pic_arr2, String cityId, String cityName);
    }

    public GetAuthDetailPresenter(View view) {
        this.view = view;
    }

    /**
     * The user's certification; info.type picks the view's method: 1 personal, 2 team, 3 company,
     * anything else none.
     */
    public void getAuthDetail(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.getAuthDetail");
        map.put("userId", userId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    JSONObject info = data.getJSONObject("info");
                    // optString gives "" for a missing type, which leads to authNon, and turns a
                    // numeric 2 into "2", so both forms match.
                    String type = info.optString("type");
                    if (type.equals("1")) {
                        // getString throws for a missing field, which ends this handler before any
                        // View method is called.
                        view.authPersonal(info.getString("realname"), info.getString("idNumber"), info.getString("phone"),
                                list(info, "pics", String.class), list(info, "otherPics", String.class), info.getString("cityId"), info.getString("cityName"));
                    } else if (type.equals("2")) {
                        view.authTeam(info.getString("realname"), info.getString("idNumber"), info.getString("phone"),
                                list(info, "pics", String.class), list(info, "staffList", StaffBean.class), info.getString("cityId"), info.getString("cityName"));
                    } else if (type.equals("3")) {
                        // The company kind passes its pics as the licence list, the one that the
                        // company form's grid shows.
                        view.authCompany(info.getString("companyName"), info.getString("realname"), info.getString("idNumber"), info.getString("phone"),
                                info.getString("companyAddress"), info.getString("companyDes"), list(info, "pics", String.class), info.getString("cityId"), info.getString("cityName"));
                    } else {
                        view.authNon();
                    }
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
     * A missing key yields "[]", so the result is an empty list; the parsed list is copied into a
     * new ArrayList, the type the View methods take.
     */
    private static <T> ArrayList<T> list(JSONObject info, String key, Class<T> clazz) {
        return new ArrayList<>(GsonUtils.parseJsonArray(info.optString(key, "[]"), clazz));
    }
}
