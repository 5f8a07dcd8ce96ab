/*
 * Keeps three animated values, background darkness, picture scale and downward offset, in fields
 * that onDraw reads for every frame. show() runs two parallel 250 ms animators for darkness and
 * scale, while dismiss() runs two for darkness and offset and sets the view GONE when the offset
 * one ends. The static setters write the same fields, and a click on the view starts dismiss.
 */
package foundation.widget.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import app.grid.zoom.PreviewProgressListener;
import app.grid.zoom.PreviewScaleListener;
import app.grid.zoom.PreviewOffsetListener;

/**
 * Shows one picture over the screen: it grows in over a darkening background, and a tap lets it
 * drop away downwards while the background clears again.
 */
public class ImagePreviewView extends AppCompatImageView implements View.OnClickListener {
    public static final int ANIMATION_DURATION = 250;
    public static final float START_SCALE = 0.5f;

    // 0 = background clear, 1 = background dark
    public float animatedProgress;
    public float animatedScale = 1f;
    // how far the picture has dropped, in px
    public float animatedOffset;

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setVisibility(GONE);
        setOnClickListener(this);
    }

    public static void setAnimatedProgress(ImagePreviewView view, float progress) {
        view.animatedProgress = progress;
    }

    public static void setAnimatedScale(ImagePreviewView view, float scale) {
        view.animatedScale = scale;
    }

    public static void setAnimatedOffset(ImagePreviewView view, float offset) {
        view.animatedOffset = offset;
    }

    /** Shows the picture, growing in. */
    public void show(Drawable drawable) {
        setImageDrawable(drawable);
        // Clears the drop left over from an earlier dismiss so the picture starts in place.
        animatedOffset = 0;
        setVisibility(VISIBLE);
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
        progress.addUpdateListener(new PreviewProgressListener(this));
        // Grows from half size; onDraw applies this scale around the view's centre.
        ValueAnimator scale = ValueAnimator.ofFloat(START_SCALE, 1f);
        scale.addUpdateListener(new PreviewScaleListener(this));
        progress.setDuration(ANIMATION_DURATION).start();
        scale.setDuration(ANIMATION_DURATION).start();
    }

    /** Lets the picture drop away, then hides the view. */
    public void dismiss() {
        ValueAnimator progress = ValueAnimator.ofFloat(animatedProgress, 0f);
        progress.addUpdateListener(new PreviewProgressListener(this));
        // Runs from wherever the picture is now down to the view's full height, so it ends
        // entirely below the visible area.
        ValueAnimator offset = ValueAnimator.ofFloat(animatedOffset, getHeight());
        offset.addUpdateListener(new PreviewOffsetListener(this));
        offset.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        progress.setDuration(ANIMATION_DURATION).start();
        offset.setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background alpha follows the progress, e.g. 0.5 gives 127 (127.5 cut down); it is drawn
        // before the save, so it is neither moved nor scaled.
        canvas.drawColor(Color.argb((int) (255 * animatedProgress), 0, 0, 0));
        // Restoring to this count afterwards limits the translate and the scale to the picture
        // alone.
        int save = canvas.save();
        canvas.translate(0, animatedOffset);
        // With the pivot at the view's centre, the picture stays centred while it grows.
        canvas.scale(animatedScale, animatedScale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
