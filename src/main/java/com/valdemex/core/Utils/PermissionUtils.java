/*
 * Lists which of the camera and storage permissions the activity still lacks, ready to pass to a
 * permission request.
 */
package com.valdemex.core.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The camera/storage permissions not granted yet (empty when all are). */
    public static String[] getUnPermission(Activity activity) {
        List<String> list = new ArrayList<>();
        for (String p : PHOTO_PERMISSIONS)
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED)
                list.add(p);
        // The order follows PHOTO_PERMISSIONS, so with only storage missing the result is
        // {WRITE_EXTERNAL_STORAGE}.
        return list.toArray(new String[0]);
    }
}
