/*
 * Draws a short colored stroke that runs endlessly around a stadium-shaped track, inset inside the
 * view. On the first onDraw the track is built from the measured size and measured with
 * PathMeasure, and a linear, endlessly repeating animator over its length starts at 30 seconds per
 * lap. Each tick places six points a fixed spacing apart along the track and requests a redraw,
 * and onDraw joins them with quadratic segments. Detaching cancels the animator and reattaching
 * restarts it once the track exists; the track itself is only measured, never drawn.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanlatro.epark.R;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 动态跳动连接
 */
public class DynamicBasselView extends View {

    private final String TAG = "DynamicBasselView";  //tag
    private int PATH_WIDTH = 2;     //绘制的线宽度
    private int PATH_lINE_WIDTH = 4;   //界面跳动 点大小及连接线的宽度
    private int SPACE_LINE_POINT = 5;  //跳动之间的距离

    private Paint mPaint; //画笔
    private Path mPath;    //轨迹

    private int lineColor;
    private Paint linePaint;
    private Path linePath;

    private PathMeasure mPathMeasure;
    private final int SIZE_LINE_POINTS = 6; //界面跳动点个数

    private ValueAnimator oneVaAin;

    private boolean isFirst = true;
    private List<BasselPoint> basselPoints = new ArrayList<>();
    private List<BasselPoint> basselArcPoints = new ArrayList<>();

    private List<BasselPoint> movePoints = new ArrayList<>();

    public DynamicBasselView(Context context) {
        this(context, null);
    }

