/*
 * Submits a finished-work report for one order to Mechanic.finishedPlan, optionally with a remark
 * and images, and tells a View whether it went through. uploadPic builds the form fields, then
 * uses a multipart post when there are pictures and a plain post otherwise. Both handlers behave
 * alike: they call uploadSucc on a zero code, and uploadFail on any other code or a failed
 * request.
 */
package com.valdemex.jishiyu.jishi.presenter.order;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadWorkPicPresenter {
    private View view;

    public UploadWorkPicPresenter(View view) {
        this.view = view;
    }

    public void uploadPic(String orderId, String reamark, List<String> picList) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.finishedPlan");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", orderId);
        // A null or empty remark is left out of the form entirely rather than sent as an empty
        // field.
        if (reamark != null && !reamark.isEmpty()) {
            map.put("remark", reamark);
        }
        HttpsClient client = new HttpsClient();
        // With at least one entry, the whole list goes under the single file key finished_imgs. A
        // null or empty list falls through to the plain post, so the report is still sent without
        // images.
        if (picList != null && !picList.isEmpty()) {
            Map<String, List<String>> fileMap = new HashMap<>();
            fileMap.put("finished_imgs", picList);
            client.post(map, fileMap, new HttpResponseHandler() {
                @Override
                protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                    if (response.getInt("code") == 0) {
                        view.uploadSucc();
                    } else {
                        ToastUtils.showMessage(response.getString("message"));
                        view.uploadFail();
                    }
                }

                @Override
                protected void onFailed(int statusCode, Exception e) {
                    view.uploadFail();
                }
            });
        } else {
            client.post(map, new HttpResponseHandler() {
                @Override
                protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                    if (response.getInt("code") == 0) {
                        view.uploadSucc();
                    } else {
                        // The no-image path handles a rejection the same way: toast first, then
                        // uploadFail.
                        ToastUtils.showMessage(response.getString("message"));
                        view.uploadFail();
                    }
                }

                @Override
                protected void onFailed(int statusCode, Exception e) {
                    view.uploadFail();
                }
            });
        }
    }

    public interface View {
        void uploadSucc();

        void uploadFail();
    }
}
