/*
 * Lays out a list of strings as rounded bubbles that wrap into rows, draws them, reports taps on
 * them, and animates them in and out. setText stores the list and schedules calculateText, which
 * also runs on every size change; it fills rectFList with one rectangle per string and resizes the
 * layout height. onDraw paints from rectFList, and onTouchEvent hit-tests against the same list. A
 * shared value from 0 to 1 scales every unselected bubble; show and hide drive it with a
 * ValueAnimator, and setHide sets it to 0. Touches are handled only while value is exactly 1 and
 * no animation is active, and selectedPosition links a press to the filled, selected-colour
 * drawing of that bubble.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 气泡View
 *
 * <b/> 支持属性：笔刷宽度，文字大小，边距，各种颜色
 *
 */
public class FlowBubbleView extends View {

    private List<String> text;
    /**
     * One layout box per entry of text, in the same order, in view coordinates including padding;
     * entries are reused across layouts and trimmed when the list shrinks.
     */
    private List<RectF> rectFList;
    /**
     * Scratch rectangle reused in onDraw for the narrowed, animated frame, so drawing allocates no
     * new RectF.
     */
    private RectF tempRectF;

    /**
     * Reused by getTextWidth to receive text bounds without allocating on each measurement.
     */
    private Rect textBounds;
    private Paint paint;

    private float textSize;
    private float textSpaceRow;
    private float textSpaceColumn;
    private float strokeWidth;
    /**
     * -1 means a pill shape whose corner radius is half the bubble height; 0 or above is a fixed
     * corner radius in pixels.
     */
    private float frameRadius;

    private int normalTextColor = 0xFF999999;
    private int selectedTextColor = 0xFF508CEE;

    private int frameStrokeNormalColor = 0xFF999999;
    private int frameStrokeSelectedColor = 0xFF508CEE;

    private int frameBackgroundNormalColor = 0x00000000;
    private int frameBackgroundSelectedColor = 0xFF508CEE;

    private boolean isCenter;

    /**
     * 选择的Text位置
     */
    private int selectedPosition = -1;

    /**
     * Touches are consumed only while this is set; with null, onTouchEvent defers to the default
     * View handling.
     */
    private OnBubbleClickListener onBubbleClickListener;

    /**
     * Animation progress: 1 is fully shown, 0 fully collapsed; onDraw scales bubbles by it and
     * onTouchEvent ignores touches unless it is exactly 1.
     */
    private float value = 1;

    private ValueAnimator animator;

    public FlowBubbleView(Context context) {
        this(context, null);
    }

