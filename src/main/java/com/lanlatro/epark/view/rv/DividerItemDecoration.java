/*
 * Draws a line after each RecyclerView item and reserves the same space for it. getItemOffsets
 * adds getSize to the bottom of every item when vertical, or to the right otherwise. onDraw paints
 * the drawable into exactly that strip for each child on screen. getSize prefers a height given to
 * setHeight and otherwise falls back to the drawable's intrinsic height or width.
 */
package com.lanlatro.epark.view.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;

/**
 * 列表分割线：orientation 为 LinearLayoutManager.VERTICAL(1) 时在每项下方画横线，否则在右侧画竖线。
 * 分割线的图片由handleDrawableId()给出，子类可替换；高度默认取图片高度，可用setHeight指定(px)。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final Drawable mDivider;
    /**
     * -1 means unset. Any value of 0 or more, including 0, overrides the drawable's own size.
     */
    private int mHeight = -1;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // handleDrawableId runs inside this constructor, so a subclass override must not depend on
        // the subclass's own fields, which are not assigned yet.
        mDivider = ContextCompat.getDrawable(context, handleDrawableId());
    }

    /**
     * 分割线图片
     */
    public int handleDrawableId() {
        return R.drawable.divider_vertical_01;
    }

    public DividerItemDecoration setHeight(int height) {
        mHeight = height;
        return this;
    }

    private int getSize() {
        if (mHeight >= 0) {
            return mHeight;
        }
        if (mDivider == null) {
            // With no drawable and no height set, items get no gap.
            return 0;
        }
        return mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = getSize();
        // Every child on screen gets a line, including the last one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The strip starts below the child's bottom margin and spans the parent's width
                // between its paddings. For example, child bottom 100, margin 4 and size 2 give
                // top 104 and bottom 106.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, getSize());
        } else {
            outRect.set(0, 0, getSize(), 0);
        }
    }
}
