/*
 * Draws a row of labelled stops with a draggable round knob that sits in a wave-shaped bump cut
 * into a floor band, and reports which stop is chosen. onSizeChanged splits the padded width into
 * equal slots and places the knob. onDraw lays out each label, records its centre in Data.x, and
 * draws the wave, the floor and the knob. Dragging in onTouchEvent moves the knob freely between
 * the first and last centres, while position and ratio track the nearest stop and how close the
 * knob is to it. On release an animator slides the knob onto that stop, and OnProgressCallback is
 * told if the stop changed.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndicatorView extends View {

    /**
     * Stops in display order; the index in this list is the position passed to the callback.
     */
    private List<Data> dataList = new ArrayList<>();

    /*Dot直径*/
    private int   indicatorSize       = 0;
    private int   indicatorColor      = 0xFFFFFFFF;
    private int   indicatorDotColor   = 0xFFFF801A;
    private int   floorColor          = 0xFFFFFFFF;
    private float textSize            = 0f;
    private int   textColorHint       = 0xB3FFFFFF;
    private int   textColor           = 0xFFFFFFFF;
    /**
     * Closeness of the knob to the stop at position: 1 when centred on it, falling to 0 halfway to
     * a neighbour. It scales the label's rise, its text size and the unit's alpha.
     */
    private float ratio               = 1F;
    private float indicatorCenterX;
    private float indicatorCenterY;
    private Paint paint;
    private Path path = new Path();
    /**
     * Index of the stop nearest the knob, updated live while dragging.
     */
    private int  position;
    /**
     * Width of one slot: the padded width split evenly between the stops.
     */
    private float dataWidth;
    /**
     * Last position reported to the callback; it starts at -1 so the first report always fires.
     */
    private int   touchPosition      = -1;
    private float downX;
    private float downY;
    /**
     * Non-null only from a DOWN that hit the knob until the gesture ends; MOVE events drag only
     * while it is set.
     */
    private MotionEvent       event;
    private ValueAnimator     animator;

    private OnProgressCallback onProgressCallback;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software layer so the shadow set with setShadowLayer on the knob circle is rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Sample stops so the layout editor preview has something to draw.
        if (isInEditMode()) {
            addData(new Data("0.5", "小时"),
                    new Data("5", "小时"),
                    new Data("8", "小时"),
                    new Data("10", "小时"),
                    new Data("封顶", null));
        }
    }

    /**
     * <br> 功    能：添加数据
     */
    public void addData(@NonNull Data ... datas) {
        /*初始化*/
        Collections.addAll(dataList, datas);
        // Adding data always moves the selection back to the first stop.
        position = 0;

        // Fires only when a listener is set and stop 0 is not the stop last reported.
        if (onProgressCallback != null && touchPosition != position && !isEmpty()) {
            touchPosition = position;
            onProgressCallback.onResult(position, dataList.get(position));
        }
        // Recomputes slot width and knob centre for the new stop count. Before layout the width is
        // 0, so these come out as zero until a real size change arrives.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());

        invalidate();
    }

    /**
     * Leaves position and the knob untouched; onDraw draws nothing while the list is empty.
     */
    public void clearData() {
        dataList.clear();

        invalidate();
    }

    public boolean isEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorDotColor() {
        return indicatorDotColor;
    }

    public int getFloorColor() {
        return floorColor;
    }

    public float getTextSize() {
        // Derived lazily from the knob diameter, e.g. 50 px gives 17.5 px. Once set it is kept,
        // even if the diameter changes later.
        if (textSize <= 0) {
            textSize = indicatorSize * 0.35f;
        }
        return textSize;
    }

    public int getTextColorHint() {
        return textColorHint;
    }

    public int getTextColor() {
        return textColor;
    }

    public Paint getPaint() {
        // Created on first use; drawSin reads the field directly and relies on onDraw having
        // called this first.
        if (paint == null) {
            paint = new Paint();
        }
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The knob diameter is derived here: zero or anything larger than half a slot becomes half
        // a slot.
        if (!isEmpty()) {
            int size  = dataList.size();
            int width = getWidth() - getPaddingLeft() - getPaddingRight();

            // Integer division before the float store: 503 px over 5 stops gives 100, and the 3
            // spare pixels stay unused.
            dataWidth = width / size;

            float tempSize = dataWidth / 2;
            // With 100 px slots, a 0 or 80 px diameter becomes 50 px.
            if (indicatorSize <= 0 || indicatorSize > tempSize) {
                indicatorSize = (int) tempSize;
            }

            // Centre of the selected slot, e.g. padding 10, slot 100 and position 2 give 260.
            indicatorCenterX = getPaddingLeft() + (dataWidth / 2) + dataWidth * position;
            // The knob's bottom rests on the bottom padding edge.
            indicatorCenterY = getHeight() - getPaddingBottom() - indicatorSize / 2F;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isEmpty()) {
            // The shared paint is reset each frame because the label loop and drawSin change its
            // size, colour, alpha and alignment.
            getPaint().reset();
            getPaint().setAntiAlias(true);
            getPaint().setStyle(Paint.Style.FILL);
            getPaint().setTextAlign(Paint.Align.CENTER);
            getPaint().setStrokeWidth(dp2px(1));

            for (int i = 0; i < dataList.size(); i++) {
                Data data = dataList.get(i);
                // Each label is centred in its slot. Storing x in Data lets dragging and the snap
                // animation find the stop centres.
                float x = getPaddingLeft() + (dataWidth / 2) + dataWidth * i;
                float y = getHeight() - getPaddingBottom() - (indicatorSize * 5F / 6F);
                data.x = x;
                if (position == i) {
                    // As ratio approaches 1, the selected label rises by up to half the knob
                    // diameter and its text grows by up to half again.
                    y -= indicatorSize / 2F * ratio;
                    getPaint().setColor(getTextColor());
                    getPaint().setTextSize(getTextSize() * (1 + ratio * 0.5F));
                } else {
                    getPaint().setTextSize(getTextSize());
                    getPaint().setColor(getTextColorHint());
                }

                // Short tick above the baseline, then the value text above the tick.
                canvas.drawLine(x, y, x, y - getTextSize() * 0.7F, getPaint());
                String value = data.getValue();
                canvas.drawText(value, x, y - getTextSize() * 1.3F, getPaint());

                String unit = data.getUnit();
                /*绘制单位*/
                if (position == i && unit != null) {
                    // Measured at the enlarged size, so the unit starts 2 px past the right edge
                    // of the centred value.
                    int textWidth = getTextWidth(value, getPaint());
                    getPaint().setTextSize(getTextSize());
                    // The unit fades in with ratio and is drawn left-aligned at normal size;
                    // alignment is then restored for the next label.
                    getPaint().setAlpha((int) (255F * ratio));
                    getPaint().setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(unit, x + (textWidth / 2F) + 2, y - getTextSize() * 1.3F, getPaint());
                    getPaint().setTextAlign(Paint.Align.CENTER);
                }
            }

            /*绘制sin*/
            drawSin(canvas);
            /*绘制地面*/
            getPaint().setColor(getFloorColor());
            // Full-width floor band from 0.53 of a knob diameter above the bottom padding down to
            // the bottom edge; it shares the floor colour with the wave drawn just before.
            canvas.drawRect(0,
                            getHeight() - getPaddingBottom() - (int) (indicatorSize * 0.53F),
                            getWidth(),
                            getHeight(),
                            getPaint());

            /*绘制圆Dot*/
            getPaint().setColor(getIndicatorColor());
            // Shadow only for the outer circle; it is cleared before the centre dot is drawn.
            getPaint().setShadowLayer(8, 0, 10, 0xFFCCCCCC);
            canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorSize / 2, getPaint());
            /*绘制圆心*/
            getPaint().setShadowLayer(0, 0, 0, 0);
            getPaint().setColor(getIndicatorDotColor());
            // The inner dot's radius is a fifth of the diameter, e.g. 10 px for a 50 px knob.
            canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorSize / 5, getPaint());
        }
    }

    /**
     * Fills a bump under the knob spanning 1.2 diameters on either side. Its top edge is one
     * cosine period: with a 50 px knob the ends are 24 px below the knob's top and the middle is
     * about 4 px above it.
     */
    private void drawSin(Canvas canvas) {
        paint.setColor(getFloorColor());
        path.reset();

        int startX = (int) (indicatorCenterX - indicatorSize * 1.2F);
        int startY = (int) (indicatorCenterY - indicatorSize / 2);
        int endX   = (int) (indicatorCenterX + indicatorSize * 1.2F);
        int endY   = (int) (indicatorCenterY + indicatorSize / 2);


        int width  = endX - startX;
        int height = endY - startY;

        // Bottom edge runs right to left first, then the curve runs left to right; the fill closes
        // the shape back to the start.
        path.moveTo(endX, endY);
        path.lineTo(startX, endY);

        for (int i = 0; i <= width; i++) {
            float y = (float) (height * 0.2F + (height * 0.28F) * Math.cos(i * 2.02F * Math.PI / width));
            path.lineTo(startX + i, startY + y);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keeps the parent from stealing horizontal drags, but lets it intercept once a move is
        // more vertical than horizontal from the down point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = event.getX();
                float moveY = event.getY();
                float diffX = moveX - downX;
                float diffY = moveY - downY;
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            default: {
                break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the snap animation runs, this view's drag logic ignores touches.
        if (animator != null && (animator.isRunning() || animator.isStarted())) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only a DOWN inside the knob's hit box starts a drag, but every DOWN is consumed
                // so the rest of the gesture arrives here.
                if (isTouchIndicator(event)) {
                    this.event = event;
                    touchPosition = position;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.event != null) {
                    onTouchIndicator(event);
                }
                return true;
            }
            // Snaps to the nearest stop and reports a changed stop, then falls through to default
            // to end the drag.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                startAnimator();

                if (onProgressCallback != null && touchPosition != position && !isEmpty()) {
                    touchPosition = position;
                    onProgressCallback.onResult(position, dataList.get(position));
                }
            }
            default: {
                this.event = null;
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    private void onTouchIndicator(MotionEvent event) {
        // With one stop the first and last centres coincide, so there is nothing to drag along.
        if (dataList == null || dataList.size() <= 1) {
            return;
        }

        float touchX = event.getX();
        float minX   = dataList.get(0).x;
        float maxX   = dataList.get(dataList.size() - 1).x;

        // 如果触摸点超过最小X坐标并且当前中心点X坐标在最小X坐标上
        if (indicatorCenterX == minX && touchX <= minX) {
            return;
        }

        // 如果触摸点超过最大X坐标并且当前中心点X坐标在最大X坐标上
        if (indicatorCenterX == maxX && touchX >= maxX) {
            return;
        }

        // Clamps the knob to the span between the first and last stop centres.
        indicatorCenterX = touchX;
        if (indicatorCenterX < minX) {
            indicatorCenterX = minX;
        } else if (indicatorCenterX > maxX) {
            indicatorCenterX = maxX;
        }

        /*获取点在dataList中的相对比率*/
        float temp = (indicatorCenterX - minX) / (dataWidth / 2);
        /*新的position值*/
        position = Math.round(temp / 2);
        /*当前Dot运行的整数级*/
        int level = (int) temp;
        /*动画进行比率, 值在[0, 1)之间*/
        ratio = temp - level;
        /*计算实际内绘制比率*/
        if (level % 2 == 0) {
            // Turns ratio into closeness to the nearest stop. With dataWidth 100 and the knob 130
            // px from the first centre: temp 2.6, position round(1.3) = 1, level 2, ratio 0.6
            // flipped to 0.4. At 170 px: temp 3.4, position 2, level 3 stays odd, so ratio stays
            // 0.4.
            ratio = 1 - ratio;
        }

        invalidate();
    }

    private boolean isTouchIndicator(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // Integer half of the diameter. The test below is a square of that half-width around the
        // centre, not a circle.
        float radius = indicatorSize / 2;

        return Math.abs(touchX - indicatorCenterX) < radius && Math.abs(touchY - indicatorCenterY) < radius;
    }

    /**
     * <br> 功    能：执行居中动画
     */
    private void startAnimator() {
        // 如果是在播放动画则不执行
        if (animator != null && (animator.isRunning() || animator.isStarted())) {
            return;
        }

        // 如果是尾端则不执行
        if (ratio >= 1F) {
            // A ratio of 1 means the knob already sits on a stop centre.
            return;
        }

        if (animator == null) {
            // Created once and reused; its listener reads position and indicatorCenterX from the
            // view on each run.
            animator = new ValueAnimator();
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private float abs;
                private float tempIndicatorCenterX;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float faction = animation.getAnimatedFraction();

                    // The first frame of each run captures the start x and the distance to the
                    // target stop's x, which onDraw stored in Data.x.
                    if (faction == 0F) {
                        Data data = dataList.get(position);
                        abs = data.x - indicatorCenterX;
                        tempIndicatorCenterX = indicatorCenterX;
                    }

                    // The knob moves linearly with the fraction while ratio climbs from its
                    // release value to 1.
                    indicatorCenterX = tempIndicatorCenterX + abs * faction;
                    ratio = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
        }

        // Starts from the current ratio, so the label keeps growing from where the drag left it.
        animator.setFloatValues(this.ratio, 1F);
        animator.start();
    }

    /**
     * <br> 功    能：根据手机的分辨率从dp单位转为px(像素)
     */
    public int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dp at density 2.75 gives 3 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sums each glyph width rounded up, so the result can exceed the measured width by up to one
     * pixel per character; empty or null text gives 0.
     */
    private int getTextWidth(String text, Paint paint) {
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * <br> 功    能：停车时长
     */
    public static class Data {
        /**
         * Centre x of this stop in view pixels, written by onDraw on every frame.
         */
        public float x;
        private String value;
        private String unit;

        public Data(@NonNull String value, @Nullable String unit) {
            this.value = value;
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public void setOnProgressCallback(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    /**
     * <br> 功    能：使用这个接口来说明当前的点击位置, 并不是拖拽位置
     */
    public interface OnProgressCallback {
        /**
         * Called with the stop index and its Data after adding data, or when a released drag lands
         * on a stop other than the last one reported.
         */
        void onResult(int position, Data data);
    }
}
