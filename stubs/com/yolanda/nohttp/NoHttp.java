// Stand-in for NoHttp (com.yolanda.nohttp, not served): only the members the app calls.
package com.yolanda.nohttp;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class NoHttp {
    private static final DownloadQueue downloadQueue = new DownloadQueue();

    /**
     * Each request added to the returned queue gets its own new thread, with no limit, whereas
     * NoHttp's queue works through a fixed pool of threads.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static DownloadRequest createDownloadRequest(String url, String folder, String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, folder, fileName, isRange, isDeleteOld);
    }

    public static DownloadQueue getDownloadQueueInstance() {
        return downloadQueue;
    }
}
