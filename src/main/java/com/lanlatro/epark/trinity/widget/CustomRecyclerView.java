/*
 * A RecyclerView that, after each layout pass, reports the measured height and vertical margins of
 * every attached child to a listener. It sums only the children the listener accepts and then
 * passes those totals to a completion callback. With a LinearLayoutManager, nothing is reported
 * unless the first visible position is 0.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可以对Item排版过程进行监听的RecyclerView
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * While this is null, layout passes skip all reporting.
     */
    private OnChildHeightListener mOnChildHeightListener;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs after super.onLayout so the children are already measured and positioned when
        // they are read.
        onChildHeightChanged();
    }

    private void onChildHeightChanged(){
        if(mOnChildHeightListener!=null) {
            LayoutManager mLayoutManager = getLayoutManager();
            if(mLayoutManager instanceof LinearLayoutManager) {
                // Any value other than 0 returns early, including NO_POSITION (-1) when there are
                // no items. Non-linear layout managers skip this check entirely.
                int first = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                if(first!=0) // 只处理第一页面数据
                    return;
            }
            int allChildHeight=0;
            int allChildMargin=0;
            int childHeight = 0;
            int childMargin = 0;
            // The loop covers only the attached children, and i is the child index, not the
            // adapter position.
            for (int i = 0; i < getChildCount(); i++) {
                childHeight=0;
                childMargin=0;
                View childView = getChildAt(i);
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // Children whose layout params are not MarginLayoutParams count as having a
                    // margin of 0.
                    childMargin = ((MarginLayoutParams) layoutParams).topMargin + ((MarginLayoutParams) layoutParams).bottomMargin;
                }
                childHeight = childView.getMeasuredHeight();
                // Returning false leaves this child out of both totals.
                if(mOnChildHeightListener.OnChildHeight(this, i, childHeight, childMargin)){
                    allChildHeight+=childHeight;
                    allChildMargin+=childMargin;
                }
            }
            // This is called even if no child was accepted, in which case both totals are 0.
            mOnChildHeightListener.OnChildHeightComplete(this, allChildHeight, allChildMargin);
        }
    }

    /**
     * Setting a new listener replaces the previous one, and passing null turns reporting off.
     */
    public void setOnChildHeightListener(OnChildHeightListener mOnChildHeightListener) {
        this.mOnChildHeightListener = mOnChildHeightListener;
    }

    public interface OnChildHeightListener{

        /**
         * 在 RecyclerView 排版某项看高度时回调该方法,返回true 表示 childHeight childMargin 计入总和
         */
        boolean OnChildHeight(RecyclerView parent,int index,int childHeight,int childMargin);

        /**
         * 所有子项处理完后回调,传入已计入的高度和外边距总和
         */
        void OnChildHeightComplete(RecyclerView parent,int allChildHeight,int allChildMargin);
    }

}
