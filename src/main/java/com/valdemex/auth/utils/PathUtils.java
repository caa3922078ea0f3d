package com.valdemex.auth.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class PathUtils {
    /**
     * The file path of a picked image: file Uris as they are, media documents (KitKat's picker)
     * and other content Uris through the media store's data column; null if there is none.
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri) && "com.android.providers.media.documents".equals(uri.getAuthority()))
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Long.parseLong(DocumentsContract.getDocumentId(uri).split(":")[1]));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
