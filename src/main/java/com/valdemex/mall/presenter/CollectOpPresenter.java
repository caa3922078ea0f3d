/*
 * Adds and removes favourites for the stored user by posting service requests, and tells the view
 * only when the server answers with code 0. Any other code, and any transport failure, ends
 * silently with no callback. A view must not wait on a callback to reset its state.
 */
package com.valdemex.mall.presenter;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectOpPresenter {
    private View view;

    public CollectOpPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void collectSucc();

        void delCollectSucc();
    }

    /**
     * 收藏
     */
    public void collect(String pId, String ctype) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Collections.add");
        map.put("pId", pId);
        map.put("ctype", ctype);
        // userId is read from shared preferences on each call rather than cached in the presenter.
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.collectSucc();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    /**
     * 取消收藏
     */
    public void delCollect(String pIds, String ctype) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Collections.delete");
        // Removal sends the key pIds, not the pId that collect uses, so the two requests cannot
        // share one parameter map.
        map.put("pIds", pIds);
        map.put("ctype", ctype);
        map.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject data) throws Exception {
                if (data.getInt("code") == 0) {
                    view.delCollectSucc();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }
}
