/*
 * Draws grid dividers for a RecyclerView. getItemOffsets reserves room below every item and to the
 * right of all but the last column of a row. onDraw paints the divider drawable into the bottom
 * and right strips of each visible child. Both take the divider's size from its intrinsic width
 * and height, so a drawable with no intrinsic size gives zero offsets and draws nothing visible.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每项的右边和下边各画一条，宽高取分割线图片的固有尺寸
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    /**
     * 使用主题的 listDivider
     */
    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // This can be null if the theme defines no listDivider; the size helpers and onDraw treat
        // null as no divider.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    private int dividerWidth() {
        // getIntrinsicWidth returns -1 for drawables with no size, such as a plain color, so the
        // value is clamped to 0.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 0);
    }

    private int dividerHeight() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // The bottom strip is extended by the divider width so it also fills the corner where
            // it meets the right strip; for example, with a 2px divider, a child spanning 0–100
            // gets a bottom line from 0 to 102.
            int right = child.getRight() + params.rightMargin + dividerWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + dividerHeight());
            mDivider.draw(c);
            // 右边
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // This strip spans only the child's height plus its margins; the corner below it is
            // already covered by the bottom strip.
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + dividerWidth(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int right = dividerWidth();
        // 一行的最后一列不留右边
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                int spanCount = glm.getSpanCount();
                GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
                int spanIndex = lookup.getSpanIndex(position, spanCount);
                int spanSize = lookup.getSpanSize(position);
                // An item ends its row when its span index plus its span size reaches the span
                // count. For example, with 2 spans, an item at index 1 with size 1 gives 2 ≥ 2, so
                // right becomes 0, while the item at index 0 keeps the divider width.
                if (spanIndex + spanSize >= spanCount) {
                    right = 0;
                }
            }
        }
        outRect.set(0, 0, right, dividerHeight());
    }
}
