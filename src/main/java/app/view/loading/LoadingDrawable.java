/*
 * Base class for animated loading indicators. Subclasses supply the animators and the drawing.
 * This class creates the animators on the first start, attaches the update listener registered for
 * each animator, and redraws through invalidateSelf. CircleLoadingDrawable registers its listeners
 * inside createAnimators, so they exist before startAnimators looks them up. The drawing size
 * comes from a copy of the latest bounds.
 */
package app.view.loading;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class LoadingDrawable extends Drawable implements Animatable {
    /**
     * Set by ensureAnimators, so createAnimators runs at most once per drawable.
     */
    public boolean initialized;

    /**
     * Update listener to attach to each animator on every start, keyed by the animator object.
     */
    public HashMap<ValueAnimator, AnimatorUpdateListener> listeners;
    /**
     * Null until the first start.
     */
    public ArrayList<ValueAnimator> animators;
    public int alpha;
    public Paint paint;
    public Rect bounds;
    /**
     * Shared placeholder used until the bounds first change. It is never written, because
     * setIndicatorBounds replaces the field with a new Rect.
     */
    public static final Rect EMPTY_BOUNDS = new Rect();

    public LoadingDrawable() {
        this.listeners = new HashMap();
        this.alpha = 255;
        this.bounds = EMPTY_BOUNDS;
        this.paint = new Paint();
        // A color of -1 is 0xFFFFFFFF, opaque white.
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    public void setPaintColor(int color) {
        this.paint.setColor(color);
    }


    /**
     * If createAnimators returns null, the flag is still set, so animators stays null and start
     * does nothing from then on.
     */
    public final void ensureAnimators() {
        if (!this.initialized) {
            this.animators = this.createAnimators();
            this.initialized = true;
        }
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setColorFilter(ColorFilter cf) {

    }

    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public int getHeight() {
        return this.bounds.height();
    }

    public int getWidth() {
        return this.bounds.width();
    }

    // Reports the state of the first animator only.
    public boolean isRunning() {
        // Requires animators to exist, so start must have run first. An empty list reports false.
        Iterator iterator = this.animators.iterator();

        if (iterator.hasNext()) {
            return ((ValueAnimator) iterator.next()).isRunning();
        }

        return false;
    }

    // Reports the state of the first animator only.
    public final boolean isAnimatorStarted() {
        Iterator iterator = this.animators.iterator();

        if (iterator.hasNext()) {
            return ((ValueAnimator) iterator.next()).isStarted();
        }

        return false;
    }

    public void start() {
        this.ensureAnimators();
        if (this.animators != null) {
            // isStarted is already true during a start delay. A second start while the first
            // animator is still waiting is therefore ignored rather than restarting the set.
            if (this.isAnimatorStarted()) {
                return;
            }
            this.startAnimators();
            // Redraws at once so the indicator appears before the first animation update arrives.
            this.invalidateSelf();
        }

    }

    public void stop() {
        this.stopAnimators();
    }

    public void putListener(ValueAnimator animator, AnimatorUpdateListener listener) {
        this.listeners.put(animator, listener);
    }

    /**
     * Each start reattaches the animator's registered listener, which stopAnimators removes, so a
     * stop followed by a start resumes redrawing. Animators with no registered listener still run
     * but trigger no redraws.
     */
    public final void startAnimators() {
        for (int i = 0; i < this.animators.size(); ++i) {
            ValueAnimator animator = this.animators.get(i);
            AnimatorUpdateListener updateListener = this.listeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }

            animator.start();
        }

    }

    /**
     * Null entries are skipped and only started animators are touched. Listeners are removed
     * before end() because end jumps the animator to its final value and notifies update
     * listeners. Removing them first keeps the drawable's last drawn values.
     */
    public final void stopAnimators() {
        if (this.animators != null) {
            Iterator iterator = this.animators.iterator();

            while (true) {
                while (true) {
                    ValueAnimator animator;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        animator = (ValueAnimator) iterator.next();
                    } while (animator == null);

                    if (animator.isStarted()) {
                        animator.removeAllUpdateListeners();
                        animator.end();
                    }
                }
            }
        }
    }

    public void refresh() {
        // invalidateSelf asks the attached callback to redraw. With no callback set, nothing
        // happens.
        this.invalidateSelf();
    }

    public void draw(Canvas canvas) {
        this.drawIndicator(canvas, this.paint);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    /**
     * Each bounds change is copied into bounds, so getWidth and getHeight follow the drawable's
     * size.
     */
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.applyBounds(bounds);
    }

    public void applyBounds(Rect bounds) {

        this.setIndicatorBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * A new Rect is created instead of changing the current one, which may be the shared
     * EMPTY_BOUNDS.
     */
    public void setIndicatorBounds(int left, int top, int right, int bottom) {
        this.bounds = new Rect(left, top, right, bottom);
    }
}
