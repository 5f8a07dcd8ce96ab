/*
 * A ViewGroup that lays out children left to right and wraps them onto new lines, with a gap of 6
 * dp both between items and between lines. addTextViewDrawble rebuilds the children as small text
 * tags from discount descriptions. onMeasure and onLayout run the same wrapping walk over visible
 * children: the first computes the total size, and the second places each child at the positions
 * that walk produces.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.RoadDataModel;

import java.util.List;

/**
 * 泊位优惠标签的流式布局：子View从左到右排列，一行放不下时换行
 */
public class BenthFlowLayout extends ViewGroup {

    private final int mSpacing;

    public BenthFlowLayout(Context context) {
        this(context, null);
    }

    public BenthFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is converted from 6 dp to pixels once, in the constructor.
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /**
     * 用优惠说明生成标签，替换原有的标签
     */
    public void addTextViewDrawble(Context context, List<RoadDataModel.DataEntity.DiscountInfo> list) {
        // Existing tags are removed first, so each call shows only the list passed in; a null list
        // would throw in the loop.
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (RoadDataModel.DataEntity.DiscountInfo info : list) {
            // Null entries and entries without a description are skipped, not shown as empty tags.
            if (info == null || info.discountdesc == null) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(info.discountdesc);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setBackgroundResource(R.drawable.background_corner_04_selector);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width available for content. It is ignored when the mode is UNSPECIFIED,
        // because the spec size means nothing then.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the parent's own specs, which accounts for padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A new line starts only if the line already has an item and adding the gap and this
            // child would overflow. Example with a max width of 300, a gap of 6 and three 100-wide
            // tags: 100, then 206, then 312 > 300, so the third tag wraps. The first line's height
            // plus the gap is added to the total.
            if (!unbounded && lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
                totalHeight += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only between items, never before the first item on a line.
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        // The last line's height is added after the loop, since only wraps add heights inside it.
        totalHeight += lineHeight;
        // resolveSize uses the spec size under EXACTLY and caps the value at the spec under
        // AT_MOST.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is relative to this view's own left edge, matching the padding-relative
        // x coordinates used below.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child wraps only if it is not first on its line and its right edge would pass the
            // limit, so a single oversized tag still gets a line to itself.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
