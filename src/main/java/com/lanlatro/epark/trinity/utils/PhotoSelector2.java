/*
 * Wraps PhotoSelector so each toCamera or toGallery call builds a fresh selector from the
 * Builder's current fields. The latest selector is kept in mSelector and receives forwarded
 * activity results. onActivityResult must therefore reach the same PhotoSelector2 that started the
 * request.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.Intent;

import com.mehayou.photoselector.PhotoSelector;

import java.io.File;

/**
 * Description：拍照/相册选图，和PhotoSelector相同，但裁剪等设置在每次拍照或选图时从Builder读取，
 * 所以build之后改Builder的设置（如setCrop）仍然生效
 */
public class PhotoSelector2 {
    private final Builder mBuilder;
    /**
     * Null until the first toCamera or toGallery; replaced on every call, so only the newest
     * request gets results.
     */
    private PhotoSelector mSelector;

    private PhotoSelector2(Builder builder) {
        mBuilder = builder;
    }

    public void toCamera() {
        mSelector = mBuilder.newSelector();
        mSelector.toCamera();
    }

    public void toGallery() {
        mSelector = mBuilder.newSelector();
        mSelector.toGallery();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any request are dropped.
        if (mSelector != null) {
            mSelector.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The same hooks as PhotoSelector's; onImageResult returns true when it consumes the file. */
    public interface Callback extends PhotoSelector.Callback {
    }

    public static class Builder {
        private final Activity activity;
        private final Callback callback;
        private int compressFileSize;
        private boolean crop;
        private int cropOutputX, cropOutputY;
        /**
         * The aspect defaults to 1:1; output size and compress size default to 0.
         */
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

        public PhotoSelector2 build() {
            return new PhotoSelector2(this);
        }

        private PhotoSelector newSelector() {
            PhotoSelector.Builder builder = new PhotoSelector.Builder(activity, callback);
            // A size of 0 or less leaves PhotoSelector's own compress setting in place.
            if (compressFileSize > 0) builder.setCompressFileSize(compressFileSize);
            // Crop values are copied at this moment, which is why Builder changes made after build
            // still apply to the next request.
            builder.setCrop(crop);
            builder.setCropOutput(cropOutputX, cropOutputY);
            builder.setCropAspect(cropAspectX, cropAspectY);
            return builder.build();
        }
    }
}
