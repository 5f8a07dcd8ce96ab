/*
 * Static entry points that choose the loader type from the target: an ImageView gives an
 * ImageGlider that already knows where to draw, and a Context gives a plain BasicGlider.
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Describe:图片加载入口，按目标创建加载类
 */
public class Glider {

    /**
     * 加载到指定ImageView，设置完成后调用into()
     */
    public static <ModelType> ImageGlider<ModelType> with(ImageView view, ModelType model) {
        return new ImageGlider<>(view, model);
    }

    /**
     * 不指定目标的加载(如只下载文件)，通过asDefault()拿到请求
     */
    public static <ModelType> BasicGlider<BasicGlider, ModelType> with(Context context, ModelType model) {
        return new BasicGlider<>(context, model);
    }
}
