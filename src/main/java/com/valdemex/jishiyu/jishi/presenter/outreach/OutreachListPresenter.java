/*
 * Pages through the distribution ranking list and hands OutreachListBean lists to a View. Unlike
 * the other outreach presenters it sends no userId, only fromApp and paging fields. Results are
 * routed by opt (REFRESH goes to getListSucc, other values to getLoadMoreSucc). A server error
 * yields an empty list and a transport failure yields null.
 */
package com.valdemex.jishiyu.jishi.presenter.outreach;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.OutreachListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OutreachListPresenter {

    private View view;

    public interface View{
        void getListSucc(List<OutreachListBean> lst);
        void getLoadMoreSucc(List<OutreachListBean> lst);
    }

    public OutreachListPresenter(View view){
        this.view=view;
    }

    public void getList(int pageIndex,final int opt){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Distribution.getDistributionTopList");
        // fromApp is always sent as the string "1".
        maps.put("fromApp",1+"");
        maps.put("pageIndex",pageIndex+"");
        maps.put("pageSize",Constants.PAGE_SIZE+"");
        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // The items sit in info.list as a JSON array string, which Gson parses into
                    // beans.
                    JSONObject result=response.getJSONObject("info");
                    List<OutreachListBean> lst= GsonUtils.parseJsonArray(result.getString("list"),OutreachListBean.class);
                    if(opt==Constants.REFRESH){
                        view.getListSucc(lst);
                    }else{
                        view.getLoadMoreSucc(lst);
                    }
                }else{
                    // The server message is toasted, then an empty list is delivered to the
                    // callback that matches opt.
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
                // After a transport failure the View receives null, so it must check for it before
                // iterating.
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
