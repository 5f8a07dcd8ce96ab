/*
 * Pager adapter for the full-screen preview that builds one zoomable page for each ImageInfo. Each
 * page first shows a cached bitmap or a placeholder, then asks the grid's image loader for the big
 * image URL. The pager's setPrimaryItem callback records the visible page, which
 * getPrimaryImageView and getCurrentView expose. A tap on any photo is passed to the hosting
 * activity.
 */
package app.grid.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

import app.photo.PhotoAttacher;

import foundation.widget.nigegrid.ImageInfo;
import foundation.widget.nigegrid.NineGridView;
import foundation.widget.nigegrid.preview.ImagePreviewActivity;
import foundation.zoom.PhotoView;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter implements PhotoAttacher.OnPhotoTapListener {
    public List<ImageInfo> images;
    public Context context;
    /**
     * Null until the pager calls setPrimaryItem, so getPrimaryImageView must not be called before
     * the first page is shown.
     */
    public View currentView;

    public PreviewPagerAdapter(Context context, List<ImageInfo> images) {
        this.images = images;
        this.context = context;
    }

    public ImageView getPrimaryImageView() {
        return currentView.findViewById(ViewIds.pv);
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, matched by the object it returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page's key object is its own root view, as returned by instantiateItem.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
        PhotoView photoView = view.findViewById(ViewIds.pv);
        ImageInfo imageInfo = images.get(position);
        photoView.setOnPhotoTapListener(this);
        // The cached bitmap fills the page at once while displayImage loads the big image.
        loadImage(imageInfo, photoView);
        NineGridView.getImageLoader().displayImage(view.getContext(), photoView, imageInfo.bigImageUrl);
        container.addView(view);
        return view;
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    // Shows a cached bitmap (big image first, then thumbnail) or the default placeholder
    public final void loadImage(ImageInfo imageInfo, PhotoView photoView) {
        Bitmap bitmap = NineGridView.getImageLoader().getCachedBitmap(imageInfo.bigImageUrl);
        if (bitmap == null) {
            bitmap = NineGridView.getImageLoader().getCachedBitmap(imageInfo.thumbnailUrl);
        }
        if (bitmap == null) {
            photoView.setImageResource(R.drawable.ic_default_color);
        } else {
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The context must be the ImagePreviewActivity itself, or this cast throws
        // ClassCastException.
        ImagePreviewActivity activity = (ImagePreviewActivity) context;
        activity.onImageTap();
    }
}
