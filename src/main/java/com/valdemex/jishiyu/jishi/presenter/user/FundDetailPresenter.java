/*
 * Pages through the stored user's balance records of one type and hands FundDetailBean lists to a
 * View. On REFRESH the View gets the total count plus the page; on load-more it gets only the
 * page. Code 0 parses data, code 1 silently yields total 0 and an empty list, other codes toast
 * the message and yield null, and a transport failure yields null without a toast.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.bean.FundDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FundDetailPresenter {

    private View view;

    public FundDetailPresenter(View view){
        this.view=view;
    }

    public interface View{
        void getSucc(int num,List<FundDetailBean> fundDetailBeans);
        void loadMoreSucc(List<FundDetailBean> fundDetailBeans);
    }

    /**
     * type selects the record kind sent to the server, index is the page number, and opt selects
     * the callback.
     */
    public void getFundDetail(int type, int index, final int opt){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Balance.getBalanceAndRecords");
        maps.put("userId",SharedPref.getString("userId"));
        maps.put("type",type+"");
        maps.put("pageIndex",index+"");
        maps.put("pageSize",Constants.PAGE_SIZE+"");
        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // "info" is a JSON string, so it is re-parsed to reach its "total" and "list"
                    // fields.
                    JSONObject result=new JSONObject(response.getString("info"));
                    // The total is passed only on refresh; load-more callbacks receive just the
                    // new page.
                    int num=result.getInt("total");

                    List<FundDetailBean> fundDetailBeans=GsonUtils.parseJsonArray(result.getString("list"),FundDetailBean.class);
                    if(opt==Constants.REFRESH){
                        view.getSucc(num,fundDetailBeans);
                    }else{
                        view.loadMoreSucc(fundDetailBeans);
                    }
                }else if (response.getInt("code")==1){
                    if (opt==Constants.REFRESH){
                        view.getSucc(0,new ArrayList<>());
                    }else {
                        view.loadMoreSucc(new ArrayList<>());}
                }else{
                    // Unknown codes toast the server message and pass null, which the View must
                    // check for.
                    ToastUtils.showMessage(response.getString("message"));
                    if (opt==Constants.REFRESH){
                    view.getSucc(0,null);
                    }else {
                        view.loadMoreSucc(null);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // On transport failure nothing is toasted and null is passed to the callback
                // chosen by opt.
                if (opt==Constants.REFRESH){
                    view.getSucc(0,null);
                }else {
                    view.loadMoreSucc(null);}
            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,handler);
    }


}
