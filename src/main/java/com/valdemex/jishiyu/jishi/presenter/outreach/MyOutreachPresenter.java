/*
 * Loads pages of the stored user's invite list and passes MyOutreachBean lists to a View. It
 * builds the request the same way as the commission list, with optional dates and paging, and
 * routes the reply by opt: REFRESH goes to getListSucc and anything else goes to getLoadMoreSucc.
 * The list arrives in three forms: parsed items on code 0, a new empty list on other codes, and
 * null after a transport failure. A View must therefore accept both an empty list and null.
 */
package com.valdemex.jishiyu.jishi.presenter.outreach;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.MyOutreachBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyOutreachPresenter {

    /**
     * Callback target captured by the anonymous handler below.
     */
    private View view;

    public interface View{
        void getListSucc(List<MyOutreachBean> lst);
        void getLoadMoreSucc(List<MyOutreachBean> lst);
    }

    public MyOutreachPresenter(View view){
        this.view=view;
    }

    public void getList(String startTime,String endTime,int pageIndex,final int opt){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Distribution.myInviteList");
        maps.put("userId",SharedPref.getString("userId"));
        // Empty strings mean no date filter and are omitted. Null is not allowed here.
        if(!startTime.isEmpty()){
            maps.put("startTime",startTime);
        }
        if(!endTime.isEmpty()){
            maps.put("endTime",endTime);
        }
        maps.put("pageIndex",pageIndex+"");
        maps.put("pageSize",Constants.PAGE_SIZE+"");
        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // The payload is nested: "info" is an object whose "list" field is parsed as a
                    // JSON array of MyOutreachBean.
                    JSONObject result=response.getJSONObject("info");
                    List<MyOutreachBean> lst= GsonUtils.parseJsonArray(result.getString("list"),MyOutreachBean.class);
                    if(opt==Constants.REFRESH){
                        view.getListSucc(lst);
                    }else{
                        view.getLoadMoreSucc(lst);
                    }
                }else{
                    // The server's own message is shown, then an empty list keeps the View's list
                    // logic running.
                    ToastUtils.showMessage(response.getString("message"));
                    if(opt==Constants.REFRESH){
                        view.getListSucc(new ArrayList<>());
                    }else{
                        view.getLoadMoreSucc(new ArrayList<>());
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // A fixed failure toast is shown, and then null is passed, not an empty list.
                ToastUtils.showMessage("请求失败");
                if(opt==Constants.REFRESH){
                    view.getListSucc(null);
                }else{
                    view.getLoadMoreSucc(null);
                }
            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,handler);
    }
}
