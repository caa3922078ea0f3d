/*
 * Loads the paged FAQ list for a view that either refreshes or appends. getList posts the page
 * request, and the callback routes the result by opt. A refresh gets the total and the list, and a
 * load-more gets only the list. Null means a failure, and an empty list means code 1.
 */
package com.valdemex.jishiyu.jishi.presenter.main;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.FaqBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FaqPresenter {
    private View view;

    public interface View{
        void getListSucc(int total, List<FaqBean> faqBeans);
        void getLoadMoreSucc(List<FaqBean> faqBeans);
    }

    public FaqPresenter(View view) {
        this.view = view;
    }

    /**
     * page is sent as pageIndex with a fixed page size of 10. An opt equal to Constants.REFRESH
     * goes to getListSucc, and any other value goes to getLoadMoreSucc.
     */
    public void getList(int page, final int opt){
        HashMap<String,String> map = new HashMap<>();
        map.put("service","App.getFAQlist");
        map.put("pageIndex",String.valueOf(page));
        map.put("pageSize","10");

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {
                // A transport failure reports null, which the view can tell apart from the empty
                // list sent for code 1.
                if (opt == Constants.REFRESH){
                    view.getListSucc(0,null);
                }else {
                    view.getLoadMoreSucc(null);
                }
            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0){
                    // The list field holds a JSON string of an object with total and a nested list
                    // array. For example, {"total":23,"list":[...]} gives total 23 and the parsed
                    // beans.
                    JSONObject object = new JSONObject(responce.getString("list"));
                    int total = object.getInt("total");
                    List<FaqBean> list = GsonUtils.parseJsonArray(object.getString("list"),FaqBean.class);

                    if (opt == Constants.REFRESH){
                        view.getListSucc(total,list);
                    }else {
                        view.getLoadMoreSucc(list);
                    }
                }else if (responce.getInt("code") == 1){
                    if (opt == Constants.REFRESH){
                        view.getListSucc(0,new ArrayList<FaqBean>());
                    }else {
                        view.getLoadMoreSucc(new ArrayList<FaqBean>());
                    }
                }else {
                    // getString throws JSONException if message is missing, and the view callbacks
                    // below are then not reached.
                    ToastUtils.showMessage(responce.getString("message"));

                    if (opt == Constants.REFRESH){
                        view.getListSucc(0,null);
                    }else {
                        view.getLoadMoreSucc(null);
                    }
                }
            }
        });
    }
}
