/*
 * setProgress clamps the target to 0..100 and animates progress from its current value over one
 * second, redrawing on each frame. onDraw paints a full rounded track, then a rounded fill as wide
 * as progress percent of the view's width. Only one fill animation runs at a time, because a new
 * call strips and cancels the previous one. Each new animation is given a ProgressAnimatorListener
 * built with this bar.
 */
package foundation.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.widget.ProgressAnimatorListener;

/**
 * A rounded horizontal bar that fills up to its progress (0..100) with an animation, and tells
 * its AnimationListener when the fill has finished.
 */
public class CustomProgressBar extends View {
    public static final int MAX = 100;

    /**
     * The value drawn, in the range 0..100; only the fill animator changes it.
     */
    public float progress;
    public int backgroundColor = Color.parseColor("#E5E5E5");
    public int progressColor = Color.parseColor("#1E9BFF");
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public AnimationListener animationListener;
    /**
     * The running fill, kept so the next setProgress can stop it.
     */
    private ValueAnimator fillAnimator;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static AnimationListener getAnimationListener(CustomProgressBar bar) {
        return bar.animationListener;
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    public void setProgress(final int target) {
        if (fillAnimator != null) {
            // The listeners are removed before cancel, so the stopped animation sends no end
            // notice for a fill that never finished.
            fillAnimator.removeAllListeners();
            fillAnimator.removeAllUpdateListeners();
            fillAnimator.cancel();
        }
        // Starts from the current value, so a change during a fill carries on from where it is.
        // For example, a target of 150 becomes 100 and -5 becomes 0.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, Math.max(0, Math.min(target, MAX)));
        fillAnimator = animator;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields Float values, so the cast unboxes them.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new ProgressAnimatorListener(this));
        animator.setDuration(1000).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Example: a width of 300 at progress 40 gives a fill 120 wide. At 0 the fill rectangle is
        // empty.
        rect.right = getWidth() * progress / MAX;
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * The single callback for the end of a fill.
     */
    public interface AnimationListener {
        void onAnimationEnd();
    }
}
