/*
 * Converts dp to pixels and reads the screen width from the application's display metrics.
 */
package com.valdemex.core.Utils;

import android.util.DisplayMetrics;

import com.valdemex.core.base.BaseApplication;

public class DensityUtils {
    private static DisplayMetrics metrics() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }
}
