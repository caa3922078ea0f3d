/*
 * Requests the House.getSearch service for a house type and hands the parsed HouseSearchBean to
 * its View callback. A code of 0 means success, with the data in the info field. Any other code
 * shows the server's message as a toast.
 */
package com.valdemex.house.presenter.houefilter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.house.bean.house.HouseSearchBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the filters (areas, price tags) of a house type for AreaPopWindow and PricePopWindow.
 */
public class HousePricePresenter {
    /**
     * View is this presenter's own callback interface, not android.view.View.
     */
    private View view;

    public HousePricePresenter(View view) {
        this.view = view;
    }

    public void getSearch(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "House.getSearch");
        map.put("type", String.valueOf(type));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // info is read as text and parsed a second time into the bean.
                    view.getSucc(GsonUtils.parseJson(data.getString("info"), HouseSearchBean.class));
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
        void getSucc(HouseSearchBean houseSearchBean);
    }
}
