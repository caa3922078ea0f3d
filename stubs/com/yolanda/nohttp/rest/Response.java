// Stand-in for NoHttp's Response: the body, the HTTP code, or the exception that ended the request.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final T result;
    private final int code;
    private final Exception exception;

    Response(T result, int code, Exception exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return code + " " + (exception != null ? exception : result);
    }
}
