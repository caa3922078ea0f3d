package com.valdemex.core.http;

import org.json.JSONObject;

/**
 * Callbacks of one HttpsClient request, called on the main thread: onStart, then onSuccess (ret
 * 200, with "data") or onFailed (transport error), then onFinish.
 */
public abstract class HttpResponseHandler {
    protected void onStart() {
    }

    protected abstract void onSuccess(int code, JSONObject data) throws Exception;

    protected abstract void onFailed(int code, Exception e);

    protected void onFinish() {
    }
}
