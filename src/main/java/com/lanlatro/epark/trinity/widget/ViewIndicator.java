/*
 * Draws count rounded rectangles in a centred row, and the one at position uses the selected size
 * and colour. Every setter stores its value and calls notifyDataSetChanged or invalidate.
 * onMeasure and onDraw both use contentWidth, so the measured width and the drawn row agree.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面指示器：一排圆点，当前位置的圆点用选中颜色和选中尺寸
 */
public class ViewIndicator extends View {
    private int count;
    private int position;
    /*圆点尺寸(px)*/
    private float dotSize;
    private float selectWidth;
    private float selectHeight;
    /**
     * Unselected dots default to white at 0x66 alpha, the same alpha setColorResourcesForAlpha
     * applies.
     */
    private int normalColor = 0x66FFFFFF;
    private int selectColor = 0xFFFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = dp(6);
        selectWidth = dotSize;
        selectHeight = dotSize;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        // Shrinking count to or below the current position moves the selection back to 0.
        if (position >= count) position = 0;
        notifyDataSetChanged();
    }

    public int getCount() {
        return count;
    }

    public void to(int position) {
        // No range check is made; a position outside 0 to count-1 leaves every dot drawn
        // unselected.
        this.position = position;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return position;
    }

    /**
     * 圆点尺寸，单位dp
     */
    public void setSize(int dp) {
        dotSize = dp(dp);
        selectWidth = dotSize;
        selectHeight = dotSize;
        notifyDataSetChanged();
    }

    /**
     * 选中圆点的宽高，取自integer资源，单位dp
     */
    public void setSizeSelectResources(int widthRes, int heightRes) {
        selectWidth = dp(getResources().getInteger(widthRes));
        selectHeight = dp(getResources().getInteger(heightRes));
        notifyDataSetChanged();
    }

    /**
     * 选中为该颜色，未选中为该颜色的半透明
     */
    public void setColorResourcesForAlpha(int colorRes) {
        int color = getResources().getColor(colorRes);
        // Keeps the colour's RGB and replaces its alpha with 0x66, so 0xFF3366CC gives 0x663366CC
        // for unselected dots.
        setDrawableColor((color & 0x00FFFFFF) | 0x66000000, color);
    }

    public void setDrawableColor(int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        invalidate();
    }

    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    private float contentWidth() {
        int n = getCount();
        // Counts n-1 plain dots, each followed by a gap of dotSize, plus the selected width. With
        // dotSize 12px, selectWidth 24px and 3 dots: 2*12*2+24 = 72px.
        return n <= 0 ? 0 : (n - 1) * dotSize * 2 + selectWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        // Height fits the taller of the plain and selected dots.
        int h = (int) Math.ceil(Math.max(dotSize, selectHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getCount();
        int current = getPosition();
        // Starting at half the spare width centres the row in the full view width.
        float x = (getWidth() - contentWidth()) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            boolean selected = i == current;
            float w = selected ? selectWidth : dotSize;
            float h = selected ? selectHeight : dotSize;
            paint.setColor(selected ? selectColor : normalColor);
            rect.set(x, cy - h / 2f, x + w, cy + h / 2f);
            // Radius is half the shorter side, so equal sides give circles and a wider selected
            // dot gives a pill.
            float r = Math.min(w, h) / 2f;
            canvas.drawRoundRect(rect, r, r, paint);
            // Advancing by the dot's own width plus a dotSize gap matches the sum in contentWidth.
            x += w + dotSize;
        }
    }
}
