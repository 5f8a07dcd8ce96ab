/*
 * Draws a filled wave across the lower part of the view, animated by one repeating ValueAnimator.
 * On each frame the animator moves the horizontal offset forward by a share of the wave period,
 * stores the animated amplitude, and invalidates. onDraw then rebuilds the path from baseline,
 * amplitude and offset. The amplitude swings back and forth between its two values without end.
 * Detaching cancels the animator and remembers whether to restart it on the next attach.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.lanlatro.epark.R;

/**
 * <pre>
 * 实现：
 * 波浪形View
 *
 * 使用：
 * XML：
 * &lt;com.lanlatro.epark.trinity.widget.WaveView
 * android:layout_width="wrap_content"
 * android:layout_height="wrap_content" /&gt;
 * JavaCode：
 * WaveView waveView = (WaveView) findViewById(R.id.waveView);
 * waveView.start(2000, 0, 1, 0.2f, Interpolator);
 * </pre>
 */
public class WaveView extends View {

    private ValueAnimator mValueAnimator;
    private Path mPath = new Path();
    private Paint mPaint = new Paint();

    private int mColor;
    /**
     * mBaseLineRatio is the baseline's height above the bottom as a fraction of view height;
     * mAmplitude is a fraction of getMaxAmplitude; mTranslationRate is scaled down by
     * getTranslationRate.
     */
    private float mBaseLineRatio, mAmplitude, mTranslationRate;
    /**
     * Horizontal wave shift in pixels, wrapped into one period on each frame.
     */
    private int mTranslationOffset;
    private boolean mReverse;
    private Interpolator mInterpolator;
    /**
     * Set on detach when the animator was running, so attach can start it again.
     */
    private boolean mResumeOnAttach;

    public static final int INTERPOLATOR_NONE = 0;
    public static final int INTERPOLATOR_ACCELERATE = 1;
    public static final int INTERPOLATOR_DECELERATE = 2;
    public static final int INTERPOLATOR_ACCELERATE_2 = 3;
    public static final int INTERPOLATOR_DECELERATE_2 = 4;
    public static final int INTERPOLATOR_ACCELERATE_DECELERATE = 5;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // mAmplitude takes the start value so any draw before the first frame uses it; the layout
        // editor preview does not animate.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        mColor = a.getColor(5, Color.WHITE);
        mReverse = a.getBoolean(7, false);
        mBaseLineRatio = a.getFloat(3, 0.5f);
        mTranslationRate = a.getFloat(4, 0.2f);
        float amplitudeFrom = a.getFloat(1, 0);
        float amplitudeTo = a.getFloat(2, 0);
        int duration = a.getInt(0, 1000);
        mAmplitude = amplitudeFrom;
        int interpolator = a.getInt(6, 0);

