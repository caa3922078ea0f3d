// Stand-in for NoHttp's DownloadQueue: downloads on a background thread into folder/fileName
// (an old file is deleted first if isDeleteOld, resumed if isRange) and reports on the main looper.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadQueue {
    /**
     * No download can be stopped here, so onCancel is never called, and each add starts its own
     * thread rather than a shared pool of download threads.
     */
    public void add(int what, DownloadRequest request, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File file = new File(request.folder, request.fileName);
                file.getParentFile().mkdirs();
                if (request.isDeleteOld) file.delete();
                HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                if (request.isRange && file.length() > 0) c.setRequestProperty("Range", "bytes=" + file.length() + "-");
                int code = c.getResponseCode();
                if (code >= 400) throw new IOException("HTTP " + code + " " + request.url);
                long range = code == 206 ? file.length() : 0, all = range + c.getContentLengthLong();
                Headers headers = new Headers();
                headers.putAll(c.getHeaderFields());
                main.post(() -> listener.onStart(what, range > 0, range, headers, all));
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, range > 0)) {
                    byte[] buf = new byte[8192];
                    long done = range;
                    for (int n, last = -1; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int progress = all > 0 ? (int) (done * 100 / all) : 0;
                        if (progress != last) main.post(() -> listener.onProgress(what, progress, all));
                        last = progress;
                    }
                }
                main.post(() -> listener.onFinish(what, file.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.onDownloadError(what, e));
            }
        }).start();
    }
}
