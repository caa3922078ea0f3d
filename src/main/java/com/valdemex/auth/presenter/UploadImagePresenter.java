/*
 * Uploads a local image file to the server by an HttpsClient POST carrying the Mechanic.uploadPic
 * service name, the user id and the keys. A response code of 0 hands the returned "info" value to
 * the caller's onUploadSucc callback. Any other code shows the response message as a toast. A
 * transport failure produces neither a callback nor a message.
 */
package com.valdemex.auth.presenter;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;

import java.util.HashMap;

import org.json.JSONObject;

public class UploadImagePresenter {
    public static void UploadImage(String userID, String keys, String file, final onUploadSucc cb) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("service", "Mechanic.uploadPic");
        parames.put("userId", userID);
        parames.put("keys", keys);
        new HttpsClient().post(parames, file, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject responseBody) throws Exception {
                if (responseBody.getInt("code") == 0) {
                    cb.uploadSucc(responseBody.getString("info"));
                } else {
                    ToastUtils.showMessage(responseBody.optString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {
            }
        });
    }

    /**
     * Callback for a successful upload; url receives the response's "info" string.
     */
    public interface onUploadSucc {
        void uploadSucc(String url);
    }
}
