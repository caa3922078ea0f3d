// Stand-in for Umeng's QQ/WeChat sign-in (not served): no platform app here, so sign-in reports
// onCancel unless a test has given the platform's user through setUser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> user;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** The user the platform answers with (openid, name, gender, iconurl); null: the user cancels. */
    public static void setUser(Map<String, String> u) {
        user = u;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, listener);
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        if (user != null) listener.onComplete(platform, action, user);
        else listener.onCancel(platform, action);
    }
}