    public FlowBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Row and column spacing both default to the text size; radius -1 gives pill-shaped
        // bubbles.
        setTextSize(sp2px(12));
        setTextSpaceRow(getTextSize());
        setTextSpaceColumn(getTextSize());
        setStrokeWidth(sp2px(0.4f));
        setFrameRadius(-1);
        int normal = getResources().getColor(R.color.text_04);
        int select = getResources().getColor(R.color.theme_01);
        setTextColor(normal, Color.WHITE);
        setFrameStrokeColor(normal, select);
        // A normal background of 0 is a fully transparent colour, so unselected bubbles show only
        // their outline.
        setFrameBackgroundColor(0, select);
    }

    /**
     * 文字居中布局
     */
    public void setCenter(boolean center) {
        isCenter = center;
    }

    /**
     * 是否已文字居中布局
     */
    public boolean isCenter() {
        return isCenter;
    }

    /**
     * 设置要显示文字
     */
    public synchronized void setText(List<String> text) {
        // The paint's text size must match before calculateText measures the strings, otherwise
        // widths come from a stale size.
        getPaint().setTextSize(getTextSize());
        this.text = text;
        postCalculateText();
    }

    private Runnable runnable;

    /**
     * 计算文字
     */
    private void postCalculateText() {
        // Cancelling the pending runnable means rapid setText calls lead to only one layout pass,
        // 200 ms after the last call.
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                // Layout needs a real width to wrap rows, so the runnable keeps rescheduling
                // itself every 200 ms until the view has been laid out.
                if (getWidth() > 0) {
                    calculateText();
                } else {
                    postCalculateText();
                }
            }
        }, 200);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(float textSize) {
        if (textSize > 0 && textSize != this.textSize) {
            this.textSize = textSize;
            invalidate();
        }
    }

    /**
     * 设置行距
     */
    public void setTextSpaceRow(float textSpaceRow) {
        if (textSpaceRow >= 0 && textSpaceRow != this.textSpaceRow) {
            this.textSpaceRow = textSpaceRow;
            invalidate();
        }
    }

    /**
     * 设置列距
     */
    public void setTextSpaceColumn(float textSpaceColumn) {
        if (textSpaceColumn >= 0 && textSpaceColumn != this.textSpaceColumn) {
            this.textSpaceColumn = textSpaceColumn;
            invalidate();
        }
    }

    /**
     * 设置笔刷宽度
     */
    public void setStrokeWidth(float strokeWidth) {
        if (strokeWidth != this.strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }

    /**
     * 设置框圆角 -1 圆 0 直角
     */
    public void setFrameRadius(float frameRadius) {
        if (frameRadius >= -1 && frameRadius != this.frameRadius) {
            this.frameRadius = frameRadius;
            invalidate();
        }
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int normalColor, int selectedColor) {
        if (normalColor != this.normalTextColor || selectedColor != this.selectedTextColor) {
            this.normalTextColor = normalColor;
            this.selectedTextColor = selectedColor;
            invalidate();
        }
    }

    /**
     * 设置边框颜色
     */
    public void setFrameStrokeColor(int normalColor, int selectedColor) {
        if (normalColor != this.frameStrokeNormalColor || selectedColor != this.frameStrokeSelectedColor) {
            this.frameStrokeNormalColor = normalColor;
            this.frameStrokeSelectedColor = selectedColor;
            invalidate();
        }
    }

    /**
     * 设置单元框背景色
     */
    public void setFrameBackgroundColor(int normalColor, int selectedColor) {
        if (normalColor != this.frameBackgroundNormalColor || selectedColor != this.frameBackgroundSelectedColor) {
            this.frameBackgroundNormalColor = normalColor;
            this.frameBackgroundSelectedColor = selectedColor;
            invalidate();
        }
    }

    /**
     * 获取要显示的文字
     */
    public List<String> getText() {
        return text;
    }

    /**
     * 获取字体大小
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * 获取行距
     */
    public float getTextSpaceRow() {
        return textSpaceRow;
    }

    /**
     * 获取列距
     */
    public float getTextSpaceColumn() {
        return textSpaceColumn;
    }

    /**
     * 获取笔刷宽度
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 获取矩形圆角弧度
     */
    public float getFrameRadius() {
        return frameRadius;
    }

    /**
     * 获取单元框边框颜色
     */
    public int getFrameStrokeNormalColor() {
        return frameStrokeNormalColor;
    }

    /**
     * 获取单元框边框颜色
     */
    public int getFrameStrokeSelectedColor() {
        return frameStrokeSelectedColor;
    }

    /**
     * 获取单元框背景颜色
     */
    public int getFrameBackgroundNormalColor() {
        return frameBackgroundNormalColor;
    }

    /**
     * 获取单元框背景颜色
     */
    public int getFrameBackgroundSelectedColor() {
        return frameBackgroundSelectedColor;
    }

    /**
     * 获取文字颜色
     */
    public int getNormalTextColor() {
        return normalTextColor;
    }

    /**
     * 获取文字颜色
     */
    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    /**
     * 获取笔刷
     */
    public Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        return paint;
    }

    /**
     * 获取排版盒
     */
    public List<RectF> getRectFList() {
        if (rectFList == null) {
            rectFList = new ArrayList<>();
        }
        return rectFList;
    }


    /**
     * sp转px
     */
    public int sp2px(float spValue) {
        // The cast truncates, so fractional pixel results round down, for example 0.4 sp giving
        // 0.8 px becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * Total height of all rows plus row spacing, written by calculateText and read by onMeasure
     * and the layout-params update.
     */
    float textTotalHeight = 0;

    /**
     * 获取文字宽度
     */
    private int getTextWidth(String text, Paint paint) {
        if (textBounds == null) {
            textBounds = new Rect();
        }

        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Adding left to the width gives the right edge of the glyphs measured from the drawing
        // origin, so leading side bearing is counted.
        return textBounds.left + textBounds.width();
    }

    /**
     * 计算文字位置和范围
     */
    private void calculateText() {

        textTotalHeight = 0;
        if (getText() == null || getText().isEmpty()) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params != null) {
                // With no text the view collapses to just its vertical padding.
                params.height = getPaddingTop() + getPaddingBottom();
                setLayoutParams(params);
            }

            invalidate();
            return;
        }

        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float tempWidth = 0;
        float itemWidth;

        float itemHeight;
        int length = getText().size();
        int count = 0;

        for (int i = 0; i < length; i++) {

            itemHeight = getTextSize() * 1.4f;
            // Bubble size derivation: with text size 30 and a text 40 px wide, height is 42 and
            // width is 40 + 15 = 55. The width is raised to at least 42, then 42 more is added for
            // side margins, giving 97, and the height becomes 50.4.
            itemWidth = getTextWidth(getText().get(i), getPaint()) + getTextSize() / 2;

            if (itemWidth < itemHeight) {
                itemWidth = itemHeight;
            }

            itemWidth += itemHeight;
            itemHeight *= 1.2f;

            if (itemWidth > maxWidth) {
                // Clamping to the row width guarantees even a very long string fits alone on an
                // empty row, so the wrap step below cannot retry it forever.
                itemWidth = (int) maxWidth;
            }

            if (tempWidth == 0) {
                // A new row starts whenever tempWidth is 0; its height is added, preceded by the
                // row spacing unless it is the first row.
                textTotalHeight = (textTotalHeight != 0 ? getTextSpaceRow() : 0) + textTotalHeight + itemHeight;
            }

            if ((tempWidth += itemWidth) > maxWidth) {
                // Overflow: the item is retried on a fresh row by stepping i back and resetting
                // tempWidth, which makes the next pass add a new row height.
                i--;
                if (isCenter()) {
                    // The used width of the finished row is tempWidth minus the overflowing item,
                    // trailing column gap included. Half of the leftover space shifts each of the
                    // row's count boxes, indices i down to i - count + 1, to centre the row.
                    float offset = maxWidth - tempWidth + itemWidth;
                    for (int j = 0; j < count; j++) {
                        RectF rectF = getRectFList().get(i - j);
                        rectF.set(rectF.left + offset / 2, rectF.top, rectF.right + offset / 2, rectF.bottom);
                    }
                }
                count = 0;
                tempWidth = 0;
            } else {
                count++;
                // tempWidth already includes this item, so right is its end edge and left steps
                // back by the item width; stroke width is added so the outline stays inside the
                // content area.
                float right = getPaddingLeft() + tempWidth + getStrokeWidth();
                float left = right - itemWidth + getStrokeWidth();
                float bottom = getPaddingTop() + textTotalHeight;
                float top = bottom - itemHeight + getStrokeWidth();
                // The column gap is added after the box is placed, so tempWidth always ends with
                // one trailing gap.
                tempWidth += getTextSpaceColumn();
                if (getRectFList().size() <= i) {
                    getRectFList().add(new RectF(left, top, right, bottom));
                } else {
                    getRectFList().get(i).set(left, top, right, bottom);
                }
            }

        }

        if (isCenter()) {
            // The last row has no overflowing item, so its trailing column gap is added back to
            // get the leftover width before centring.
            float offset = maxWidth - tempWidth + getTextSpaceColumn();
            for (int j = 0; j < count; j++) {
                RectF rectF = getRectFList().get(length - 1 - j);
                rectF.set(rectF.left + offset / 2, rectF.top, rectF.right + offset / 2, rectF.bottom);
            }
        }

        // Removes boxes left from an earlier, longer list; stepping i back keeps the index right
        // after each removal.
        for (int i = 0; i < getRectFList().size(); i++) {
            if (getText().size() <= i) {
                getRectFList().remove(i);
                i--;
            }
        }

        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params != null) {
            // Matches the height onMeasure reports, so the parent re-measures the view at its
            // wrapped size.
            params.height = (int) (textTotalHeight + getStrokeWidth() * 2 + getPaddingTop() + getPaddingBottom());
            setLayoutParams(params);
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent offers; only the height is derived from the computed
        // rows.
        int width = measureDimension(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec);
        int height = measureDimension((int) (textTotalHeight + getStrokeWidth() * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Standard spec handling: EXACTLY uses the parent size, AT_MOST caps the wanted size at it,
     * and UNSPECIFIED uses the wanted size.
     */
    private int measureDimension(int defaultSize, int measureSpec) {


        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        } else {
            result = defaultSize;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recomputing on every resize keeps the wrapping in step with the current width.
        calculateText();
    }

    /**
     * 获取缓存矩形排版
     */
    public RectF getTempRectF() {
        if (tempRectF == null) {
            tempRectF = new RectF();
        }
        return tempRectF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getText() == null || getText().isEmpty()) {
            return;
        }

        // Resetting clears style and colour left over from the previous frame before the shared
        // paint is set up again.
        getPaint().reset();
        getPaint().setAntiAlias(true);
        if (getStrokeWidth() > 0) {
            getPaint().setStrokeWidth(getStrokeWidth());
        }

        getPaint().setTextSize(getTextSize());
        getPaint().setTextAlign(Paint.Align.CENTER);

        // Bounding by both sizes keeps drawing in range if the list changed but the delayed layout
        // pass has not run yet.
        for (int i = 0; i < Math.min(getRectFList().size(), getText().size()); i++) {

            RectF rectF = getRectFList().get(i);
            String text = getText().get(i);

            // The pressed bubble is drawn at full size with the selected colours and skips all
            // animation below.
            if (getSelectedPosition() == i) {
                getPaint().setStyle(Paint.Style.FILL);
                getPaint().setColor(getFrameBackgroundSelectedColor());
                canvas.drawRoundRect(rectF,
                        getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2,
                        getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2, getPaint());
                getPaint().setStyle(Paint.Style.STROKE);
                getPaint().setColor(getFrameStrokeSelectedColor());
                canvas.drawRoundRect(rectF,
                        getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2,
                        getFrameRadius() != -1 ? getFrameRadius() : rectF.height() / 2, getPaint());
                getPaint().setStyle(Paint.Style.FILL);
                getPaint().setColor(getSelectedTextColor());
                // Subtracting half of ascent plus descent, where ascent is negative, centres the
                // glyphs vertically on the box centre.
                canvas.drawText(ellipsizeOfEnd(text), rectF.centerX(), rectF.centerY() - (getPaint().ascent() + getPaint().descent()) / 2, getPaint());
                continue;
            }

            float tempValue = 0;
            // With a selection, text scaling starts only in the upper half of the animation:
            // tempValue = 2 * value - 1, so value 0.75 gives 0.5, and anything at or below 0.5
            // gives 0. Without a selection it follows value directly.
            if (getSelectedPosition() != -1) {
                if (value > 0.5f) {
                    tempValue = 1 - ((1 - value) * 2);
                }
            } else {
                tempValue = value;
            }

            float offset;
            if (rectF.width() > rectF.height()) {
                // Narrows a wide frame towards a circle as tempValue falls. At tempValue 0 the
                // width equals the height; for a 97 by 50.4 box at tempValue 0.5 each side moves
                // in by 11.65.
                offset = (rectF.width() - rectF.height()) / 2 * (1 - tempValue);
            } else {
                offset = -(rectF.height() - rectF.width()) / 2 * (1 - tempValue);
            }
            getTempRectF().set(
                    rectF.left + offset,
                    rectF.top,
                    rectF.right - offset,
                    rectF.bottom);

            int saveCount = canvas.save();

            // In the last 30% of the collapse, unselected bubbles slide towards the selected one.
            // The factor 1 - value / 0.3 is 0 at value 0.3 and 1 at value 0, where they sit on its
            // centre.
            if (getSelectedPosition() != -1 && value <= 0.3f) {
                RectF selectedRectF = getRectFList().get(getSelectedPosition());
                float translateX = (selectedRectF.centerX() - rectF.centerX()) * (1 - ((value * 10) / 3));
                float translateY = (selectedRectF.centerY() - rectF.centerY()) * (1 - ((value * 10) / 3));
                canvas.translate(translateX, translateY);
            }

            // Scaling about the box centre shrinks the frame in place; the later tempValue scale
            // stacks on it, so text is scaled by value times tempValue.
            canvas.scale(value, value, rectF.centerX(), rectF.centerY());

            getPaint().setStyle(Paint.Style.FILL);
            getPaint().setColor(getFrameBackgroundNormalColor());
            canvas.drawRoundRect(getTempRectF(),
                    getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2,
                    getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2, getPaint());
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setColor(getFrameStrokeNormalColor());
            canvas.drawRoundRect(getTempRectF(),
                    getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2,
                    getFrameRadius() != -1 ? getFrameRadius() : getTempRectF().height() / 2, getPaint());
            canvas.scale(tempValue, tempValue, rectF.centerX(), rectF.centerY());
            getPaint().setStyle(Paint.Style.FILL);
            getPaint().setColor(getNormalTextColor());
            canvas.drawText(ellipsizeOfEnd(text), rectF.centerX(), rectF.centerY() - (getPaint().ascent() + getPaint().descent()) / 2, getPaint());
            // Restoring to the saved count undoes this bubble's translate and both scales before
            // the next one is drawn.
            canvas.restoreToCount(saveCount);

        }

    }

    private String ellipsizeOfEnd(String text) {
        // Fits against the content width with one text size of margin, and uses the paint's
        // current text size, so it must run after onDraw sets it.
        float width = getTextWidth(text, getPaint()) + getTextSize();
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // Drops the last character and lets ellipsize trim further until the text plus the width
        // of "..." fits, then appends the ellipsis.
        return width > maxWidth ? ellipsize(text.substring(0, text.length() - 1), getTextWidth("...", getPaint())) + "..." : text;
    }

    private String ellipsize(String text, float suffixWidth) {

        // Removes one trailing character per recursive call until the width plus text-size margin
        // plus suffix fits within the content width.
        float width = getTextWidth(text, getPaint()) + getTextSize() + suffixWidth;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        if (width > maxWidth) {
            text = text.substring(0, text.length() - 1);
            text = ellipsize(text, suffixWidth);
        }

        return text;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getText() == null || getText().isEmpty()) {
            return super.onTouchEvent(event);
        }

        if (onBubbleClickListener == null) {
            return super.onTouchEvent(event);
        }

        // Touches are ignored during show or hide animations and while collapsed, for example
        // after setHide, since value is then not 1.
        if (getAnimator().isStarted() || getAnimator().isRunning() || value != 1) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside every bubble selects -1, and later moves cannot select anything
                // until the next press.
                setSelectedPosition(onTouchBubble(event));
                break;
            case MotionEvent.ACTION_UP:
                if (getSelectedPosition() != -1) {
                    if (onBubbleClickListener != null) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        // The click is reported only if the finger lifts while still over the
                        // bubble it pressed, because a move off that bubble clears the selection.
                        onBubbleClickListener.onBubbleClick(this, getText().get(getSelectedPosition()), getSelectedPosition());
                    }
                    setSelectedPosition(-1);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (getSelectedPosition() != -1) {
                    if (getSelectedPosition() != onTouchBubble(event)) {
                        setSelectedPosition(-1);
                    }
                }

                break;
            default:
                // Any other action, such as a cancel, clears the pressed state without a click.
                setSelectedPosition(-1);
                break;
        }
        // Returning true after the down event keeps the later move and up events coming to this
        // view.
        return true;
    }

    /**
     * 设置选择position
     */
    private void setSelectedPosition(int selectedPosition) {
        // Redraws only on a real change, so repeated move events over the same bubble cost no
        // redraw.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;
            invalidate();
        }
    }

    /**
     * 获取选择position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 触摸单元框
     */
    private int onTouchBubble(MotionEvent event) {
        // Hit-tests against the laid-out boxes, not the animated ones; the first box containing
        // the point wins, and -1 means none.
        for (int i = 0; i < getRectFList().size(); i++) {
            RectF rectF = getRectFList().get(i);
            if (rectF.contains(event.getX(), event.getY())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置监听
     */
    public void setOnBubbleClickListener(OnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    /**
     * 气泡点击监听
     */
    public interface OnBubbleClickListener {
        void onBubbleClick(FlowBubbleView flowBubbleView, String text, int position);
    }

    /**
     * 直接隐藏
     */
    public void setHide() {
        // Collapses instantly to zero scale, which also blocks touches until show brings value
        // back to 1.
        value = 0;
        invalidate();
    }

    /**
     * 显示
     */
    public void show() {
        // A request made while an animation is starting or running is ignored, not queued.
        if (getAnimator().isStarted() || getAnimator().isRunning()) {
            return;
        }
        // Runs the shared value from 0 to 1 over 500 ms; each update is written to value by the
        // listener in getAnimator.
        getAnimator().setFloatValues(0, 1);
        getAnimator().setDuration(500);
        getAnimator().start();
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (getAnimator().isStarted() || getAnimator().isRunning()) {
            return;
        }
        // Runs from 1 to 0 over 500 ms, so it starts from fully shown even if value was lower
        // before.
        getAnimator().setFloatValues(1, 0);
        getAnimator().setDuration(500);
        getAnimator().start();

    }

    private ValueAnimator getAnimator() {
        if (animator == null) {
            // Created lazily with one update listener, so show and hide share one animator and one
            // listener.
            animator = new ValueAnimator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    FlowBubbleView.this.value = (float) animation.getAnimatedValue();
                    // Each animation frame stores the new progress and redraws, which is the only
                    // way onDraw sees the animation advance.
                    invalidate();
                }
            });
        }
        return animator;
    }

}
