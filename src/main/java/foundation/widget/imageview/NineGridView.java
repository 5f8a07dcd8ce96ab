/*
 * Lays out up to MAX_SIZE cells in three equal columns with a 4 dp gap. setImagesData rebuilds the
 * children through the adapter, tagging each cell with its index in a NineGridClickListener.
 * onMeasure derives the square cell size from the available width and the height from rowCount.
 * onLayout places child i at column i % 3, row i / 3. The adapter must be set before
 * setImagesData, or the view stays hidden.
 */
package foundation.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.view.image.NineGridAdapter;
import app.view.image.NineGridClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine items shown as pictures in a grid of three columns; the adapter makes the cells,
 * loads their pictures and handles a click on one.
 */
public class NineGridView<T> extends ViewGroup {
    public static final int MAX_SIZE = 9;

    public NineGridAdapter<T> adapter;
    public ArrayList<T> imageList = new ArrayList<>();
    /**
     * 4 dp in pixels, used between columns and between rows.
     */
    public final int gap;
    /**
     * Set by setImagesData and read by onMeasure to size the grid height.
     */
    public int rowCount;
    public int gridSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public static <T> NineGridAdapter<T> getAdapter(NineGridView<T> gridView) {
        return gridView.adapter;
    }

    public static <T> ArrayList<T> getImageList(NineGridView<T> gridView) {
        return gridView.imageList;
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        // A fresh list, so a list returned earlier by getImageList keeps the old items.
        imageList = new ArrayList<>();
        // Null or empty data, or no adapter, hides the grid and leaves it with no cells.
        if (list == null || list.isEmpty() || adapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(list.size(), MAX_SIZE);
        imageList.addAll(list.subList(0, count));
        // Ceiling of count / 3, e.g. 7 items give 3 rows.
        rowCount = (count + 2) / 3;
        for (int i = 0; i < count; i++) {
            GridImageView imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new NineGridClickListener(this, i));
            addView(imageView);
            adapter.loadImage(getContext(), imageView, imageList.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            // The width is taken from the spec whatever its mode; e.g. width 316, no padding and a
            // gap of 8 give cells of 100.
            gridSize = (width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
            // Two rows at size 100 with gap 8 give 208 plus vertical padding; with no children the
            // height stays 0.
            height = gridSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                // Every cell is forced to an exact square of gridSize.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // E.g. i = 4 lies in column 1, row 1, so with cells of 100 and a gap of 8 it starts
            // 108 px right and 108 px down from the padding.
            int left = (gridSize + gap) * (i % 3) + getPaddingLeft();
            int top = (gridSize + gap) * (i / 3) + getPaddingTop();
            child.layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
