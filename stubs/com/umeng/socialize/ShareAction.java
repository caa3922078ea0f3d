// Stand-in for Umeng's share (not served): no platform app here, so a share reports onCancel
// unless a test has set setResult(true); the last shared link stays in `shared`.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static UMWeb shared;
    private static boolean result;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public static void setResult(boolean done) {
        result = done;
    }

    public ShareAction setPlatform(SHARE_MEDIA p) {
        platform = p;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener l) {
        listener = l;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        if (result) {
            shared = media;
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
