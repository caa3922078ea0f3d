/*
 * Reads and deletes the stored user's collected items of one ctype. getCollect parses the
 * top-level "list" array and passes it to getSucc, or passes an empty list on a non-zero code with
 * no toast. deleteCollect sends the ids of the given beans as one comma-separated string and, only
 * on code 0, returns that same list to deleteSucc so the View can drop those entries. Other codes
 * and transport failures give no callback.
 */
package com.valdemex.jishiyu.jishi.presenter.user;

import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.model.user.CollectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CollectPresenter {

    private View view;

    public interface View{
        void getSucc(List<CollectBean> lst);
        void deleteSucc(List<CollectBean> lst);
    }

    public CollectPresenter(View view){
        this.view=view;
    }

    public void getCollect(int ctype){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Collections.get");
        maps.put("userId",SharedPref.getString("userId"));
        // ctype is sent as its decimal string, and the same field is sent on delete.
        maps.put("ctype",ctype+"");

        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // Unlike the paged presenters, the array sits at the top level under "list",
                    // with no "info" wrapper.
                    List<CollectBean> lst= GsonUtils.parseJsonArray(response.getString("list"),CollectBean.class);
                    view.getSucc(lst);
                }else{
                    view.getSucc(new ArrayList<>());
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,handler);
    }

    public void deleteCollect(int ctype, final List<CollectBean> list){
        HashMap<String,String> maps=new HashMap<>();
        maps.put("service","Collections.delete");
        maps.put("userId",SharedPref.getString("userId"));
        // Joins ids with commas and no leading comma: ids 4, 9 and 12 become "4,9,12". The list
        // must be non-null.
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<list.size();i++){
            if(i==0){
                stringBuilder.append(list.get(i).getId());
            }else{
                stringBuilder.append(",").append(list.get(i).getId());
            }
        }
        maps.put("pIds",stringBuilder.toString());
        maps.put("ctype",ctype+"");

        HttpResponseHandler handler=new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if(response.getInt("code")==0){
                    // The list passed to the callback is the same instance the caller supplied,
                    // captured through the final parameter.
                    view.deleteSucc(list);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        };
        HttpsClient client=new HttpsClient();
        client.post(maps,handler);
    }
}
