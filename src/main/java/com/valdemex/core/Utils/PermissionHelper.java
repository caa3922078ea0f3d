/*
 * Asks for a group of runtime permissions and reports the outcome to a listener.
 * requestPermissions either calls back at once, shows an explanation dialog, or starts the system
 * request. The system's answer comes back through handleRequestPermissionsResult, which the
 * activity must call. The listener waits in a field between those calls, so only the latest
 * request's listener hears the result.
 */
package com.valdemex.core.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions and reports to a listener. The activity forwards its
 * onRequestPermissionsResult to handleRequestPermissionsResult.
 */
public class PermissionHelper {
    /**
     * handleRequestPermissionsResult checks this code to ignore results of the activity's other
     * permission requests.
     */
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private PermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** Runs doAfterGrand at once when all are granted; else asks, showing message first after a denial. */
    public void requestPermissions(String message, PermissionListener listener, final String... permissions) {
        this.listener = listener;
        boolean granted = true, rationale = false;
        for (String p : permissions) {
            // granted stays true only if every permission is granted. rationale turns true if any
            // one was denied before without the user choosing not to be asked again.
            granted &= ActivityCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (granted) {
            listener.doAfterGrand(permissions);
        } else if (rationale) {
            // Confirming re-asks through the system dialog; cancelling reports denial without
            // asking.
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton("确定", (d, w) -> ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE))
                    .setNegativeButton("取消", (d, w) -> listener.doAfterDenied(permissions)).show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null)
            return;
        // An empty result array, which the system gives when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults)
            granted &= r == PackageManager.PERMISSION_GRANTED;
        if (granted)
            listener.doAfterGrand(permissions);
        else
            listener.doAfterDenied(permissions);
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
