/*
 * Keeps the ImageView so that into() needs no argument; the view's own context is passed to the
 * base loader.
 */
package com.lanlatro.epark.trinity.image;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

/**
 * Describe:加载到一个ImageView的图片加载类
 */
public class ImageGlider<ModelType> extends BasicGlider<ImageGlider<ModelType>, ModelType> {
    private ImageView view;

    /**
     * Package-private, so callers outside the package go through Glider.with.
     */
    ImageGlider(ImageView view, ModelType model) {
        super(view.getContext(), model);
        this.view = view;
    }

    public Target<GlideDrawable> into() {
        return into(view);
    }
}
