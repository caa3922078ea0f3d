/*
 * Writes error and info messages to the system log under the tag "TLog".
 */
package com.valdemex.core.Utils;

import android.util.Log;

public class TLog {
    private static final String TAG = "TLog";

    public static void e(String msg) {
        // A null message is logged as the text "null" rather than passed to Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
