/*
 * Starts the system camera app so that it writes a full-size photo into a given folder. capture()
 * picks the target file, hands it to the camera as EXTRA_OUTPUT and starts the camera with request
 * code 100. After that result arrives, the activity reads getPhoto() from the same helper
 * instance.
 */
package com.lanlatro.epark.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 调用系统相机拍照：照片存到指定目录，结果在onActivityResult的请求码100中返回
 */
public class CapturePhotoHelper {

    /** 拍照的请求码 */
    public static final int CAPTURE_PHOTO_REQUEST_CODE = 100;

    private final Activity mActivity;
    private final File mPhotoFolder;
    private File mPhotoFile;

    public CapturePhotoHelper(Activity activity, File photoFolder) {
        this.mActivity = activity;
        this.mPhotoFolder = photoFolder;
    }

    public void capture() {
        if (!mPhotoFolder.exists()) {
            mPhotoFolder.mkdirs();
        }
        // A new millisecond-named file replaces the previous target on every call, so getPhoto
        // always refers to the latest capture.
        mPhotoFile = new File(mPhotoFolder, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", mPhotoFile);
        } else {
            uri = Uri.fromFile(mPhotoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(intent, CAPTURE_PHOTO_REQUEST_CODE);
    }

    /**
     * @return 最近一次拍照的文件，未拍照时为null
     */
    public File getPhoto() {
        // The field is set before the camera starts, so it is non-null even after a cancelled
        // capture. Whether the file actually exists depends on what the camera app did.
        return mPhotoFile;
    }
}
