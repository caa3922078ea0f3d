/*
 * Loads the mall index, the shop home and a paged product list through three independent requests,
 * each reporting to its own View callback. Callbacks fire only on code 0. The index request toasts
 * other codes, while the other two drop both error codes and failures without any notice.
 */
package com.valdemex.mall.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.bean.MallMainBean;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.bean.ShopMainBean;

import java.util.HashMap;

import org.json.JSONObject;

public class MainPresenter {
    private View view;

    public MainPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(MallMainBean bean);

        void getShopMainSucc(ShopMainBean bean);

        void getShopSucc(ShopActivityBean bean);
    }

    public void getMain() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Index.mallIndex");
        // The index is keyed by the stored userId, whereas the shop home below is keyed by the
        // selected city.
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getSucc(GsonUtils.parseJson(data.getString("info"), MallMainBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    public void getShopMain() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Index.mallHome");
        // The city id is read with getSysString under SELE_CITY_ID, not with the getString used
        // for userId.
        map.put("cityId", SharedPref.getSysString("SELE_CITY_ID"));
        map.put("isMechanic", "1");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getShopMainSucc(GsonUtils.parseJson(data.getString("info"), ShopMainBean.class));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    public void getShopList(int index) {
        // This is a raw HashMap, so its values go in unchecked. The index is turned into text, so
        // page 3 becomes "3", with ten items a page.
        HashMap map = new HashMap<>();
        map.put("service", "Farm.getFarmProductsList");
        map.put("isRepair", "0");
        map.put("isSmart", "4");
        map.put("pageIndex", index + "");
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // Unlike the other two replies, this payload sits under list and is parsed as
                    // a single ShopActivityBean object, not as an array.
                    view.getShopSucc(GsonUtils.parseJson(data.getString("list"), ShopActivityBean.class));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
