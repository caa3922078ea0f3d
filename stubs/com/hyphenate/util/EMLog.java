// Stand-in for the Hyphenate IM logger (see com.hyphenate.EMClient): writes to logcat.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
