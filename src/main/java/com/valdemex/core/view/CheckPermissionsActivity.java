/*
 * Base for screens that need location. After creation it checks the coarse and fine location
 * permissions, and if either is missing it asks for both in one request with code 0. The answer
 * comes back through the activity's onRequestPermissionsResult, where a subclass can handle it.
 */
package com.valdemex.core.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valdemex.core.base.BaseActivity;

/**
 * Screen that needs the location: asks for the location permissions when created.
 */
public abstract class CheckPermissionsActivity extends BaseActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Stops at the first missing permission, so at most one request is made.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
                return;
            }
        }
    }
}
