/*
 * Subclass of BaseSysUtils with its own lazily created instance; HttpsClient calls the inherited
 * static kickDown through this class on a 401 reply.
 */
package com.valdemex.core.http;

import android.content.Context;

import com.valdemex.core.base.BaseApplication;

public class SysUtils extends BaseSysUtils {
    private static SysUtils instance = null;
    private static final Context context = BaseApplication.getInstance();
    private static final String kickDown = "您的登录信息已过期！";

    public static SysUtils getInstance() {
        if (instance == null)
            instance = new SysUtils();
        return instance;
    }



}
