/*
 * Places children with one wrapping rule used twice. onMeasure adds child widths along a line
 * until the next child would pass the inner width, then starts a new line whose height is that of
 * its tallest child; onLayout repeats the same walk to set each child's bounds. Both passes skip
 * GONE children and count margins, so every child must carry MarginLayoutParams, which the
 * layout-params overrides guarantee. createTagText makes the plain tag view used by the
 * subclasses.
 */
package foundation.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its children out left to right and wraps to a new line when a line is full.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width available to children; under an UNSPECIFIED mode it has no meaning, so
        // wrapping is turned off and every child stays on one line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing 0 as used space measures each child against the full inner width, because
            // measureChildWithMargins itself removes padding and margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A line only breaks when it already holds a child, so a child wider than maxWidth
            // sits alone on its own line. With maxWidth 300 and three children 120 wide, the third
            // gives 360 > 300: line one is 240 wide and line two starts at 120.
            if (!unbounded && lineWidth + childWidth > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line is never closed inside the loop, so its width and height are added here
        // along with the padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY size win and caps the content size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test here must match the one in onMeasure, or the lines placed here would
        // differ from the height that was measured.
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins push the child in from its slot, and the slot's width is the child's width
            // plus both horizontal margins.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * A plain tag: the text with some room around it.
     */
    public TextView createTagText(CharSequence text) {
        // This is 6dp in pixels; at a density of 2 it gives 12 pixels of vertical padding, 24 of
        // horizontal padding and a 12-pixel margin on each side.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, padding, padding, padding);
        tagView.setLayoutParams(lp);
        return tagView;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, so their layout_margin values are
        // kept and the casts in onMeasure and onLayout hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Anything else is rejected here, so addView converts it through
        // generateLayoutParams(LayoutParams), which keeps the width and height.
        return p instanceof MarginLayoutParams;
    }
}
