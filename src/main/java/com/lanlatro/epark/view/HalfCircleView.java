/*
 * Draws a half-circle gauge: a background arc, a progress arc and a needle, both driven by persent
 * (the fraction currCount / total), plus a centre hub, a row of dots along the arc and one moving
 * highlight dot. The view sizes itself from the screen width rather than from its parent's measure
 * specs. The first cirlceInvalidate call animates persent from 0 up to its target and enables the
 * moving dot; later calls set persent at once and redraw. Every draw step shares one Paint, so
 * each step sets the style and color it needs before drawing. An ACTION_UP touch is passed to the
 * optional click listener.
 */
package com.lanlatro.epark.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanlatro.epark.R;

public class HalfCircleView extends View {
    private int firstColor;
    private int secondColor;
    private int pointColor;
    private int circleWidth;
    private Paint mPaint;
    private Bitmap circleBg;
    /**
     * Progress fraction, 0 to 1 when currCount is between 0 and total. It scales both the arc
     * sweep (180 * persent degrees) and the needle angle (PI * persent).
     */
    private float persent;
    private int pointWidth;
    private int rCenterInnerCircle;
    private int rCenterCircleInnerStrokeWidth;//内部圆边框宽度
    /**
     * Counts draws of the moving dot; it is only ever incremented, and onDraw reduces it modulo
     * count.
     */
    private int moveIndex;

    /**
     * Starts false and becomes true on the first cirlceInvalidate call. It selects between
     * animating and setting at once, and it enables drawOnePoint in onDraw.
     */
    private boolean isFirstInvalidate;
    private int currCount, total, circleValueDuration;
    private HalfCircleClickListener clicListener;

    public HalfCircleView(Context context) {
        this(context, null);
    }

