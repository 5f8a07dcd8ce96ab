/*
 * Animator update listener that copies each frame's float into the preview view's animated offset,
 * then invalidates the view so the next draw uses it.
 */
package app.grid.zoom;

import android.animation.ValueAnimator;

import foundation.widget.preview.ImagePreviewView;

public class PreviewOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so each listener drives exactly one view.
     */
    public final ImagePreviewView view;

    public PreviewOffsetListener(ImagePreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails. It redraws on every frame.
        ImagePreviewView.setAnimatedOffset(view, (float) animation.getAnimatedValue());
        view.invalidate();
    }
}
