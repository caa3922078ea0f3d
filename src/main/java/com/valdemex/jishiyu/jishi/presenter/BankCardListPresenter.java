/*
 * Loads the stored user's bank cards and deletes single cards, with each call posting its own form
 * map. A response code of 0 reaches the view. Any other code only toasts the server message.
 * Network failures are ignored, so the view gets no callback then.
 */
package com.valdemex.jishiyu.jishi.presenter;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.BankCardBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BankCardListPresenter {

    private View view;

    public BankCardListPresenter(View view) {
        this.view = view;
    }

    /**
     * Sends only the service name and userId. There is no paging, so the whole list comes back in
     * one response.
     */
    public void getList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Balance.bankCardList");
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // The list field is read as a JSON array string and mapped to BankCardBean
                    // objects by GsonUtils.
                    view.getListSucc(GsonUtils.parseJsonArray(data.getString("list"), BankCardBean.class));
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
     * pos is not sent to the server. It is kept in the callback so the view can remove the
     * matching row after the server confirms.
     */
    public void delete(String cardId, final int pos) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Balance.deleteBankCard");
        map.put("userId", SharedPref.getString("userId"));
        map.put("cardId", cardId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    // The view is told to remove a row only after a code 0 reply, so a rejected
                    // delete leaves the displayed list unchanged.
                    view.delete(pos);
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
        void getListSucc(List<BankCardBean> list);

        void delete(int pos);
    }
}
