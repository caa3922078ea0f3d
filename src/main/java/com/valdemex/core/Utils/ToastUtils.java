/*
 * Shows short toasts through the application context, so no activity is needed.
 */
package com.valdemex.core.Utils;

import android.widget.Toast;

import com.valdemex.core.base.BaseApplication;

public class ToastUtils {
    public static void showMessage(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(int resId) {
        // The resource id is resolved to text, then shown through the String overload.
        showMessage(BaseApplication.getInstance().getString(resId));
    }
}
