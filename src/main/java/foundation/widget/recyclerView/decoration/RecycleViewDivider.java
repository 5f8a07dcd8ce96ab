/*
 * Item decoration that reserves a gap after every child of a linear list and paints the theme's
 * list divider drawable into it. getItemOffsets and onDraw both take the gap's thickness from
 * size(), so the space reserved and the strip painted match. A divider is also drawn after the
 * last item.
 */
package foundation.widget.recyclerView.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin divider from the theme's list divider drawable. orientation is the direction of the line:
 * LinearLayoutManager.HORIZONTAL (0) draws a line under each row, VERTICAL (1) one right of each
 * column.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public final int orientation;

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        // Reads the divider from the context's theme. The drawable is null if the theme defines
        // none, and then a 1 px gap is still reserved but nothing is painted.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public int size() {
        if (divider == null) {
            return 1;
        }
        // Thickness is the drawable's height for horizontal lines and its width for vertical ones.
        // A drawable with no intrinsic size, such as a plain color that reports -1, falls back to
        // 1 px.
        int size = orientation == LinearLayoutManager.HORIZONTAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The strip starts just past the child's bottom margin and spans the parent's
                // width inside its padding. With a 2 px drawable and a child ending at y=100 with
                // margin 0, it covers y 100 to 102.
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
