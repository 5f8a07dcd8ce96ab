/*
 * Draws a vertical picker wheel over a list of strings and lets the user drag it to choose one.
 * Touch moves add up in scrollOffset, and onDraw paints the rows around currentItem shifted by
 * that offset. On release, settle turns the offset into whole rows, updates currentItem, clears
 * the offset and reports the index. Row height follows the text size, and the measured height is
 * that height times visibleCount.
 */
package com.lanlatro.epark.pub.nanjing.mywheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直拖动选择一项，松手后停在最近的一项并回调其下标
 */
public class MyWheelView extends View {

    /**
     * 选中项改变时回调
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public List<String> items = new ArrayList<>();
    /**
     * Sets the measured height, and halved plus one, how many rows onDraw paints on each side of
     * the center.
     */
    public int visibleCount = 7;
    public boolean cyclic = false;
    public int currentItem = 0;
    public OnItemSelectedListener listener;

    public Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 拖动中的偏移（像素），向上拖为正
     */
    public float scrollOffset = 0;
    public float lastY;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(0xff2a2a2a);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xffa8a8a8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        // A null list becomes empty; any other list is kept by reference, so later changes to it
        // show on the next draw. The selection resets to 0 without calling the listener.
        this.items = items == null ? new ArrayList<String>() : items;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 设置显示条目个数
     */
    public void setItemsVisibleCount(int count) {
        this.visibleCount = count;
        requestLayout();
        invalidate();
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 文字大小（sp）
     */
    public void setTextSize(float size) {
        // Converts sp to pixels with the display metrics. requestLayout is needed because
        // itemHeight, and so the measured height, depends on this size.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.9f);
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        // Out-of-range indexes are ignored; a valid one jumps there without animation and does not
        // call the listener.
        if (index >= 0 && index < items.size()) {
            currentItem = index;
            scrollOffset = 0;
            invalidate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public float itemHeight() {
        // At 16sp on a density-2 screen the text is 32 px, so rows are 70.4 px.
        return centerPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * Math.max(visibleCount, 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        // With 7 visible rows, half is 4, so nine rows are drawn, one extra above and below, and
        // rows sliding in during a drag already appear.
        int half = visibleCount / 2 + 1;
        // shift moves the drawn window with the drag, so rows near the center are still painted
        // after dragging past several items.
        int shift = Math.round(scrollOffset / h);
        for (int i = shift - half; i <= shift + half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // This also wraps negatives: index -1 with 5 items gives (-1 + 5) % 5 = 4, the
                // last item.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * h - scrollOffset;
            Paint paint = Math.abs(y - centerY) < h / 2 ? centerPaint : outerPaint;
            // ascent is negative, so subtracting half of descent plus ascent centers the text on
            // y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 松手后停在最近的一项，并回调选中下标
     */
    public void settle() {
        int size = items.size();
        if (size == 0) {
            scrollOffset = 0;
            return;
        }
        // Rounds to the nearest row. With currentItem 2, offset 150 and rows of 70.4 px, 150 /
        // 70.4 is about 2.13, which rounds to 2, so target is 4.
        int target = currentItem + Math.round(scrollOffset / itemHeight());
        if (cyclic) {
            target = ((target % size) + size) % size;
        } else {
            // Non-cyclic wheels clamp to the ends, so an overshoot stops at the first or last
            // item.
            target = Math.max(0, Math.min(size - 1, target));
        }
        scrollOffset = 0;
        currentItem = target;
        invalidate();
        if (listener != null) {
            // Called on every release, even when the index did not change.
            listener.onItemSelected(currentItem);
        }
    }
}
