package com.valdemex.jishiyu.jishi.model;

/**
 * The newest published build: its version code and where to download it.
 */
public class AppInfo {
    private int appVersionCode;
    private String appDownloadUrl;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }
}
