// Stand-in for PhotoSelector (com.mehayou.photoselector, not served): takes a photo with the camera
// or picks one from the gallery, optionally crops it with the system's crop screen, compresses it
// to the given size in bytes when larger, and hands the resulting file to the Callback. The host
// passes its onActivityResult calls on.
package com.mehayou.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoSelector {
    private static final int REQUEST_CAMERA = 0x5a1;
    private static final int REQUEST_GALLERY = 0x5a2;
    private static final int REQUEST_CROP = 0x5a3;

    private final Activity mActivity;
    private final Callback mCallback;
    private final int mCompressFileSize;
    private final boolean mCrop;
    private final int mCropOutputX, mCropOutputY, mCropAspectX, mCropAspectY;
    private File mCameraFile;
    private File mCropFile;

    private PhotoSelector(Builder builder) {
        mActivity = builder.activity;
        mCallback = builder.callback;
        mCompressFileSize = builder.compressFileSize;
        mCrop = builder.crop;
        mCropOutputX = builder.cropOutputX;
        mCropOutputY = builder.cropOutputY;
        mCropAspectX = builder.cropAspectX;
        mCropAspectY = builder.cropAspectY;
    }

    public void toCamera() {
        mCameraFile = newFile("CAMERA");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file;
        if (requestCode == REQUEST_CAMERA) {
            file = mCameraFile;
        } else if (requestCode == REQUEST_GALLERY) {
            file = data == null || data.getData() == null ? null : copyToFile(data.getData());
        } else if (requestCode == REQUEST_CROP) {
            deliver(mCropFile);
            return;
        } else {
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }
        if (mCrop) {
            mCropFile = newFile("CROP");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uriOf(file), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", mCropAspectX);
            intent.putExtra("aspectY", mCropAspectY);
            if (mCropOutputX > 0 && mCropOutputY > 0) {
                intent.putExtra("outputX", mCropOutputX);
                intent.putExtra("outputY", mCropOutputY);
            }
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mCropFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mActivity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            deliver(file);
        }
    }

    private void deliver(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (mCompressFileSize > 0 && file.length() > mCompressFileSize) {
            mCallback.onCompressStart(file);
            File out = compress(file);
            mCallback.onCompressComplete(file, out);
            file = out;
        }
        mCallback.onImageResult(file);
    }

    /** Re-encodes as JPEG, lowering the quality and then the size until it fits. */
    private File compress(File src) {
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
        if (bitmap == null) {
            return src;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (bytes.size() <= mCompressFileSize) {
                break;
            }
            if (quality > 10) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            } else {
                break;
            }
        }
        File out = newFile("COMPRESS");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
            return out;
        } catch (IOException e) {
            return src;
        }
    }

    private File copyToFile(Uri uri) {
        File file = newFile("GALLERY");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private File newFile(String prefix) {
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        try {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public interface Callback {
        void onCompressStart(File fromFile);

        void onCompressComplete(File srcFile, File outFile);

        /** @return true when the file was used */
        boolean onImageResult(File file);
    }

    public static class Builder {
        private final Activity activity;
        private final Callback callback;
        private int compressFileSize;
        private boolean crop;
        private int cropOutputX, cropOutputY;
        private int cropAspectX = 1, cropAspectY = 1;

        public Builder(Activity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public Builder setCompressFileSize(int compressFileSize) {
            this.compressFileSize = compressFileSize;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCropOutput(int x, int y) {
            this.cropOutputX = x;
            this.cropOutputY = y;
            return this;
        }

        public Builder setCropAspect(int x, int y) {
            this.cropAspectX = x;
            this.cropAspectY = y;
            return this;
        }

        public PhotoSelector build() {
            return new PhotoSelector(this);
        }
    }
}