        if (!isInEditMode()) {
            start(duration, amplitudeFrom, amplitudeTo, mTranslationRate, interpolator);
        }
        a.recycle();
    }

    /**
     * No invalidate here; the new color appears on the next drawn frame.
     */
    public void setColor(int color) {
        mColor = color;
    }

    public void setColorResources(@ColorRes int color) {
        mColor = getResources().getColor(color);
    }

    public int getColor() {
        return mColor;
    }

    public float getBaseLineRatio() {
        return mBaseLineRatio;
    }

    private float getMaxAmplitude() {
        // Returns twice the baseline's distance to the nearer edge. The factor 2 is needed because
        // a quadratic curve reaches only half its control offset, and it keeps peaks inside the
        // view. Example: ratio 0.3 gives 0.3, doubled to 0.6; at height 100 the control offset is
        // 60, and the wave dips 30 px below the baseline at y 70, reaching the bottom edge.
        float baseLineRatio = getBaseLineRatio();
        float maxRatio = 1 - baseLineRatio;
        if (maxRatio > 0.5f) maxRatio = baseLineRatio;
        return 2 * maxRatio;
    }

    private int getAmplitudeHeight() {
        return (int) (getHeight() * mAmplitude * getMaxAmplitude());
    }

    private int getTranslationSize() {
        // One wave period is four thirds of the width, 400 px at width 300. Because of this, the
        // two drawn periods cover the width for any offset in [0, period).
        return getWidth() + getWidth() / 3;
    }

    private int getTranslationOffset() {
        return mTranslationOffset;
    }

    private float getTranslationRate() {
        // Per-frame shift as a fraction of the period: 0.2 / 50 = 0.004, or 1.6 px at period 400.
        return mTranslationRate / 50;
    }

    private int getBaseLine() {
        // Canvas y grows downward, so the baseline sits ratio times height above the bottom.
        return (int) (getHeight() * (1f - getBaseLineRatio()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int translationSize = getTranslationSize();
        // Adds half a period so the reversed wave is out of phase; the next animator frame wraps
        // it back into one period.
        if (mReverse) mTranslationOffset += translationSize / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getColor());

        int baseLine = getBaseLine();
        int translationSize = getTranslationSize();
        int amplitudeHeight = getAmplitudeHeight();
        int translationOffset = getTranslationOffset();

        mPath.reset();
        // The path starts one period left of the offset. Each loop draws one S spanning a period,
        // dipping below the baseline over its first half and rising above it over the second, so
        // two loops end one period right of the offset.
        mPath.moveTo(translationOffset - translationSize, baseLine);

        // 共重复n个S型波
        int n = 2;
        for (int i = 0; i < n; i++) {
            mPath.quadTo(
                    translationOffset - 3 * translationSize / 4 + i * translationSize, baseLine + amplitudeHeight,
                    translationOffset - 2 * translationSize / 4 + i * translationSize, baseLine);
            mPath.quadTo(
                    translationOffset - 1 * translationSize / 4 + i * translationSize, baseLine - amplitudeHeight,
                    translationOffset + 0 * translationSize / 4 + i * translationSize, baseLine);
        }

        // Dropping to the bottom corners and closing fills the area under the wave.
        mPath.lineTo(translationOffset + translationSize, getHeight());
        mPath.lineTo(translationOffset - translationSize, getHeight());
        // 闭合
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    public void start(long duration, @FloatRange(from = 0, to = 1) float amplitudeFrom, @FloatRange(from = 0, to = 1) float amplitudeTo,
                      @FloatRange(from = 0, to = 1) float translationRate) {
        start(duration, amplitudeFrom, amplitudeTo, translationRate, null);
    }

    public void start(long duration, @FloatRange(from = 0, to = 1) float amplitudeFrom, @FloatRange(from = 0, to = 1) float amplitudeTo,
                      @FloatRange(from = 0, to = 1) float translationRate, int interpolator) {
        switch (interpolator) {
            // 线性
            case INTERPOLATOR_NONE:
            // Any unknown value falls through to linear, like INTERPOLATOR_NONE.
            default:
                mInterpolator = null;
                break;
            // 由慢->快
            case INTERPOLATOR_ACCELERATE:
                mInterpolator = new AccelerateInterpolator();
                break;
            // 由快->慢
            case INTERPOLATOR_DECELERATE:
                mInterpolator = new DecelerateInterpolator();
                break;
            // 由慢->快（可以设置factor：速率）
            case INTERPOLATOR_ACCELERATE_2:
                mInterpolator = new AccelerateInterpolator(2f);
                break;
            // 由快->慢（可以设置factor：速率）
            case INTERPOLATOR_DECELERATE_2:
                mInterpolator = new DecelerateInterpolator(2f);
                break;
            // 中间快两边慢
            case INTERPOLATOR_ACCELERATE_DECELERATE:
                mInterpolator = new AccelerateDecelerateInterpolator();
                break;
        }
        start(duration, amplitudeFrom, amplitudeTo, translationRate, mInterpolator);
    }

    public void start(long duration, @FloatRange(from = 0, to = 1) float amplitudeFrom, @FloatRange(from = 0, to = 1) float amplitudeTo,
                      @FloatRange(from = 0, to = 1) float translationRate, Interpolator interpolator) {
        // Only a non-falling range is accepted; if from is greater than to, the call changes
        // nothing.
        if (amplitudeFrom > amplitudeTo) return;

        mTranslationRate = translationRate;
        mInterpolator = interpolator;

        // The animator and its listener are created once and reused, so later calls only swap
        // interpolator, values and duration.
        if (mValueAnimator == null) {
            mValueAnimator = new ValueAnimator();
            // REVERSE with INFINITE repeats makes the amplitude run from, to, from and so on,
            // without ending.
            mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Context context = getContext();

                    // Stops animating once there is no context or the hosting Activity is
                    // finishing.
                    if (context == null || ((context instanceof Activity) && ((Activity) context).isFinishing())) {
                        cancel();
                    } else {
                        // Compound assignment truncates to int, so a 1.6 px step moves the offset
                        // only 1 px per frame, and a step below 1 px leaves the wave still.
                        mTranslationOffset += getTranslationRate() * getTranslationSize();
                        // The size is 0 before layout, and skipping the modulo then avoids a
                        // division by zero.
                        if (getTranslationSize() != 0) {
                            mTranslationOffset %= getTranslationSize();
                        }

                        mAmplitude = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                }
            });
        }

        mValueAnimator.setInterpolator(mInterpolator);
        mValueAnimator.setFloatValues(amplitudeFrom, amplitudeTo);
        mValueAnimator.setDuration(duration);
        mValueAnimator.start();
    }

    public void cancel() {
        if (mValueAnimator != null && (mValueAnimator.isStarted() || mValueAnimator.isRunning()))
            mValueAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if the animator was running at detach; clearing the flag keeps a later
        // attach from restarting it again.
        if (mResumeOnAttach && mValueAnimator != null) {
            mResumeOnAttach = false;
            mValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recorded before cancel, which ends the started state.
        mResumeOnAttach = mValueAnimator != null && mValueAnimator.isStarted();
        cancel();
        super.onDetachedFromWindow();
    }
}
