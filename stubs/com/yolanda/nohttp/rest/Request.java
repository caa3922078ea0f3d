// Stand-in for NoHttp's Request: a form POST (UTF-8), multipart/form-data when a file part is added.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.InputStreamBinary;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, InputStreamBinary> binaries = new LinkedHashMap<>();

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        // A second add with the same key replaces the earlier value, whereas NoHttp's request
        // keeps every value under that key and sends them all.
        params.put(key, value);
    }

    public void add(String key, InputStreamBinary binary) {
        binaries.put(key, binary);
    }

    /** Sends the request; the body is read as UTF-8 text. */
    @SuppressWarnings("unchecked")
    Response<T> execute() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method.name());
        c.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (binaries.isEmpty()) {
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            String form = "";
            for (Map.Entry<String, String> e : params.entrySet())
                form += (form.isEmpty() ? "" : "&") + URLEncoder.encode(e.getKey(), "UTF-8") + "=" + URLEncoder.encode(e.getValue(), "UTF-8");
            body.write(form.getBytes(UTF_8));
        } else {
            String b = "NoHttpBoundary" + System.nanoTime();
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
            for (Map.Entry<String, String> e : params.entrySet())
                body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(UTF_8));
            for (Map.Entry<String, InputStreamBinary> e : binaries.entrySet()) {
                body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + e.getValue().fileName
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF_8));
                try (InputStream in = e.getValue().stream) {
                    body.write(in.readAllBytes());
                }
                body.write("\r\n".getBytes(UTF_8));
            }
            body.write(("--" + b + "--\r\n").getBytes(UTF_8));
        }
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        int code = c.getResponseCode();
        try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return new Response<>((T) (in == null ? "" : new String(in.readAllBytes(), UTF_8)), code, null);
        }
    }
}
