// Stand-in for NoHttp's InputStreamBinary: a file part of a multipart request.
package com.yolanda.nohttp;

import java.io.InputStream;

public class InputStreamBinary {
    public final InputStream stream;
    public final String fileName;

    public InputStreamBinary(InputStream stream, String fileName) {
        this.stream = stream;
        this.fileName = fileName;
    }
}
