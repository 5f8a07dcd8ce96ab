/*
 * Abstract hooks a nine-image grid relies on: creating each cell's image view, loading one item
 * into it, and handling a tapped cell given its index and the whole item list.
 */
package app.view.image;

import android.content.Context;
import android.widget.ImageView;

import foundation.widget.imageview.GridImageView;

import java.util.ArrayList;

public abstract class NineGridAdapter<T> {
    public abstract void loadImage(Context context, ImageView imageView, T item);

    public abstract void loadImages(Context context, ImageView imageView, int index, ArrayList<T> list);

    public abstract GridImageView createImageView(Context context);
}
