/*
 * Fetches one page of ten of the user's coupons of a given type and passes it to the View. getQuan
 * sends cType as "ctype", then routes the parsed total and list to getSucc when opt equals
 * Constants.REFRESH and to getLoadMore otherwise.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.user.QuanBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class QuanPresenter {
    public interface View{
        void getSucc(int total, List<QuanBean> list);
        void getLoadMore(List<QuanBean> list);
    }
    private View view;
    public QuanPresenter(View view) {
        this.view = view;
    }
    public void getQuan(int cType, int pageIndex, final int opt) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Coupon.myCoupon");
        map.put("userId", SharedPref.getString("userId"));
        map.put("ctype", cType + "");
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                // Only code 0 counts as data, and its "info" is a string that is parsed again.
                // Unlike the comment list, there is no separate empty-result code, so every other
                // code shows the message and yields null.
                if (data.getInt("code") == 0) {
                    JSONObject json = new JSONObject(data.getString("info"));
                    int total = json.getInt("total");
                    List<QuanBean> list = GsonUtils.parseJsonArray(json.getString("list"), QuanBean.class);
                    if(opt == Constants.REFRESH){
                        view.getSucc(total, list);
                    }else{
                        view.getLoadMore(list);
                    }
                } else {
                    ToastUtils.showMessage(data.getString("message"));
                    if(opt == Constants.REFRESH){
                        view.getSucc(0, null);
                    }else{
                        view.getLoadMore(null);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception exception) {
                // A failed request reaches the view as null with no message, the same as an error
                // code.
                if(opt == Constants.REFRESH){
                    view.getSucc(0, null);
                }else{
                    view.getLoadMore(null);
                }
            }
        });

    }
}
