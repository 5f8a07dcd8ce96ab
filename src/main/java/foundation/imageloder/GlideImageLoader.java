/*
 * Wraps a single ImageView. create builds a loader for it, and each loadImage call starts a new
 * Glide request aimed at that view.
 */
package foundation.imageloder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture into one ImageView with Glide, showing the placeholder while loading and when
 * the address is empty or fails.
 */
public class GlideImageLoader {

    public final ImageView imageView;

    public GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public void loadImage(String url, int placeholderResId) {
        // The same resource serves as both placeholder and error image, so a failed or empty
        // address looks the same as one still loading.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
