// Stand-in for NoHttp's DownloadRequest: what to fetch and where to save it.
package com.yolanda.nohttp.download;

public class DownloadRequest {
    final String url, folder, fileName;
    final boolean isRange, isDeleteOld;

    public DownloadRequest(String url, String folder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
