/*
 * Builds signed POST requests to the API host and sends them through one static NoHttp queue. Each
 * post variant adds the common fields to the caller's map, sorts its keys, joins the non-empty
 * pairs into a k=v&k=v string, and adds the string's MD5 as sign. Files, when given, are attached
 * after signing as multipart parts. userResponseListener turns each reply into calls on the
 * handler field: onStart, onSuccess with the data object for ret 200 or onFailed for a transport
 * failure, and onFinish, while ret 401 instead ends the session through SysUtils.kickDown.
 */
package com.valdemex.core.http;

import android.text.TextUtils;

import com.valdemex.core.Utils.EncryptUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.TimeUtils;
import com.valdemex.core.common.Constants;
import com.yolanda.nohttp.InputStreamBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Use one instance per request. handler and service are fields that every post overwrites, and the
 * shared listener reports to whichever handler was set last. All instances share one request queue.
 */
public class HttpsClient {
    private static RequestQueue requestQueue = NoHttp.newRequestQueue();//HTTP请求队列。
    /**
     * Read by the listener only when a callback fires, not when the request was added.
     */
    private HttpResponseHandler handler;//自定义响应处理类
    /**
     * Used only in log lines to name the request.
     */
    private String service;//当前任务的service

    //发起异步post请求，url为HOST,请求内容为paras，响应处理类为handler(回调)
    public void post(HashMap<String, String> paras, final HttpResponseHandler handler) {
        // HOST is read at call time, so a runtime change of ApiConstants.Api.HOST applies to later
        // requests.
        post(ApiConstants.Api.HOST, paras, handler);
    }

