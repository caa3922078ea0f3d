/*
 * Loads the houses the current user has handed over and gives them to the View as a list of
 * HouseMenuBean. Each getList call sends one House.getMyList request. A reply with code 0 has its
 * list array parsed and passed to getSucc; any other code only shows the server's message as a
 * toast.
 */
package com.valdemex.house.presenter.myhoust;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.house.bean.myhoust.HouseMenuBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyHousePresenter {
    private View view;

    public MyHousePresenter(View view) {
        this.view = view;
    }

    /**
     * The houses the user entrusted.
     */
    public void getList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "House.getMyList");
        map.put("userId", SharedPref.getString(Constants.USER_ID));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getSucc(GsonUtils.parseJsonArray(data.getString("list"), HouseMenuBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            // A transport failure is dropped silently: the View gets no callback and no message
            // appears.
            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    public interface View {
        void getSucc(List<HouseMenuBean> houseMenu);
    }
}
