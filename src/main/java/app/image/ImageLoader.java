/*
 * Wraps Glide in a small builder: the loader keeps a context, an optional target view and the URL,
 * and each load builds a fresh Glide request from them.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads pictures from URLs into image views through Glide:
 * {@code ImageLoader.with(context).load(url).into(view)}, or
 * {@code ImageLoader.with(view).load(url, placeholder)} for the view it was made with.
 */
public class ImageLoader {

    public final Context context;
    /**
     * load(String, int) draws into this view, so that form needs a loader made by with(ImageView).
     */
    public ImageView target;
    /**
     * Kept from the last load call; request reads it each time it builds.
     */
    public String url;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(ImageView view) {
        ImageLoader loader = new ImageLoader(view.getContext());
        loader.target = view;
        return loader;
    }

    public static ImageLoader from(Context context) {
        return with(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Loads into the view this loader was made with; the placeholder shows while loading and
     * stays when the URL is empty or fails.
     */
    public void load(String url, int placeholder) {
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(placeholder);
            return;
        }
        request().placeholder(placeholder).error(placeholder).into(target);
    }

    public void into(ImageView view) {
        request().into(view);
    }

    public DrawableRequestBuilder<String> request() {
        // Glide is bound to the loader's context, so the request follows that context's lifecycle.
        return Glide.with(context).load(url);
    }
}
