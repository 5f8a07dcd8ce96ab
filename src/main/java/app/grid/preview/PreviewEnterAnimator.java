/*
 * Per-frame update for the opening animation of the image preview. The target view moves from over
 * the tapped grid image to its resting place, scales from the start scales to 1 and fades in,
 * while the root background darkens from transparent to opaque black. All blending goes through
 * the activity's evaluate helpers, driven by one progress fraction.
 */
package app.grid.preview;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import foundation.widget.nigegrid.ImageInfo;
import foundation.widget.nigegrid.preview.ImagePreviewActivity;

public class PreviewEnterAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ImagePreviewActivity activity;
    public final View target;
    public final ImageInfo info;
    public final ImageView thumbnail;
    public final float startScaleX;
    public final float startScaleY;

    public PreviewEnterAnimator(ImagePreviewActivity activity, View target, ImageInfo info, ImageView thumbnail, float startScaleX, float startScaleY) {
        this.activity = activity;
        this.target = target;
        this.info = info;
        this.thumbnail = thumbnail;
        this.startScaleX = startScaleX;
        this.startScaleY = startScaleY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        long duration = valueAnimator.getDuration();
        long currentPlayTime = valueAnimator.getCurrentPlayTime();
        // Progress comes from raw play time rather than the animator's interpolated fraction, so
        // it runs linearly, and a zero duration jumps straight to the end state.
        float fraction = duration > 0 ? (float) currentPlayTime / duration : 1f;
        // Play time can run past the duration on the last frame.
        if (fraction > 1f) {
            fraction = 1f;
        }
        // The start offset centers the target on the grid image: imageViewX 100, imageViewWidth
        // 200 and a 1080-wide thumbnail give 100 + 100 - 540 = -440 in integer math.
        target.setTranslationX(activity.evaluateInt(fraction, info.imageViewX + info.imageViewWidth / 2 - thumbnail.getWidth() / 2, 0).intValue());
        target.setTranslationY(activity.evaluateInt(fraction, info.imageViewY + info.imageViewHeight / 2 - thumbnail.getHeight() / 2, 0).intValue());
        target.setScaleX(activity.evaluateFloat(fraction, startScaleX, 1));
        target.setScaleY(activity.evaluateFloat(fraction, startScaleY, 1));
        target.setAlpha(fraction);
        ImagePreviewActivity.getRootLayout(activity).setBackgroundColor(activity.evaluateArgb(fraction, 0x00000000, 0xff000000));
    }
}