    public DynamicBasselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicBasselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColorWidth(context, attrs, defStyleAttr);
    }

    private void initColorWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicBasselView);
        // Styleable index 0 is the stroke color, blue by default; index 1 below is its width,
        // defaulting to 4dp in pixels.
        lineColor = typedArray.getColor(0, Color.BLUE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        PATH_lINE_WIDTH = typedArray.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PATH_lINE_WIDTH, displayMetrics));
        // The spacing between moving points is always 6dp in pixels; no attribute is read for it.
        SPACE_LINE_POINT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, displayMetrics);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs each frame but builds the geometry only once, from the size measured at draw time;
        // later size changes are not picked up.
        initParams();
        drawsPath(canvas);
    }

    private void drawsPath(Canvas canvas) {
        if (linePath == null) {
            linePath = new Path();
        }
        linePath.reset();
        linePath.moveTo(movePoints.get(0).x, movePoints.get(0).y);
        // With six points this adds four segments: the first bends toward point 1 and ends at
        // point 2, and each later one uses its own start as the control point, so it runs straight
        // to the next point.
        for (int i = 1; i < SIZE_LINE_POINTS - 1; i++) {
            linePath.quadTo(movePoints.get(i).x, movePoints.get(i).y, movePoints.get(i + 1).x, movePoints.get(i + 1).y);
        }
        canvas.drawPath(linePath, linePaint);
    }

    private void initParams() {
        if (isFirst) {
            isFirst = false;
            int meHeight = getMeasuredHeight();
            int meWidth = getMeasuredWidth();
            // Insets of half the stroke width across and two-thirds of it down keep the stroke
            // inside the view; with an 8px stroke, x is inset by 4 and y by 5 after integer
            // division.
            int gap_x_start = PATH_lINE_WIDTH / 2;
            int gap_y_start = PATH_lINE_WIDTH * 2 / 3;
            int gap_x_end = -PATH_lINE_WIDTH / 2;
            int gap_y_end = -PATH_lINE_WIDTH * 2 / 3;
            // For a 300x60 view with an 8px stroke, the top edge runs from (34,5) to (266,5) and
            // the bottom edge ends at (34,55).
            basselPoints.add(new BasselPoint(0 + gap_x_start + meHeight / 2, 0 + gap_y_start));
            basselPoints.add(new BasselPoint(meWidth + gap_x_end - meHeight / 2, 0 + gap_y_start));
            basselPoints.add(new BasselPoint(0 + gap_x_start + meHeight / 2, meHeight + gap_y_end));

            basselArcPoints.add(new BasselPoint(meWidth - meHeight, 0 + gap_y_start));
            basselArcPoints.add(new BasselPoint(meWidth + gap_x_end, meHeight + gap_y_end));
            basselArcPoints.add(new BasselPoint(0 + gap_x_start, 0 + gap_y_start));
            basselArcPoints.add(new BasselPoint(meHeight, meHeight + gap_y_end));

            addMovePoints(meHeight);

            initPath();
            startPathAnim(30000L);

        }

    }

    private void addMovePoints(int meHeight) {
        for (int i = 0; i < SIZE_LINE_POINTS; i++) {
            // Starting positions along the top, drawn until the first animator update overwrites
            // them.
            movePoints.add(new BasselPoint(meHeight / 2 + SPACE_LINE_POINT * i, 0));
        }
    }

    private void initPath() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(PATH_WIDTH);
        mPaint.setColor(Color.GREEN);

        mPath = new Path();

        mPath.moveTo(basselPoints.get(0).x, basselPoints.get(0).y);
        mPath.lineTo(basselPoints.get(1).x, basselPoints.get(1).y);

        RectF rArc = new RectF(basselArcPoints.get(0).x, basselArcPoints.get(0).y, basselArcPoints.get(1).x, basselArcPoints.get(1).y);
        // Starts at the top of the right box and sweeps 180 degrees clockwise to its bottom,
        // joining the top edge to the bottom edge.
        mPath.arcTo(rArc, -90, 180);

        mPath.lineTo(basselPoints.get(2).x, basselPoints.get(2).y);

        RectF lArc = new RectF(basselArcPoints.get(2).x, basselArcPoints.get(2).y, basselArcPoints.get(3).x, basselArcPoints.get(3).y);
        mPath.arcTo(lArc, 90, 180);

        mPathMeasure = new PathMeasure(mPath, true);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(PATH_lINE_WIDTH);
        linePaint.setColor(lineColor);//画该条线
    }

    public void startPathAnim(long time) {
        oneVaAin = getOneVaAin(time);
        oneVaAin.start();
    }

    private ValueAnimator getOneVaAin(long time) {
        // Needs initPath to have run, since the range comes from the measured track length.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, getPathLen());
        valueAnimator.setDuration(time);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getMovePoints(value);
                postInvalidate();
            }
        });
        return valueAnimator;
    }

    /**
     * Reused buffer for getPosTan, so no array is allocated per frame; its starting values are
     * overwritten before use.
     */
    private float[] POINT_1 = {50, 0};

    private void getMovePoints(float value) {
        for (int i = 0; i < SIZE_LINE_POINTS; i++) {
            float len = value + SPACE_LINE_POINT * i;
            // One subtraction wraps positions past the end, which holds while five spacings are
            // shorter than the track; with length 500, value 480 and spacing 12, i=5 gives 540,
            // wrapped to 40.
            if (len >= getPathLen()) {
                len -= getPathLen();
            }
            mPathMeasure.getPosTan(len, POINT_1, null);
            movePoints.get(i).x = POINT_1[0];
            movePoints.get(i).y = POINT_1[1];
        }
    }

    private float lenPath;

    private float getPathLen() {
        // Cached after the first query; a zero length, as for a zero-sized view, is queried again
        // on each call.
        if (lenPath <= 0) {
            lenPath = mPathMeasure.getLength();
        }
        return lenPath;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isFirst being false means mPathMeasure exists; the null check stops a second animator
        // from starting on top of a running one.
        if (!isFirst && oneVaAin == null) {
            startPathAnim(30000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (oneVaAin != null) {
            oneVaAin.cancel();
            oneVaAin = null;
        }
    }

    /**
     * Mutable, so moving points are updated in place each frame instead of being reallocated.
     */
    private class BasselPoint {
        public float x;
        public float y;

        public BasselPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

}
