/*
 * Draws a LoadingDrawable inside the view's padding and starts or stops its animation as the view
 * is attached, detached, made visible or hidden. show() and hide() never show the view themselves:
 * show posts delayedShow after MIN_DELAY ms, and hide either sets GONE at once or posts
 * delayedHide for whatever is left of MIN_SHOW_TIME ms. These methods and the two posted tasks
 * share startTime, postedShow, postedHide and dismissed, the tasks reaching them through the
 * static accessors.
 */
package foundation.widget.load;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.view.loading.LoadingDrawable;
import app.view.loading.LoadingHideRunnable;
import app.view.loading.LoadingShowRunnable;
import app.view.loading.circle.CircleLoadingDrawable;

/**
 * An animated loading indicator drawing a LoadingDrawable (dots turning in a circle by default).
 * show() waits a moment before it appears, so a quick load shows nothing; hide() keeps it up for a
 * minimum time once shown, so it does not flash.
 */
public class AVLoadingIndicatorView extends View {
    public static final int MIN_SHOW_TIME = 500;
    public static final int MIN_DELAY = 500;

    /**
     * -1 means no start time has been recorded; show resets it to -1 and only setStartTime sets
     * anything else.
     */
    public long startTime = -1;
    public boolean postedHide;
    public boolean postedShow;
    public boolean dismissed;
    public LoadingDrawable indicator;
    public final Runnable delayedHide = new LoadingHideRunnable(this);
    public final Runnable delayedShow = new LoadingShowRunnable(this);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicator(new CircleLoadingDrawable());
    }

    // Field accessors for the show and hide tasks.
    public static void setPostedHide(AVLoadingIndicatorView view, boolean postedHide) {
        view.postedHide = postedHide;
    }

    public static void setStartTime(AVLoadingIndicatorView view, long startTime) {
        view.startTime = startTime;
    }

    public static void setPostedShow(AVLoadingIndicatorView view, boolean postedShow) {
        view.postedShow = postedShow;
    }

    public static boolean isDismissed(AVLoadingIndicatorView view) {
        return view.dismissed;
    }

    /**
     * The old drawable loses its callback and is stopped, so it can no longer invalidate this
     * view; the new one gets this view as its callback, and together with verifyDrawable that lets
     * its invalidateSelf redraw the view. Before the first layout the bounds come out empty, and
     * onSizeChanged sets them again.
     */
    public void setIndicator(LoadingDrawable drawable) {
        if (indicator != null) {
            indicator.setCallback(null);
            indicator.stop();
        }
        indicator = drawable;
        indicator.setPaintColor(Color.WHITE);
        indicator.setCallback(this);
        applyIndicatorBounds();
        postInvalidate();
    }

    public void show() {
        startTime = -1;
        dismissed = false;
        // Cancelling a pending hide keeps an earlier hide() from removing the indicator right
        // after this show; the postedShow flag stops repeated calls from stacking several show
        // tasks.
        removeCallbacks(delayedHide);
        postedHide = false;
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY);
            postedShow = true;
        }
    }

    public void hide() {
        dismissed = true;
        removeCallbacks(delayedShow);
        postedShow = false;
        long shownFor = System.currentTimeMillis() - startTime;
        // Hides at once when no start time was recorded or it has been up long enough; otherwise
        // waits the remainder, e.g. shown 200 ms ago gives a delayed hide after 300 ms.
        if (startTime == -1 || shownFor >= MIN_SHOW_TIME) {
            setVisibility(GONE);
        } else if (!postedHide) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shownFor);
            postedHide = true;
        }
    }

    public void applyIndicatorBounds() {
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48dp plus padding in each direction; resolveSize lets an exact or smaller
        // parent limit win.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        applyIndicatorBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also runs when an ancestor's visibility changes, so the animation runs only when both
        // the changed view and this view are VISIBLE.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        // Drops the posted tasks so they cannot fire after the view has left the window.
        removeCallbacks(delayedHide);
        removeCallbacks(delayedShow);
        super.onDetachedFromWindow();
    }
}
