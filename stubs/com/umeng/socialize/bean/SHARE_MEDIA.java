// Stand-in for Umeng's platform enum (Umeng share is not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN;

    /** Only printed by the app; the platform itself serves. */
    public SHARE_MEDIA toSnsPlatform() {
        return this;
    }
}
