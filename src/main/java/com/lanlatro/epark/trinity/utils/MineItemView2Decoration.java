/*
 * Lays out GridLayoutManager items with 16dp outer gaps and draws a rounded colour card with an
 * 8dp radius behind every item except adapter position 0. getItemOffsets gives partial-span items
 * a wider edge inset and adds vertical room where full-width and partial-width rows meet. onDraw
 * then extends each card 14dp above and below and stretches it sideways into those insets. The
 * field hasSpace carries state from one getItemOffsets call to the next. With any other layout
 * manager no card is drawn and the default offsets apply.
 */
package com.lanlatro.epark.trinity.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 与屏幕两侧对齐的间隔
 */
public class MineItemView2Decoration extends RecyclerView.ItemDecoration {
    /**
     * Outer gap of 16dp. mGridSpace (24dp) is added to it at the edges of partial-span rows, and
     * mDrawableSpace (14dp) is how far a card reaches beyond its item.
     */
    private int mSpace;
    private int mGridSpace;
    private int mDrawableSpace;
    private Drawable mDrawable;

    /**
     * Set by the first item of a new row when that row and the row above differ in being
     * full-span, then read by the later items of that row. It is cleared on row 0, on a row change
     * without that difference, and after the last item.
     */
    private boolean hasSpace;

    public MineItemView2Decoration(Context context, @ColorRes int color) {
        mSpace = dp2px(context, 16);
        mGridSpace = dp2px(context, 24);
        mDrawableSpace = dp2px(context, 14);

        int radius = dp2px(context, 8);
        // Eight equal radii round all four corners, and the null inner shapes make the drawable a
        // solid fill.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(context.getResources().getColor(color));
        mDrawable = shapeDrawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // 绘制
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // The first adapter item never gets a background drawn.
                if (parent.getChildLayoutPosition(child) == 0) continue;
                final RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();

                int left = child.getLeft() - param.leftMargin;
                int right = child.getRight() + param.rightMargin;
                // Reaching mDrawableSpace beyond the item fills the extra top offsets set in
                // getItemOffsets.
                int top = child.getTop() - param.topMargin - mDrawableSpace;
                int bottom = child.getBottom() + param.bottomMargin + mDrawableSpace;

                int childIndex = parent.getChildLayoutPosition(child);
                int childCount1 = parent.getAdapter().getItemCount();
                int spanCount = gridLayoutManager.getSpanCount();
                int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(childIndex);
                int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(childIndex, spanCount);

                // 是否居中
                if (spanIndex == 0 && spanSize < spanCount) {
                    left = left - mGridSpace;
                }

                // If the next adapter item is in the same row, the card extends 28dp right.
                // Otherwise a partial-span card ends at the parent's right edge minus padding and
                // 16dp, and a full-span card keeps its own right edge.
                if (childIndex + 1 < childCount1) {
                    int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childIndex, spanCount);
                    int spanGroupIndex1 = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childIndex + 1, spanCount);

                    if (spanGroupIndex == spanGroupIndex1) {
                        right = right + mDrawableSpace * 2;
                    } else {
                        if (spanSize < spanCount) {
                            right = parent.getRight() - parent.getPaddingRight() - mSpace;
                        }
                    }
                } else {
                    if (spanSize < spanCount) {
                        right = parent.getRight() - parent.getPaddingRight() - mSpace;
                    }
                }

                // 因为已经在getItemOffsets中计算了dividview 的偏移位置 这里根据偏移后的进行绘制
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            int childCount = parent.getAdapter().getItemCount();
            int childLayoutPosition = parent.getChildLayoutPosition(view);

            // 一、左右间隔偏移
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(childLayoutPosition, spanCount);
            int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childLayoutPosition, spanCount);
            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(childLayoutPosition);

            int space = mSpace;

            // 是否居中
            if (spanSize < spanCount) {
                int tempSpace = space + mGridSpace;
                // 居中时，间距 = 间距 + 分割线的宽度
                outRect.left = tempSpace - spanIndex * tempSpace / spanCount * 2;
                outRect.right = (spanIndex + spanSize) * tempSpace / spanCount * 2 - tempSpace;
            } else {
                // 平均宽度 = 总间隔 / spanCount
                // 当前的左边距 = 当前角标 * 平均宽度
                // 右边距 = (当前角标 + 跨度大小) * 平均宽度

                outRect.left = space - spanIndex * space / spanCount;
                outRect.right = (spanIndex + spanSize) * space / spanCount;
            }

            // 二、上下间隔偏移
            if (spanGroupIndex == 0) {
                hasSpace = false;
                outRect.top = space;
            } else {

                // Position minus one is valid here, because a row index above 0 implies a position
                // above 0.
                int spanGroupIndex1 = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childLayoutPosition - 1, spanCount);

                if (spanGroupIndex != spanGroupIndex1) {

                    int spanSize1 = gridLayoutManager.getSpanSizeLookup().getSpanSize(childLayoutPosition - 1);

                    // True only across a boundary between a full-span row and a partial-span row,
                    // in either direction.
                    hasSpace = (spanSize == spanCount && spanSize1 < spanCount) || (spanSize1 == spanCount && spanSize < spanCount);

                    if (hasSpace) {
                        // 如果不是一行 -- 设置偏移
                        if (spanGroupIndex1 == 0) {
                            outRect.top = space + mDrawableSpace;
                        } else {
                            outRect.top = space + mDrawableSpace * 2;
                        }
                    }
                } else {
                    // Later items of the same row follow the first item's decision through
                    // hasSpace, but get only one extra 14dp.
                    if (hasSpace)
                        outRect.top = space + mDrawableSpace;
                }
            }

            // The last adapter item gets room below for its card's bottom reach, and hasSpace is
            // reset for the next pass.
            if (childLayoutPosition == childCount - 1) {
                outRect.bottom = space + mDrawableSpace;
                hasSpace = false;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * Rounds to the nearest pixel: 14dp at density 2.75 is 38.5, and adding 0.5 then truncating
     * gives 39.
     */
    private int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
