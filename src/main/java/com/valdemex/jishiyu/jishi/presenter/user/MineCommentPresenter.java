/*
 * Loads the user's comments one page of ten at a time and deletes a comment by order id, reporting
 * each result to the View. Every request posts a map whose "service" entry names the backend
 * operation and takes userId from SharedPref. Each response is branched on its numeric "code".
 * getData sends each outcome to getSucc when opt equals Constants.REFRESH and to getLoadMoreSucc
 * otherwise, so the view knows whether to replace or append its rows.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.user.MineCommentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MineCommentPresenter {
    public interface View {
        //第一次刷新
        void getSucc(int total, List<MineCommentBean> list);
        //加载更多
        void getLoadMoreSucc(List<MineCommentBean> list);
        /**
         * Receives the pos given to deleteComment, unchanged, once the server answers code 0.
         */
        void delSucc(int pos);
    }
    private View view;
    public MineCommentPresenter(View view) {
        this.view = view;
    }
    //opt : 0 - 第一次刷新/刷新， 1 - 加载更多
    public void getData(int pageIndex, final int opt){
        HashMap map = new HashMap();
        map.put("service", "OrderRepair.getCommentList");
        map.put("userId", SharedPref.getString("userId"));
        map.put("isMechanic", "1");
        map.put("pageIndex", pageIndex+"");
        map.put("pageSize","10");
        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                TLog.e(data.toString());
                // On code 0, "info" arrives as a JSON string, so it is read with getString and
                // parsed again before total and list are taken from it.
                if(data.getInt("code") == 0){
                    JSONObject json = new JSONObject(data.getString("info"));
                    int total = json.getInt("total");
                    List<MineCommentBean> list = GsonUtils.parseJsonArray(json.getString("list"), MineCommentBean.class);
                    if(opt == Constants.REFRESH){
                        view.getSucc(total, list);
                    }else{
                        view.getLoadMoreSucc(list);
                    }
                }else if(data.getInt("code") == 1){
                    if(opt == Constants.REFRESH){
                        view.getSucc(0, new ArrayList<MineCommentBean>());
                    }else{
                        view.getLoadMoreSucc(new ArrayList<MineCommentBean>());
                    }
                }else {
                    // Any other code shows the server message and passes null, so both view
                    // callbacks must accept a null list.
                    ToastUtils.showMessage(data.getString("message"));
                    if(opt == Constants.REFRESH){
                        view.getSucc(0, null);
                    }else{
                        view.getLoadMoreSucc(null);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception exception) {
                // A network failure takes the same null path as an error code, but no toast is
                // shown.
                if(opt == Constants.REFRESH){
                    view.getSucc(0, null);
                }else{
                    view.getLoadMoreSucc(null);
                }
            }
        });
    }
    /**
     * pos is never sent to the server; it is only handed back to delSucc so the view can drop that
     * row.
     */
    public void deleteComment(String orderId, final int pos) {
        HashMap map = new HashMap();
        map.put("service", "OrderRepair.commentDel");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", orderId);
        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if(data.getInt("code") == 0){
                    view.delSucc(pos);
                }else {
                    ToastUtils.showMessage(data.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception exception) {

            }
        });
    }
}
