/*
 * Starts the system camera capture intent and, on success, writes the returned thumbnail bitmap to
 * the JPEG path the caller gave, then returns that path. A cancelled capture, a missing bitmap or
 * a failed write all end the screen without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.valdemex.auth.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.valdemex.core.Utils.ToastUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the device's camera app and saves it as a JPEG at the given path; the caller
 * gets RESULT_OK with the path under "path".
 */
public class CameraActivity extends Activity {
    public static void launch(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("path", path), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a recreation with saved state the capture is already running, so it is not started a
        // second time.
        if (savedInstanceState == null)
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = getIntent().getStringExtra("path");
        // Without an output URI, the capture intent returns only a small bitmap under the "data"
        // extra, which is what is saved.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // Quality 90 of 100; the stream is closed by the try block even when compressing
            // throws.
            try (FileOutputStream out = new FileOutputStream(path)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("path", path));
            } catch (IOException e) {
                ToastUtils.showMessage("保存照片失败");
            }
        }
        // Runs in every case, so the screen never waits after the camera returns.
        finish();
    }
}
