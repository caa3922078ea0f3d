/*
 * Fetches category lists for two catalogues, Farm and Shop, and delivers either one through the
 * same getSucc callback. Because both share it, a view that starts both requests cannot tell which
 * list has arrived. Non-zero codes are toasted and failures are ignored, with no callback in
 * either case.
 */
package com.valdemex.mall.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.type.TypeBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MallTypePresenter {
    private View view;

    public MallTypePresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(List<TypeBean> beans);
    }

    /**
     * isAutomation is sent as text, so 1 becomes "1".
     */
    public void getMallType(int isAutomation) {
        HashMap map = new HashMap<>();
        map.put("service", "Farm.getCateMore");
        map.put("isAutomation", isAutomation + "");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // list is a JSON array of categories parsed into TypeBean items.
                    view.getSucc(GsonUtils.parseJsonArray(data.getString("list"), TypeBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    public void getShopType() {
        HashMap<String, String> map = new HashMap<>();
        // Same flow as getMallType, but against Shop.getCateMore and with no parameter besides the
        // service name.
        map.put("service", "Shop.getCateMore");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.getSucc(GsonUtils.parseJsonArray(data.getString("list"), TypeBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
