/*
 * Loads a page of repair records with a summary for the stored user, optionally filtered by date.
 * On REFRESH the View gets the total count, the page of OrderAchieveBean and an AchieveOrderBean
 * summary; on load-more it gets only the page. The handler separates three cases: code 0 parses
 * data, code 1 delivers zeroed placeholders, and any other code or transport failure delivers null
 * list and summary with total 0. Only codes 1 and other non-zero values show a toast.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.user.AchieveOrderBean;
import com.valdemex.jishiyu.jishi.model.user.OrderAchieveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AchievePresenter {

    private View view;

    public interface View{
        void getListSucc(int num, List<OrderAchieveBean> beans ,AchieveOrderBean orderBean);
        void getLoadMoreSucc(List<OrderAchieveBean> beans);
    }

    public AchievePresenter(View view){
        this.view=view;
    }

    /**
     * A null date means no date filter. index becomes pageIndex, and opt chooses the refresh or
     * load-more callback.
     */
    public void getList(String date, final int index, final int opt){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Mechanic.repairListTJ");
        maps.put("userId", SharedPref.getString("userId"));
        // String.valueOf gives the same text as index+"", used elsewhere.
        maps.put("pageIndex", String.valueOf(index));
        maps.put("pageSize",Constants.PAGE_SIZE+"");
        if(date!=null){
            maps.put("date",date);
        }
        // Logs the date before sending, including when it is null.
        TLog.e(date);
        HttpResponseHandler responseHandler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // "info" arrives as a JSON string and is re-parsed so that total, list and the
                    // nested info can each be read from it.
                    JSONObject result=new JSONObject(response.getString("info"));
                    int total=result.getInt("total");
                    List<OrderAchieveBean> beans=GsonUtils.parseJsonArray(result.getString("list"),OrderAchieveBean.class);
                    // The summary comes from a second "info" nested inside the first, not from the
                    // top-level one.
                    AchieveOrderBean orderBean=GsonUtils.parseJson(result.getString("info"),AchieveOrderBean.class);
                    if(opt==Constants.REFRESH){
                        view.getListSucc(total,beans,orderBean);
                    }else{
                        view.getLoadMoreSucc(beans);
                    }
                }else if(response.getInt("code")==1){
                        ToastUtils.showMessage(response.getString("message"));
                        if (opt==Constants.REFRESH){
                            view.getListSucc(0,new ArrayList<>(),new AchieveOrderBean("0","0","0"));
                        }else {
                            view.getLoadMoreSucc(new ArrayList<>());
                        }
                    }else{
                    ToastUtils.showMessage(response.getString("message"));
                    if (opt==Constants.REFRESH){
                        view.getListSucc(0,null,null);
                    }else {
                    view.getLoadMoreSucc(null);}
                }
            }

            // A transport failure shows no toast but delivers the same nulls as an unknown code.
            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (opt==Constants.REFRESH){
                    view.getListSucc(0,null,null);
                }else {
                    view.getLoadMoreSucc(null);}
            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,responseHandler);
    }


}
