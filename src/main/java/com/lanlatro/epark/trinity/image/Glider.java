package com.lanlatro.epark.trinity.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Describe:图片加载入口，按控件或上下文创建一次加载请求
 */
public class Glider {

    /**
     * 加载到指定控件，配置完成后调用into()
     */
    public static <ModelType> ImageGlider<ModelType> with(ImageView view, ModelType model) {
        return new ImageGlider<>(view, model);
    }

    /**
     * 不指定控件的加载（如下载、预加载）
     */
    public static <ModelType> BasicGlider<BasicGlider, ModelType> with(Context context, ModelType model) {
        return new BasicGlider<>(context, model);
    }
}
