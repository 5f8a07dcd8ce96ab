/*
 * Saves camera and album bitmaps as JPEG files and shrinks or enlarges images for display.
 * savePicToLocal and getBitmapByFile both write through saveBitmap, and both report failure as an
 * empty string rather than null or an exception. getBitmapByFile reads the image in two passes: it
 * first reads only the size to pick a power-of-two sample, then decodes and scales exactly to fit.
 * getBigPic works on an in-memory bitmap and returns a drawable stretched to the screen width.
 */
package com.lanlatro.epark.util.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.lanlatro.epark.ParkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 拍照、相册图片的处理：保存到本地、按尺寸压缩、按屏幕宽度放大显示
 */
public class CameraBitmapUtils {

    /**
     * 相册中的一张图片
     */
    public static class AlbumPhoto {
        private String imageId;
        private String imagePath;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    /**
     * 把bitmap存到应用缓存的img目录
     *
     * @return 文件路径，失败时为空字符串
     */
    public static String savePicToLocal(Bitmap bmp) {
        // The folder lives under getCacheDir's directory; a failed mkdirs is not reported here and
        // only shows up later as saveBitmap returning false.
        File dir = new File(getCacheDir(), "img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current time in milliseconds, so two saves in the same millisecond would
        // write to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Quality 90 is used for fresh saves, while getBitmapByFile re-saves at 80.
        return saveBitmap(bmp, file, 90) ? file.getPath() : "";
    }

    /**
     * 把图片文件压缩到不超过width×height（保持比例）
     *
     * @param isNewFile true：存为新文件；false：覆盖原文件
     * @return 压缩后的文件路径，失败时为空字符串
     */
    public static String getBitmapByFile(String path, int width, int height, boolean isNewFile) {
        if (path == null || !new File(path).exists()) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels, so even a huge photo is cheap to measure.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles only while both halved sides still reach the target. Example: a
        // 4000x3000 photo with a target of 800x600 gives 2 (2000x1500), then 4 (1000x750), and
        // stops because 500 is below 800. The image then decodes at about 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // This second pass decodes real pixels at the chosen sample; it returns null for a file
        // that is not a decodable image, which ends in an empty string.
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        if (bmp == null) {
            return "";
        }
        // The factor never exceeds 1, so small images are never enlarged. In the example above,
        // min(800/1000, 600/750) = 0.8, which gives exactly 800x600.
        float scale = Math.min(1f, Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scale), Math.round(bmp.getHeight() * scale), true);
            // createScaledBitmap can hand back the same object when the size does not change, so
            // the original is recycled only when a new bitmap was made.
            if (scaled != bmp) {
                bmp.recycle();
            }
            bmp = scaled;
        }
        // A new file goes in the same folder under a millisecond name; otherwise the source file
        // is overwritten, which is possible because its pixels are already fully decoded.
        File out = isNewFile ? new File(new File(path).getParentFile(), System.currentTimeMillis() + ".jpg") : new File(path);
        boolean saved = saveBitmap(bmp, out, 80);
        // The bitmap is recycled whether or not the save worked, so callers get only the path and
        // never a bitmap.
        bmp.recycle();
        return saved ? out.getPath() : "";
    }

    /**
     * 按屏幕宽度缩放图片用于大图显示
     */
    public static BitmapDrawable getBigPic(Bitmap bitmap, Activity activity) {
        // A zero width is rejected here because the height calculation below divides by it.
        if (bitmap == null || bitmap.getWidth() <= 0) {
            return null;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // The product is done in long to avoid int overflow on tall images. Example: a 500x1000
        // bitmap on a 1080-pixel-wide screen gives 1000*1080/500 = 2160.
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        // If the computed size is not positive, the original bitmap is wrapped unscaled instead of
        // calling createScaledBitmap with a zero size.
        if (width <= 0 || height <= 0) {
            return new BitmapDrawable(activity.getResources(), bitmap);
        }
        return new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    private static File getCacheDir() {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        File dir = ParkApplication.getInstance().getExternalCacheDir();
        return dir != null ? dir : ParkApplication.getInstance().getCacheDir();
    }

    private static boolean saveBitmap(Bitmap bmp, File file, int quality) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result is compress's own success flag. Any exception, such as a missing folder,
            // becomes false, and errors while closing the stream are ignored.
            return bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
