/*
 * Reserves a strip after every child and paints the theme's list divider into it, either below
 * rows or to the right of columns. When the theme has no divider, a flat grey ColorDrawable is
 * used instead. size() is shared by getItemOffsets and onDraw, so the reserved space and the
 * painted band always have the same thickness.
 */
package app.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线（系统 listDivider）；orientation 为 0 时在行与行之间画横线，否则在列之间画竖线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads the listDivider attribute from the context's theme; the TypedArray is recycled
        // right after the read because it is pooled.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable d = a.getDrawable(0);
        a.recycle();
        // A ColorDrawable has no intrinsic size and reports -1, so with this fallback size()
        // returns 1 pixel.
        divider = d != null ? d : new ColorDrawable(0xffe5e5e5);
    }

    public int size() {
        // Orientation 0 uses the drawable's height; every other value uses its width. A value of 0
        // or -1 becomes 1, so a strip is always reserved.
        int s = orientation == 0 ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // The space goes below every item, including the last one.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the currently attached children are visited. A single drawable is reused, so its
        // bounds must be set for each child just before it is drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                // The band starts below the child's bottom margin and spans the list width inside
                // its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