    public HalfCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs, defStyleAttr);
    }

    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values are read by styleable index, and each read has a fallback: black for colors, 5dp
        // for the circle width and 2dp for the dot size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView, defStyleAttr, 0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        firstColor = ta.getColor(5, Color.BLACK);
        secondColor = ta.getColor(9, Color.BLACK);
        pointColor = ta.getColor(7, Color.BLACK);
        movePointColor = ta.getColor(6, Color.BLACK);
        circleWidth = ta.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm));
        // A missing resource gives id 0 here, so circleBg may end up null.
        circleBg = BitmapFactory.decodeResource(getResources(), ta.getResourceId(0, 0));
        // Read as a plain integer and used as a pixel radius for each dot.
        pointWidth = ta.getInteger(8, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        rCenterInnerCircle = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        rCenterCircleInnerStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        ta.recycle();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same value is used as the centre's y coordinate, so the arc's centre sits at
        // (width/2, width/2).
        int centerPoint = getWidth() / 2; //获取圆心的x坐标
        int radius = centerPoint - circleWidth / 2; //半径
        drawCircleCount(canvas, centerPoint, radius);
        drawClockLine(canvas, centerPoint);
        drawClockCenter(canvas, centerPoint);
        drawMultiPoint(canvas, centerPoint, radius);
        if (isFirstInvalidate) {
            drawOnePoint(canvas, centerPoint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call's result is replaced below; the spec arguments are ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize;
        int heightSize;

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // Example: on a screen 1080px wide, width = 810 and height = 810 * 6 / 11 = 441, while the
        // centre sits at y = 405, leaving room below the upper half-circle.
        widthSize = outMetrics.widthPixels * 3 / 4;
        heightSize = widthSize * 6 / 11;

        int width = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY); //显示确切的大小
        int height = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        // makeMeasureSpec packs the size with an EXACTLY mode flag; the size plus mode flag is
        // passed straight to setMeasuredDimension.
        setMeasuredDimension(width, height);
    }

    private void drawClockLine(Canvas canvas, int centerPoint) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(rCenterInnerCircle / 2);
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);
        // The needle stops short of the dot row by rCenterInnerCircle * 4, so it never reaches the
        // dots.
        int rLine = centerPoint - circleWidth - pointWidth - rCenterInnerCircle * 4;
        // Angle PI * persent runs from the left end to the right end. For persent 0 the tip is at
        // (centre - rLine, centre); for 0.5, sin = 1 and the tip points straight up; for 1 it is
        // at the right end.
        float lineY = (float) (Math.sin(Math.PI * persent) * rLine);
        float lineX = (float) (Math.cos(Math.PI * persent) * rLine);
        float lineYCentInCricle = (float) (Math.sin(Math.PI * persent) * rCenterInnerCircle);
        float lineXCentInCricle = (float) (Math.cos(Math.PI * persent) * rCenterInnerCircle);
        // The line starts on the hub's edge, rCenterInnerCircle out from the centre, so the hub
        // drawn afterwards covers the joint.
        canvas.drawLine(centerPoint - lineXCentInCricle, centerPoint - lineYCentInCricle, centerPoint - lineX, centerPoint - lineY, mPaint);
    }

    /** 绘制中心小圆*/
    private void drawClockCenter(Canvas canvas, int centerPoint) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(rCenterCircleInnerStrokeWidth);
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);
        // A radius of rCenterInnerCircle plus half the stroke puts the ring's inner edge on the
        // white fill circle drawn next.
        canvas.drawCircle(centerPoint, centerPoint, rCenterInnerCircle + rCenterCircleInnerStrokeWidth / 2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(centerPoint, centerPoint, rCenterInnerCircle, mPaint);
    }

    private void drawOnePointPersent(Canvas canvas, int centerPoint) {
    }

    /**
     * pointRadius and count are assigned in drawMultiPoint, which onDraw calls before
     * drawOnePoint.
     */
    private int pointRadius, count, movePointColor;

    private void drawOnePoint(Canvas canvas, int centerPoint) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(movePointColor);
        // count must be set before this line: a count of 0 would make the modulo throw
        // ArithmeticException. With count 45, moveIndex 47 maps to position 2, which is 8 degrees
        // from the left end.
        int temp = moveIndex % count;
        float lineY = (float) (Math.sin(temp * 1.0f * 180 / count * Math.PI / 180) * pointRadius);
        float lineX = (float) (Math.cos(temp * 1.0f * 180 / count * Math.PI / 180) * pointRadius);
        canvas.drawCircle(centerPoint - lineX, centerPoint - lineY, pointWidth, mPaint);
        moveIndex++;
    }

    private void drawMultiPoint(Canvas canvas, int centerPoint, int radius) {
        // The dots sit inside the thick arc, pulled in by the arc width plus four dot radii.
        pointRadius = centerPoint - circleWidth - pointWidth * 4;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);
        count = 45;
        // The bound is inclusive, so 46 dots are drawn 4 degrees apart, from 0 to 180 degrees,
        // with both ends included.
        for (int i = 0; i <= count; i++) {
            float lineY = (float) (Math.sin(i * 1.0f * 180 / count * Math.PI / 180) * pointRadius);
            float lineX = (float) (Math.cos(i * 1.0f * 180 / count * Math.PI / 180) * pointRadius);
            canvas.drawCircle(centerPoint - lineX, centerPoint - lineY, pointWidth, mPaint);
        }
    }

    private void drawMultiPoint2(Canvas canvas, int centerPoint, int radius) {
        int pointRadius = centerPoint - circleWidth - pointWidth * 4;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(false);
        mPaint.setColor(firstColor);
        float mLeftPadding = pointRadius;

        int mCounterWide = 60;
        // Moves the origin to the centre so each dot can be drawn at (0, mLeftPadding) and placed
        // by rotating the canvas.
        canvas.translate(canvas.getWidth() / 2, centerPoint);
        for (int i = 0; i < mCounterWide; i++) {
            // Of 60 steps at 6 degrees each, only i from 16 to 44 draws a dot, which is 29 dots.
            if (i >= 16 && i <= 44) {
                canvas.drawCircle(0, mLeftPadding, pointWidth, mPaint);
            }

            canvas.rotate(6, 0, 0);

        }
    }

    /** 绘制半个圆圈及圈内进度*/
    private void drawCircleCount(Canvas canvas, int centerPoint, int radius) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circleWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        RectF rectF = new RectF(centerPoint - radius, centerPoint - radius, centerPoint + radius, centerPoint + radius);
        mPaint.setColor(firstColor);
        // In Android's clockwise angles, 180 is the left end, so a 180 degree sweep traces the
        // upper half over to the right end.
        canvas.drawArc(rectF, 180, 180, false, mPaint);
        mPaint.setColor(secondColor);
        // Drawn over the background arc: persent 0.5 sweeps 90 degrees and ends at the top.
        canvas.drawArc(rectF, 180, 180 * persent, false, mPaint);
    }

    /** 动画界面半圆圈已进度*/
    public void cirlceInvalidate(int currCount, int total) {
        this.currCount = currCount;
        this.total = total;

        if (isFirstInvalidate) {
            this.persent = currCount * 1f / total;
            invalidate();
        } else {
            int delay = 90;
            // Set before the animator starts, so later calls take the set-at-once branch and
            // drawOnePoint is enabled from the first animated frame.
            isFirstInvalidate = !isFirstInvalidate;
            int duration = circleValueDuration = 900;
            // Animates from 0 to 900 over 900 ms, starting after a 90 ms delay, with ease-in and
            // ease-out.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, duration).setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setStartDelay(delay);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Divides by the 900 duration to scale the animated value to the target.
                    // Example: currCount 30, total 60 gives 0.25 at value 450 and 0.5 at value
                    // 900.
                    HalfCircleView.this.persent = HalfCircleView.this.currCount * 1f * value / HalfCircleView.this.total / HalfCircleView.this.circleValueDuration;
                    // postInvalidate may be called from any thread. Each redraw also advances
                    // moveIndex, so the highlight dot moves one step per frame.
                    postInvalidate();
                }
            });
            animator.start();
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Fires on every ACTION_UP, whatever the touch position, and the event still
                // reaches View's own handling.
                clickEvent();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setListener(HalfCircleClickListener listener) {
        this.clicListener = listener;

    }

    private void clickEvent() {
        if (clicListener != null) clicListener.clickEvent();
    }

    private void drawClockSquare(Canvas canvas, int centerPoint) {
        int rImgSquareBg = centerPoint - circleWidth;
        Rect rect = new Rect();
        // Half the side of a square inscribed in the circle of radius rImgSquareBg: r * sqrt(2) /
        // 2. For example r = 100 gives 70, so the side is 140.
        int scareLen = (int) (rImgSquareBg * (Math.sqrt(2.0) / 2));
        rect.left = centerPoint - scareLen;
        rect.top = centerPoint - scareLen;
        rect.right = centerPoint + scareLen;
        rect.bottom = centerPoint + scareLen;
        // A bitmap narrower than the square is drawn at its own size, centred, instead of being
        // stretched to fill the square.
        if (circleBg.getWidth() < scareLen * 2) {
            rect.left = centerPoint - circleBg.getWidth() / 2;
            rect.top = centerPoint - circleBg.getHeight() / 2;
            rect.right = circleBg.getWidth() / 2 + centerPoint;
            rect.bottom = circleBg.getHeight() / 2 + centerPoint;
        }
        canvas.drawBitmap(circleBg, null, rect, mPaint);
    }

    public interface HalfCircleClickListener {

        void clickEvent();
    }

}
