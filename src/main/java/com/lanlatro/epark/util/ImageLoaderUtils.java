/*
 * Wraps the Universal Image Loader singleton for the app. It initializes the global configuration
 * on first use. It turns plain file paths into file URIs and passes them, with shared default
 * options, either to an ImageView or to a listener.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 功能:图片加载帮助类
 */

public class ImageLoaderUtils {

    /**
     * A new builder is made on every call. imageScaleType is set twice, and the later
     * IN_SAMPLE_INT replaces EXACTLY. RGB_565 uses two bytes per pixel instead of four. Images are
     * cached in memory and on disk, and EXIF orientation is applied.
     */
    private static DisplayImageOptions.Builder createDefaultDisplayImageOptionsBuilder() {
        DisplayImageOptions.Builder defaultbuilder = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).resetViewBeforeLoading(false).bitmapConfig(
                        Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        return defaultbuilder;
    }




    /**
     * 初始化ImageLoader
     */
    private static void initImageLoader(Context context) {
        // Loader threads run one step below normal priority. LIFO order loads the most recently
        // requested images first.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 1).tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoaderConfiguration config = builder.build();
        ImageLoader.getInstance().init(config);// 全局初始化此配置
    }

    private static ImageLoader getImagerLoader(Context context) {
        // The configuration is applied only while the singleton is uninitialized, so the first
        // caller's context is the one used.
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(context);
        }
        return ImageLoader.getInstance();
    }

    /**
     * Only the memory cache is cleared; the disk cache stays.
     */
    public static void clearCache(Context context) {
        getImagerLoader(context).clearMemoryCache();
    }

    /**
     * 加载图片
     * filePath为本地文件路径或http(s)地址
     */
    public static void displayImage(Context context, ImageView imageView, String filePath) {
        // A null or empty path returns before any request, so the view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(filePath))
            return;

        filePath = filePath.trim();
        if (!filePath.startsWith("http://") && !filePath.startsWith
                ("https://"))
            filePath = "file://" + filePath;

        getImagerLoader(context).displayImage(filePath, imageView,
                createDefaultDisplayImageOptionsBuilder().build());
    }

    /**
     * Decodes the image and hands it to the listener instead of a view. A null or empty path
     * returns without calling the listener at all.
     */
    public static void loadImage(Context context,String filePath,ImageLoadingListener imageLoadingListener){

        if (TextUtils.isEmpty(filePath))
            return;

        filePath = filePath.trim();
        if (!filePath.startsWith("http://") && !filePath.startsWith
                ("https://"))
            filePath = "file://" + filePath;

        getImagerLoader(context).loadImage(filePath, createDefaultDisplayImageOptionsBuilder().build(), imageLoadingListener);
    }

}
