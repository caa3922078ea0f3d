/*
 * Requests one page of commission log entries for the stored user and hands the parsed
 * CommissionDetailBean to a View callback. getList builds a String-to-String parameter map, posts
 * it through HttpsClient, and the anonymous handler routes the outcome by opt: Constants.REFRESH
 * goes to getListSucc, and any other value goes to getLoadMoreSucc. A success, a non-zero code and
 * a transport failure each end in one View call, so the screen hears back in every case.
 */
package com.valdemex.jishiyu.jishi.presenter.outreach;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.CommissionDetailBean;

import java.util.HashMap;

import org.json.JSONObject;

public class CommissionDetailPresenter {

    /**
     * Receiver of every result; set once in the constructor and read later from inside the
     * response handler.
     */
    private View view;

    public interface View{
        void getListSucc(CommissionDetailBean bean);
        void getLoadMoreSucc(CommissionDetailBean bean);
    }

    public CommissionDetailPresenter(View view){
        this.view=view;
    }

    public void getList(String startTime,String endTime,int state,int pageIndex,final int opt){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Distribution.getDistributionLogList");
        maps.put("userId",SharedPref.getString("userId"));
        // Empty dates are left out of the request instead of being sent blank. Both strings must
        // be non-null because isEmpty is called on them directly.
        if(!startTime.isEmpty()){
            maps.put("startTime",startTime);
        }
        if(!endTime.isEmpty()){
            maps.put("endTime",endTime);
        }
        // Numbers are appended to "" because the map holds only strings.
        maps.put("state",state+"");
        maps.put("pageIndex",pageIndex+"");
        maps.put("pageSize",Constants.PAGE_SIZE+"");
        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Code 0 is success, and "info" holds the whole bean as a JSON string for Gson.
                if(response.getInt("code")==0){
                    CommissionDetailBean bean=GsonUtils.parseJson(response.getString("info"),CommissionDetailBean.class);
                    if(opt==Constants.REFRESH){
                        view.getListSucc(bean);
                    }else{
                        view.getLoadMoreSucc(bean);
                    }
                }else{
                    // On a server-side error the server's message is toasted and an empty bean is
                    // delivered, so the View still gets its callback.
                    ToastUtils.showMessage(response.getString("message"));
                    if(opt==Constants.REFRESH){
                        view.getListSucc(new CommissionDetailBean());
                    }else{
                        view.getLoadMoreSucc(new CommissionDetailBean());
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                ToastUtils.showMessage("请求失败");
                if(opt==Constants.REFRESH){
                    view.getListSucc(new CommissionDetailBean());
                }else{
                    view.getLoadMoreSucc(new CommissionDetailBean());
                }
            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,handler);
    }
}
