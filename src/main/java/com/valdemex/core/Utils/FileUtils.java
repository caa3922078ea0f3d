/*
 * Reads a whole file into memory, and opens a downloaded APK in the system installer through the
 * app's FileProvider.
 */
package com.valdemex.core.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    /** The file's bytes, or null if it cannot be read. */
    public static byte[] file2byte(String path) {
        File file = new File(path);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully fills the buffer or throws if the stream ends early, which the catch turns
            // into null.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /** Hands the APK (in the external cache dir) to the package installer. */
    public static void openApk(Context context, File apk) {
        // The authority must match the provider declared with the ".fileprovider" suffix. A
        // content Uri is needed because newer Android versions reject file Uris handed to other
        // apps.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the Uri, and NEW_TASK lets a non-activity context
        // start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
