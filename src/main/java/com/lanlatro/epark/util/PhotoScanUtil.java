/*
 * Decodes an image file in two passes, first reading only its size and then decoding at a
 * power-of-two downsample so the longer side is at most MAX_SIZE pixels.
 */
package com.lanlatro.epark.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 相册图片识别二维码前的读取：大图按比例缩小，避免占用过多内存
 */
public class PhotoScanUtil {

    /** 识别用图片的最大边长 */
    private static final int MAX_SIZE = 1024;

    public static Bitmap getBitmapByFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; for an
        // unreadable file they stay negative, the sample stays 1 and the second decode returns
        // null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            // The sample doubles until the longer side fits, e.g. 3000 px → 1500 → 750, giving 4.
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
