/*
 * Helpers that let an Activity obtain images and store them. A bottom menu routes to the camera or
 * the system picker, builder-style pickers fetch several images after a storage-permission prompt,
 * and bitmaps are written into the device gallery. Each picker or camera screen is started with a
 * request code supplied by the caller, and its result comes back under that code. When runtime
 * permissions are missing, the menu asks for them and stops, leaving the retry to the activity's
 * permission callback. Saving uses a MediaStore insert on Android Q and later and a direct file
 * write before that, while getCompressedPath shrinks a picked image and returns its path.
 */
package com.valdemex.auth.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.valdemex.auth.camera.CameraActivity;
import com.valdemex.core.Utils.PermissionHelper;
import com.valdemex.core.Utils.PermissionUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.view.botmenu.HBottomMenuListener;
import com.valdemex.core.view.botmenu.HBottomPopupMenu;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description : 设置图片的相关工具类，目前有选择照片，获取路径，压缩图片，选取图片，保存图片等功能
 */

public class GetImageUtils {
    private static Activity mContext;

    /**
     * Shows a two-item menu where position 0 captures into file and position 1 opens the picker.
     * If PermissionUtils reports any ungranted permission, it only requests them, under code 10000
     * for the camera or 10001 for the gallery, and nothing is launched until the activity handles
     * that result and calls again.
     */
    public static void showChoose(final Activity activity, final File file, final int takeRequestCode, final int seleRequestCode) {
        HBottomPopupMenu hBottomPopupMenu = new HBottomPopupMenu(activity);
        hBottomPopupMenu.addMenuItem(new String[]{"拍照", "相册"});
        hBottomPopupMenu.setListener(new HBottomMenuListener() {
            @Override
            public void onItemSelected(int position) {
                // Menu positions follow the order of the array passed to addMenuItem, so
                // reordering those labels changes which action each tap starts.
                if (position == 0) {
                    // 第二个参数是需要申请的权限

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Runtime permissions exist only from Android M, so older versions go
                        // straight to the action.
                        if (PermissionUtils.getUnPermission(activity).length != 0) {
                            //权限还没有授予，需要在这里写申请权限的代码
                            ActivityCompat.requestPermissions(activity,
                                    PermissionUtils.getUnPermission(activity), 10000);
                        } else {
                            takePhoto(activity, file, takeRequestCode);
                        }
                    } else {
                        takePhoto(activity, file, takeRequestCode);
                    }
                } else if (position == 1) {
                    // 第二个参数是需要申请的权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PermissionUtils.getUnPermission(activity).length != 0) {
                            //权限还没有授予，需要在这里写申请权限的代码
                            ActivityCompat.requestPermissions(activity,
                                    PermissionUtils.getUnPermission(activity), 10001);
                        } else {
                            selePhoto(activity, seleRequestCode);
                        }
                    } else {
                        selePhoto(activity, seleRequestCode);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        hBottomPopupMenu.show();

    }

    /**
     * Same menu, but the camera choice hands path to CameraActivity with no permission check here,
     * while the gallery choice keeps the 10001 permission request.
     */
    public static void showChoose(final Activity activity, final String path, final int takeRequestCode, final int seleRequestCode) {
        HBottomPopupMenu hBottomPopupMenu = new HBottomPopupMenu(activity);
        hBottomPopupMenu.addMenuItem(new String[]{"拍照", "相册"});
        hBottomPopupMenu.setListener(new HBottomMenuListener() {
            @Override
            public void onItemSelected(int position) {
                if (position == 0) {
                    CameraActivity.launch(activity, path, takeRequestCode);
                } else if (position == 1) {
                    // 第二个参数是需要申请的权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PermissionUtils.getUnPermission(activity).length != 0) {
                            //权限还没有授予，需要在这里写申请权限的代码
                            ActivityCompat.requestPermissions(activity,
                                    PermissionUtils.getUnPermission(activity), 10001);
                        } else {
                            selePhoto(activity, seleRequestCode);
                        }
                    } else {
                        selePhoto(activity, seleRequestCode);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        hBottomPopupMenu.show();

    }


    /**
     * Opens any app that can return an image via ACTION_GET_CONTENT; the chosen content Uri
     * arrives with seleRequestCode, and getPath or getCompressedPath can turn it into a file path.
     */
    public static void selePhoto(Activity activity, int seleRequestCode) {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        /* 取得相片后返回本画面 */
        activity.startActivityForResult(intent, seleRequestCode);

    }

    /**
     * 拍照
     *
     * @param context
     * @param file
     */
    public static void takePhoto(Activity context, File file, int takeRequestCode) {
        Uri imgUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   // 通过FileProvider来获得URI地址
            imgUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            imgUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo into imgUri instead of returning a thumbnail, so
        // the caller reads the result from file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // Lets the camera app open the content Uri it was handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivityForResult(intent, takeRequestCode);
    }

    /**
     * Returns a fresh empty file path of the form cacheDir/currImages/<14-digit timestamp>.jpg.
     * Two calls within the same second get the same name, so the second deletes and recreates the
     * first one's file. If createNewFile fails, the trace is printed and the path is still
     * returned.
     */
    public static String getCurrFile(Context context) {
        String currImagesPath = context.getCacheDir().getPath() + File.separator + "currImages";
        File dir = new File(currImagesPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outImageFile = new File(currImagesPath, getCurrTime() + ".jpg");
        if (outImageFile.exists()) {
            outImageFile.delete();
        }
        try {
            outImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outImageFile.getPath();
    }

    /**
     * Local time to the second as 14 digits, year first; a new formatter is built on each call
     * rather than shared.
     */
    public static String getCurrTime() {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateformat.format(new Date(System.currentTimeMillis()));
    }

    private static final int REQUEST_CODE = 17;

    /**
     * Requests no permissions itself, unlike the PermissionHelper overload, so the caller must
     * already hold storage access; multi-select allows up to count images with a camera entry and
     * preview.
     */
    public static void getImage(Activity activity, int count, int code) {
        // Starts the ImageSelector picker, as the overload with a PermissionHelper does; its result
        // comes back with code.
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(count)
                .canPreview(true)
                .start(activity, code);
    }

    /**
     * The single permission that the getImage overload with a PermissionHelper and getImagenew ask
     * for before opening a picker.
     */
    private static String[] mNeedPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The picker opens only from doAfterGrand, with a fixed rationale text; on denial the user
     * sees a toast and no activity result arrives.
     */
    public static void getImage(PermissionHelper permissionHelper, final Activity activity, final int count, final int code) {
        permissionHelper.requestPermissions("用户上传图片像需访问您的照片、音视频及文件，请授予获取权限", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setMaxSelectCount(count)
                        .canPreview(true)
                        .start(activity, code);

            }

            @Override
            public void doAfterDenied(String... permission) {
                ToastUtils.showMessage("权限被拒绝");
            }
        }, mNeedPermissions);

    }

    /**
     * Like the PermissionHelper overload of getImage, but the caller supplies the rationale text
     * and the gallery is PictureSelector's, limited to images, loading thumbnails through Glide,
     * with at most count selections returned under code.
     */
    public static void getImagenew(String mess, PermissionHelper permissionHelper, final Activity activity, final int count, final int code) {
        permissionHelper.requestPermissions(mess, new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(count)
                        .forResult(code);

            }

            @Override
            public void doAfterDenied(String... permission) {
                ToastUtils.showMessage("权限被拒绝");
            }
        }, mNeedPermissions);

    }

    private static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18;

    /**
     * Asks for the given permissions with message as rationale and writes bitmap to the gallery
     * only once they are granted.
     */
    public static void getPermission(PermissionHelper permissionHelper, String[] permissions, String message, Bitmap bitmap, final Activity activity) {
        permissionHelper.requestPermissions(message, new
                PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {
                        saveImage(activity, bitmap);
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        ToastUtils.showMessage("权限被拒绝");
                    }
                }, permissions);
    }

    /**
     * A null bitmap returns silently without any toast; otherwise the result of the
     * version-specific save chooses the success or failure toast.
     */
    public static void saveImage(Context context, Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        boolean result;
        // From Android Q, direct writes to shared storage are replaced by MediaStore inserts, so
        // the branch picks the matching writer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result = saveImageToGallery1(context, bmp);
        } else {
            result = saveImageToGallery(context, bmp);
        }
        if (result) {
            Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes bmp as a JPEG at quality 60 to <external storage>/dearxy/<current millis>.jpg. mkdir
     * creates only that last folder. The return value is whatever compress reports; an IOException
     * gives false.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean result = false;
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            result = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * Saves bmp as a PNG through MediaStore into Pictures/winetalk, named
     * winetalk_<date-time>.png. The row is inserted as pending, the bytes are streamed in, and
     * only on success is it published by clearing the pending flag.
     */
    public static boolean saveImageToGallery1(Context context, Bitmap bmp) {
        // 存储图片到系统相册
        boolean saved = false;
        Long now = System.currentTimeMillis();
        String filename = String.format("winetalk_%s.png", new SimpleDateFormat("yyyyMMdd-HHmmss")
                .format(new Date(now)));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File
                .separator + "winetalk");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // MediaStore dates are in seconds, so milliseconds are divided by 1000; with now =
        // 1,000,000 ms, DATE_ADDED becomes 1,000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000);
        // 一天后过期
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (now + 86400000L) / 1000);
        // While pending, the entry is hidden from other apps, so a half-written image never shows
        // in the gallery.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            if (bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                saved = true;
            }
        } catch (IOException e) {
            // Save picture to system album failed.
            // Delete the task record.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null);
            }
            return false;
        }
        if (saved) {
            // Clearing first makes the update touch only the pending flag and the expiry;
            // publishing requires both, or the image would still disappear after a day.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            return true;
        }
        return false;
    }

    /**
     * Compresses the image behind originUri to at most 600x450 at quality 50 and returns the new
     * file's path; an IOException falls back to the uncompressed path.
     */
    public static String getCompressedPath(Context context, Uri originUri) {
        try {
            File compressedImageFile = new Compressor(context)
                    .setQuality(50)
                    .setMaxWidth(600)
                    .setMaxHeight(450)
                    .compressToFile(new File(getPath(context, originUri)));
            return compressedImageFile.getPath();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return getPath(context, originUri);
    }

    /**
     * Resolves a content Uri to a file path through PathUtils.getPathByUri4kitkat.
     */
    public static String getPath(Context context, Uri oldPath) {
        return PathUtils.getPathByUri4kitkat(context, oldPath);

    }

}
