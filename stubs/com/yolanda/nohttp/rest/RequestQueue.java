// Stand-in for NoHttp's RequestQueue: each request runs on a background thread, the listener is
// called on the main looper: onStart, then onSucceed (any HTTP reply) or onFailed (no reply), then onFinish.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

public class RequestQueue {
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(what));
        new Thread(() -> {
            Response<T> response;
            try {
                response = request.execute();
            } catch (Exception e) {
                response = new Response<>(null, 0, e);
            }
            Response<T> r = response;
            main.post(() -> {
                if (r.getException() == null) listener.onSucceed(what, r);
                else listener.onFailed(what, r);
                listener.onFinish(what);
            });
        }, "nohttp").start();
    }
}
