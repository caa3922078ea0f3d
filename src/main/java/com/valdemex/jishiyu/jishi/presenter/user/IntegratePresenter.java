/*
 * Pages through the stored user's points records of one ctype, with the same REFRESH and load-more
 * split as the balance presenter. The payload sits under "list" rather than "info" and holds a
 * total plus another "list" array. Code 0 parses data and code 1 silently yields total 0 and an
 * empty list. Other codes toast the message and yield null, and transport failures yield null
 * without a toast.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.IntegrateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IntegratePresenter {

    private View view;

    public interface View{
        void getSucc(int num,List<IntegrateBean> beans);
        void getLoadMoreSucc(List<IntegrateBean> beans);
    }

    public IntegratePresenter(View view){
        this.view=view;
    }

    /**
     * ctype filters the record kind, and index is the page number sent as pageIndex.
     */
    public void getIntegrate(int ctype, int index, final int opt){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Integrate.getIntegrateRecord");
        maps.put("userId",SharedPref.getString("userId"));
        maps.put("ctype",ctype+"");
        maps.put("pageIndex",index+"");
        maps.put("pageSize",Constants.PAGE_SIZE+"");
        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Logs the whole raw response before any field is read.
                TLog.e(response.toString());
                if(response.getInt("code")==0){
                    // The outer "list" is a JSON string of an object; its own "list" field holds
                    // the array and "total" holds the count.
                    JSONObject result=new JSONObject(response.getString("list"));
                    int num=result.getInt("total");
                    List<IntegrateBean> beans=GsonUtils.parseJsonArray(result.getString("list"),IntegrateBean.class);
                    if(opt==Constants.REFRESH){
                        view.getSucc(num,beans);
                    }else{
                        view.getLoadMoreSucc(beans);
                    }
                }else if(response.getInt("code")==1){
                    if (opt==Constants.REFRESH){
                        view.getSucc(0,new ArrayList<>());
                    }else {
                        view.getLoadMoreSucc(new ArrayList<>());}
                }else {
                    // Other codes show the server message, then pass null.
                    ToastUtils.showMessage(response.getString("message"));
                    if (opt==Constants.REFRESH){
                       view.getSucc(0,null);
                    }else {
                        view.getLoadMoreSucc(null);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // A transport failure passes null without a toast.
                if (opt==Constants.REFRESH){
                    view.getSucc(0,null);
                }else {
                    view.getLoadMoreSucc(null);
                }
            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,handler);
    }

}
