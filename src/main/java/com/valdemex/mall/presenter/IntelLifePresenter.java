/*
 * Fetches the smart-life index and hands the view a parsed IntelLifeBean. On a non-zero code the
 * server message is toasted and the view gets null, and a transport failure also gives null. The
 * view must therefore treat null as a failed load.
 */
package com.valdemex.mall.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.mall.model.intellife.IntelLifeBean;

import java.util.HashMap;

import org.json.JSONObject;

public class IntelLifePresenter {
    private View view;

    public IntelLifePresenter(View view) {
        this.view = view;
    }

    public interface View {
        void getSucc(IntelLifeBean bean);
    }

    public void getIntelLife() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Index.smartLifeIndex");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // info holds JSON text that is parsed into the bean.
                    view.getSucc(GsonUtils.parseJson(data.getString("info"), IntelLifeBean.class));
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    view.getSucc(null);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                view.getSucc(null);
            }
        });
    }
}
