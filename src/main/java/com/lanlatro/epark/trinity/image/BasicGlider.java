/*
 * Wraps one Glide drawable request that the constructor builds from the application context and a
 * model, with full disk caching and no animation. The chainable setters change that same request
 * and return this, cast to the GlideType parameter, so a subclass keeps its own type through a
 * chain. A chain ends with into(view) or preload(), or switches to asBitmap() or asGif().
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.trinity.image.transform.CircleTransform;
import com.lanlatro.epark.trinity.image.transform.RoundTransform;

/**
 * Describe:基础图片加载类
 */
public class BasicGlider<GlideType extends BasicGlider, ModelType> {
    private Context context;
    private DrawableTypeRequest<ModelType> builder;

    BasicGlider(Context context, ModelType model) {
        // Glide.with on the application context ties the request to the application's lifetime
        // rather than to an activity's.
        this.context = context.getApplicationContext();
        this.builder = Glide.with(this.context).load(model);
        // These settings sit on the shared builder, so every later call on this object starts from
        // full disk caching and no animation.
        this.builder.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
    }

    public Context getContext() {
        return context;
    }

    public DrawableTypeRequest<ModelType> asDefault() {
        return builder;
    }

    public BitmapTypeRequest<ModelType> asBitmap() {
        return asDefault().asBitmap();
    }

    public GifTypeRequest<ModelType> asGif() {
        return asDefault().asGif();
    }

    public Target<GlideDrawable> preload() {
        return asDefault().preload();
    }

    public Target<GlideDrawable> into(ImageView view) {
        return asDefault().into(view);
    }

    /**
     * Sets one resource as both the error and the placeholder image, and returns whatever
     * placeholder returns.
     */
    public GlideType drawable(@DrawableRes int resourceId) {
        error(resourceId);
        return placeholder(resourceId);
    }

    public GlideType placeholder(@DrawableRes int resourceId) {
        asDefault().placeholder(resourceId);
        // The unchecked cast gives back the subclass type named by GlideType, so chained calls
        // keep that subclass's methods.
        return (GlideType) this;
    }

    public GlideType error(@DrawableRes int resourceId) {
        asDefault().error(resourceId);
        return (GlideType) this;
    }

    public GlideType centerCrop() {
        asDefault().centerCrop();
        return (GlideType) this;
    }

    /**
     * The bordered form uses RoundTransform with the given border, while the form without an
     * argument uses CircleTransform.
     */
    public GlideType circle(int border) {
        asDefault().transform(new RoundTransform(getContext(), border));
        return (GlideType) this;
    }

    public GlideType circle() {
        asDefault().transform(new CircleTransform(getContext()));
        return (GlideType) this;
    }

    public GlideType listener(RequestListener<ModelType, GlideDrawable> listener) {
        asDefault().listener(listener);
        return (GlideType) this;
    }
}
