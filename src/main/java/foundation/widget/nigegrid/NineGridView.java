/*
 * setAdapter rebuilds all children, one ImageView per picture up to MAX_SIZE, and fixes the column
 * and row counts; onMeasure then derives a square cell size from the available width, and onLayout
 * places the cells row by row. Thumbnails are requested through the static imageLoader, which
 * every grid shares, and each cell's click listener carries that cell's index.
 */
package foundation.widget.nigegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.grid.listener.GridClickListener;

import java.util.List;

/**
 * Up to nine pictures in a grid of three columns (one picture is shown larger on its own).
 * Pictures are loaded through the ImageLoader set once for the app; a click goes to the adapter.
 */
public class NineGridView extends ViewGroup {
    public static final int MAX_SIZE = 9;
    /**
     * Static, so one loader serves every grid; while it is null, cells are still added but nothing
     * is loaded into them.
     */
    public static ImageLoader imageLoader;

    public NineGridViewAdapter adapter;
    public final int gridSpacing;
    public final int singleImageSize;
    public int columnCount;
    public int rowCount;
    public int gridWidth;
    public int gridHeight;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static NineGridViewAdapter adapterOf(NineGridView gridView) {
        return gridView.adapter;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> images = adapter == null ? null : adapter.getImageInfo();
        // A null adapter, null list or empty list hides the whole grid so it takes no space.
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Pictures beyond nine get no cell but stay in the adapter's list; e.g. 5 pictures give 3
        // columns and (5+2)/3 = 2 rows, while a single picture gets one column and one row.
        int count = Math.min(images.size(), MAX_SIZE);
        columnCount = count == 1 ? 1 : 3;
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new GridClickListener(this, i));
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageView, images.get(i).thumbnailUrl);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (getChildCount() > 0) {
            if (columnCount == 1) {
                gridWidth = Math.min(singleImageSize, totalWidth);
            } else {
                // E.g. width 1080 px, no padding and 9 px spacing (3dp at density 3) give cells of
                // (1080 - 18) / 3 = 354 px; a single picture would be min(750, 1080) = 750 px.
                gridWidth = (totalWidth - gridSpacing * (columnCount - 1)) / columnCount;
            }
            gridHeight = gridWidth;
            // The height covers all rows plus the gaps between them, e.g. 2 rows of 354 give 717
            // plus padding; with no children the height stays 0.
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column is i % columnCount and row is i / columnCount; e.g. index 4 with 3 columns
            // sits at column 1, row 1, so left and top are both 363 plus padding.
            int left = (gridWidth + gridSpacing) * (i % columnCount) + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * (i / columnCount) + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    /**
     * Loads pictures for the grid and the preview; set once with setImageLoader.
     */
    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, String url);

        Bitmap getCachedBitmap(String url);
    }
}