    /**
     * @param url           下载地址
     * @param filePath      文件想要保存到的地方
     * @param name          文件名字
     * @param listener      下载回调
     */
    public void download(String url, String filePath, String name, DownloadListener listener) {
        // The download goes to the shared download queue with what set to 0, and its progress and
        // results go straight to listener, not to an HttpResponseHandler.
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, filePath, name, false, true);
        DownloadQueue downloadQueue = NoHttp.getDownloadQueueInstance();
        downloadQueue.add(0, downloadRequest, listener);
    }


    /**
     * Worked example with paras {service=S, userId=U} and a stored user id M: after sorting, the
     * signed string is
     * key=K&mechanic=1&mechanicId=M&secret=X&service=S&time=T&userId=U&versionNumber=V. Its MD5 is
     * sent as sign, and every pair except secret is sent as a field.
     */
    public void post(String url, HashMap<String, String> paras, final HttpResponseHandler handler) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // paras is changed in place, so the caller's map keeps these added fields after the call.
        if (!SharedPref.getString(Constants.USER_ID).isEmpty())
            paras.put("mechanicId", SharedPref.getString(Constants.USER_ID));
        paras.put("time", TimeUtils.getTimeInSecond());
        paras.put("key", ApiConstants.Api.KEY);
        paras.put("mechanic", "1");
        // The secret goes into the signature only for requests whose caller put a userId in the
        // map.
        if (paras.get("userId") != null) {
            paras.put("secret", SharedPref.getString(ApiConstants.Api.SECRET));
        }
        paras.put("versionNumber", "20231213");
        service = paras.get("service");
        Set<String> paraKeys = paras.keySet();
        List<String> paraList = new ArrayList<>(paraKeys);
        // Keys are sorted in String order, which compares by char code, so uppercase keys come
        // before lowercase ones.
        Collections.sort(paraList);
        String str = "";
        for (int i = 0; i < paraList.size(); i++) {
            // Empty or null values are left out of both the request and the signed string.
            if (!TextUtils.isEmpty(paras.get(paraList.get(i)))) {
                // secret takes part in the signature but is never sent as a field.
                if (!paraList.get(i).equals("secret"))
                    request.add(paraList.get(i), paras.get(paraList.get(i)));
                str += paraList.get(i) + "=" + paras.get(paraList.get(i)) + "&";
            }
        }
        // substring drops the trailing &; str is never empty here because mechanic is always 1.
        request.add("sign", EncryptUtils.md5(str.substring(0, str.length() - 1)));
        this.handler = handler;
        // Every request is added with what set to 0, so the listener cannot tell requests apart by
        // what.
        requestQueue.add(0, request, userResponseListener);
    }

    public void post(HashMap<String, String> paras, final String localImgPath, final HttpResponseHandler handler) {
        // Wraps the single path in a one-item list for the list upload below.
        post(paras, new ArrayList<String>() {{
            add(localImgPath);
        }}, handler);
    }

    /**
     * Signs the same way as the plain post. Each file is then added as a part named by the stored
     * user id plus [i], with a filename of public plus i plus .jpg; for user 12 that gives 12[0]
     * and public0.jpg. A file that cannot be opened is logged and skipped, and the request is
     * still sent.
     */
    public void post(HashMap<String, String> paras, List<String> localImgPaths, final HttpResponseHandler handler) {
        Request<String> request = NoHttp.createStringRequest(ApiConstants.Api.HOST, RequestMethod.POST);
        if (!SharedPref.getString(Constants.USER_ID).isEmpty())
            paras.put("mechanicId", SharedPref.getString(Constants.USER_ID));
        paras.put("time", TimeUtils.getTimeInSecond());
        paras.put("key", ApiConstants.Api.KEY);
        paras.put("mechanic", "1");
        if (paras.get("userId") != null) {
            paras.put("secret", SharedPref.getString(ApiConstants.Api.SECRET));
        }
        paras.put("versionNumber", "20231213");
        service = paras.get("service");
        Set<String> paraKeys = paras.keySet();
        List<String> paraList = new ArrayList<>(paraKeys);
        Collections.sort(paraList);
        String str = "";
        for (int i = 0; i < paraList.size(); i++) {
            if (!TextUtils.isEmpty(paras.get(paraList.get(i)))) {
                if (!paraList.get(i).equals("secret"))
                    request.add(paraList.get(i), paras.get(paraList.get(i)));
                str += paraList.get(i) + "=" + paras.get(paraList.get(i)) + "&";
            }
        }
        request.add("sign", EncryptUtils.md5(str.substring(0, str.length() - 1)));
        if (localImgPaths.size() > 0) {
            for (int i = 0; i < localImgPaths.size(); i++) {
                try {
                    request.add(SharedPref.getString(Constants.USER_ID) + "[" + i + "]", new InputStreamBinary(new FileInputStream(new File(localImgPaths.get(i))), "public" + i + ".jpg"));
                } catch (Exception e) {
                    TLog.e("upload pics errorpath: " + localImgPaths.get(i) + "not found");
                }
            }
        }
        TLog.i("link compress start");
        TLog.i("link compress finished");
        this.handler = handler;
        requestQueue.add(0, request, userResponseListener);
    }

    /**
     * Identical to the list post except that parts are named pics[0], pics[1] and so on instead of
     * by the user id.
     */
    public void postWithImg(HashMap<String, String> paras, List<String> localImgPaths, final HttpResponseHandler handler) {
        Request<String> request = NoHttp.createStringRequest(ApiConstants.Api.HOST, RequestMethod.POST);
        if (!SharedPref.getString(Constants.USER_ID).isEmpty())
            paras.put("mechanicId", SharedPref.getString(Constants.USER_ID));
        paras.put("time", TimeUtils.getTimeInSecond());
        paras.put("key", ApiConstants.Api.KEY);
        paras.put("mechanic", "1");
        if (paras.get("userId") != null) {
            paras.put("secret", SharedPref.getString(ApiConstants.Api.SECRET));
        }
        paras.put("versionNumber", "20231213");
        service = paras.get("service");
        Set<String> paraKeys = paras.keySet();
        List<String> paraList = new ArrayList<>(paraKeys);
        Collections.sort(paraList);
        String str = "";
        for (int i = 0; i < paraList.size(); i++) {
            if (!TextUtils.isEmpty(paras.get(paraList.get(i)))) {
                if (!paraList.get(i).equals("secret"))
                    request.add(paraList.get(i), paras.get(paraList.get(i)));
                str += paraList.get(i) + "=" + paras.get(paraList.get(i)) + "&";
            }
        }
        request.add("sign", EncryptUtils.md5(str.substring(0, str.length() - 1)));
        if (localImgPaths.size() > 0) {
            for (int i = 0; i < localImgPaths.size(); i++) {
                try {
                    request.add("pics[" + i + "]", new InputStreamBinary(new FileInputStream(new File(localImgPaths.get(i))), "public" + i + ".jpg"));
                } catch (Exception e) {
                    TLog.e("upload pics errorpath: " + localImgPaths.get(i) + "not found");
                }
            }
        }
        TLog.i("link compress start");
        TLog.i("link compress finished");
        this.handler = handler;
        requestQueue.add(0, request, userResponseListener);
    }

    public void post(HashMap<String, String> paras, Map<String, List<String>> localImgPaths, final HttpResponseHandler handler) {
        Request<String> request = NoHttp.createStringRequest(ApiConstants.Api.HOST, RequestMethod.POST);
        // cityId defaults to the city id in the sys store unless the caller set the key, even to
        // an empty value.
        if (!paras.containsKey("cityId")) {
            paras.put("cityId", SharedPref.getSysString(Constants.SELE_CITY_ID));
        }

        if (!SharedPref.getString(Constants.USER_ID).isEmpty())
            paras.put("mechanicId", SharedPref.getString(Constants.USER_ID));
        paras.put("time", TimeUtils.getTimeInSecond());
        paras.put("key", ApiConstants.Api.KEY);
        paras.put("mechanic", "1");
        if (paras.get("userId") != null) {
            paras.put("secret", SharedPref.getString(ApiConstants.Api.SECRET));
        }
        paras.put("versionNumber", "20231213");
        service = paras.get("service");
        Set<String> paraKeys = paras.keySet();
        List<String> paraList = new ArrayList<>(paraKeys);
        Collections.sort(paraList);
        String str = "";
        for (int i = 0; i < paraList.size(); i++) {
            if (!TextUtils.isEmpty(paras.get(paraList.get(i)))) {
                if (!paraList.get(i).equals("secret"))
                    request.add(paraList.get(i), paras.get(paraList.get(i)));
                str += paraList.get(i) + "=" + paras.get(paraList.get(i)) + "&";
            }
        }
        request.add("sign", EncryptUtils.md5(str.substring(0, str.length() - 1)));
        // Each map key prefixes its parts: {front=[a,b]} gives front[0] and front[1] with
        // filenames frontpublic0.jpg and frontpublic1.jpg. A null map sends no files.
        if (localImgPaths != null) {
            for (String key : localImgPaths.keySet()) {
                List<String> values = localImgPaths.get(key);
                if (values.size() > 0) {
                    for (int i = 0; i < values.size(); i++) {
                        try {
                            TLog.e(key + "[" + i + "]," + values.get(i));
                            request.add(key + "[" + i + "]", new InputStreamBinary(new FileInputStream(new File(values.get(i))), key + "public" + i + ".jpg"));
                        } catch (Exception e) {
                            TLog.e("upload pics errorpath: " + values.get(i) + "not found");
                        }
                    }
                }
            }

        }
        TLog.i("link compress start");
        TLog.i("link compress finished");
        this.handler = handler;
        requestQueue.add(0, request, userResponseListener);
    }

    //设置异步请求的回调接口。
    private OnResponseListener<String> userResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            handler.onStart();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            //收到返回数据后处理
            TLog.i("Request onSucceed, service" + service + "\n" + response);
            try {
                JSONObject jsonObject = new JSONObject(response.get());
                // Replies with a ret other than 200 or 401 produce no result call on handler. A
                // JSON parse error, or any exception thrown inside handler.onSuccess, is caught
                // and only logged.
                if (jsonObject.optInt("ret") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    handler.onSuccess(response.responseCode(), data);
                } else if (jsonObject.optInt("ret") == 401) {
                    // A 401 ends the session; handler gets no onSuccess or onFailed for this
                    // reply.
                    SysUtils.kickDown();
                }
            } catch (Exception e) {
                TLog.e(service + ", http error=" + e);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            //失败回调
            TLog.i("Request onFailed, code" + what + "\n" + response.toString() + "==service" + service);
            // Passes the HTTP response code and the exception from NoHttp, not the API's ret
            // value.
            handler.onFailed(response.responseCode(), response.getException());
        }

        // Forwards completion to handler.onFinish whatever the reply's ret value was.
        @Override
        public void onFinish(int what) {
            //完成回调
            handler.onFinish();
        }
    };
}
