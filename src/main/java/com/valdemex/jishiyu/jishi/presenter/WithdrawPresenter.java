/*
 * Loads the stored user's withdrawal history and hands the view a list. Code 0 gives the parsed
 * records, and code 1 gives an empty list. Any other code only toasts the message, and network
 * failures are ignored.
 */
package com.valdemex.jishiyu.jishi.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.TixianRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WithdrawPresenter {

    private View view;

    public WithdrawPresenter(View view) {
        this.view = view;
    }

    public void getList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Balance.getWithdrawHistory");
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                // Logs the whole raw response before checking the code.
                TLog.e(data.toString());
                if (data.getInt("code") == 0) {
                    view.getSucc(GsonUtils.parseJsonArray(data.getString("list"), TixianRecordBean.class));
                } else if (data.getInt("code") == 1) {
                    view.getSucc(new ArrayList<TixianRecordBean>());
                } else {
                    // For codes other than 0 and 1, getSucc is not called and the view keeps what
                    // it showed.
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    public interface View {
        void getSucc(List<TixianRecordBean> list);
    }

}
