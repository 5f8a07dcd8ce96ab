package com.lanlatro.epark.view.rv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：纵向列表在每项下方、横向列表在每项右方画分割线（最后一项除外）。
 * 分割线图片默认取系统的listDivider，子类可用handleDrawableId换成自己的图片；setHeight设定分割线粗细(px)
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context mContext;
    private final int mOrientation;
    private Drawable mDivider;
    private int mHeight = -1;

    public DividerItemDecoration(Context context, int orientation) {
        mContext = context;
        mOrientation = orientation;
    }

    /**
     * 分割线图片资源，0为系统默认分割线
     */
    public int handleDrawableId() {
        return 0;
    }

    public DividerItemDecoration setHeight(int height) {
        mHeight = height;
        return this;
    }

    private Drawable getDivider() {
        if (mDivider == null) {
            int id = handleDrawableId();
            if (id != 0) {
                mDivider = ContextCompat.getDrawable(mContext, id);
            } else {
                TypedArray a = mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
                mDivider = a.getDrawable(0);
                a.recycle();
            }
        }
        return mDivider;
    }

    private int size() {
        if (mHeight >= 0) {
            return mHeight;
        }
        Drawable divider = getDivider();
        if (divider == null) {
            return 0;
        }
        int size = mOrientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDivider();
        if (divider == null) {
            return;
        }
        int size = size();
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
