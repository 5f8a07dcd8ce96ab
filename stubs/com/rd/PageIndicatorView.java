// Stand-in for PageIndicatorView (com.rd, not served): a row of dots, one per page, the selected one
// highlighted; it follows the ViewPager named by its piv_viewPager attribute, if any.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mPadding;
    private int mViewPagerId;
    private int mCount;
    private int mSelection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPadding = 8 * density;
        int attr = context.getResources().getIdentifier("piv_viewPager", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            mViewPagerId = a.getResourceId(0, 0);
            a.recycle();
        }
    }

    public void setCount(int count) {
        mCount = count;
        if (mSelection >= count) {
            mSelection = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        mSelection = Math.max(0, Math.min(position, mCount - 1));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This stub only follows page changes of the named ViewPager and never reads its adapter,
        // so setCount must still be called; PageIndicatorView takes the dot count from the pager's
        // adapter itself.
        View view = mViewPagerId == 0 ? null : getRootView().findViewById(mViewPagerId);
        if (view instanceof ViewPager) {
            ((ViewPager) view).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setSelection(position);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = getPaddingLeft() + mRadius;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mPadding;
        }
    }
}
