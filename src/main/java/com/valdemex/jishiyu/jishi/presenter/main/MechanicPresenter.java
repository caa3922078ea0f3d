/*
 * Loads the paged mechanic story list, following the same refresh and load-more contract as the
 * FAQ list. getList sends the page with a fixed size of 10, and opt decides whether the result
 * goes to getListSucc with a total or to getLoadMoreSucc. Null means a failure, and an empty list
 * means code 1.
 */
package com.valdemex.jishiyu.jishi.presenter.main;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.MechanicStoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MechanicPresenter {
    private View view;

    public MechanicPresenter(View view) {
        this.view = view;
    }

    /**
     * Any opt other than Constants.REFRESH is treated as a load-more.
     */
    public void getList(int page, final int opt){
        HashMap<String,String> map = new HashMap<>();
        map.put("service","Mechanic.mechanicList");
        map.put("pageIndex",String.valueOf(page));
        map.put("pageSize","10");

        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onFailed(int code, Exception e) {
                // On a transport failure, null goes to the callback that matches opt.
                if (opt == Constants.REFRESH){
                    view.getListSucc(0,null);
                }else {
                    view.getLoadMoreSucc(null);
                }
            }

            @Override
            protected void onSuccess(int code, JSONObject responce) throws Exception {
                if (responce.getInt("code") == 0){
                    // Here the paged object comes from the info field, not from list. For example,
                    // info {"total":5,"list":[...]} gives total 5.
                    JSONObject object = new JSONObject(responce.getString("info"));
                    int total = object.getInt("total");
                    List<MechanicStoryBean> list = GsonUtils.parseJsonArray(object.getString("list"),MechanicStoryBean.class);

                    if (opt == Constants.REFRESH){
                        view.getListSucc(total,list);
                    }else {
                        view.getLoadMoreSucc(list);
                    }
                }else if (responce.getInt("code") == 1){
                    if (opt == Constants.REFRESH){
                        view.getListSucc(0,new ArrayList<MechanicStoryBean>());
                    }else {
                        view.getLoadMoreSucc(new ArrayList<MechanicStoryBean>());
                    }
                }else {
                    // A missing message makes getString throw, and then neither view callback
                    // below runs.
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

    public interface View{
        void getListSucc(int total,List<MechanicStoryBean> list);
        void getLoadMoreSucc(List<MechanicStoryBean> list);
    }
}
