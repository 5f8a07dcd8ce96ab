/*
 * Starts the system picker from a fragment. When the host forwards onActivityResult, it turns the
 * returned Uri into a file path before notifying the listener. The listener is optional and may be
 * set at any time before the result arrives.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * 打开系统相册选图，选中后回调图片的Uri和文件路径
 */
public class GalleryManager {
    /**
     * Lets onGalleryResult ignore results that belong to other requests of the same page.
     */
    private static final int REQUEST_CODE_GALLERY = 0x49;
    private OnGalleryResultListener mOnGalleryResultListener;

    public void setOnGalleryResultListener(OnGalleryResultListener listener) {
        mOnGalleryResultListener = listener;
    }

    public void toGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * 由页面的onActivityResult转入；只处理相册的请求码
     */
    public void onGalleryResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_GALLERY || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String path = null;
        // A file Uri already carries the path; other Uris are looked up in MediaStore's DATA
        // column, and path stays null if the query returns no row.
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }
        // The listener is called even when no path was found, with path null, so it must fall back
        // to the Uri.
        if (mOnGalleryResultListener != null) {
            mOnGalleryResultListener.onGalleryResult(uri, path);
        }
    }

    public interface OnGalleryResultListener {
        void onGalleryResult(Uri uri, String path);
    }
}
