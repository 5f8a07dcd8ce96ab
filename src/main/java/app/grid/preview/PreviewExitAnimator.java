/*
 * Per-frame update for the closing animation of the image preview, mirroring the opening one. The
 * target moves from its resting place to over the grid image, scales from 1 to the start scales
 * and fades out, while the root background goes from opaque black to transparent.
 */
package app.grid.preview;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import foundation.widget.nigegrid.ImageInfo;
import foundation.widget.nigegrid.preview.ImagePreviewActivity;

public class PreviewExitAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ImagePreviewActivity activity;
    public final View target;
    public final ImageInfo info;
    public final ImageView thumbnail;
    public final float startScaleX;
    public final float startScaleY;

    public PreviewExitAnimator(ImagePreviewActivity activity, View target, ImageInfo info, ImageView thumbnail, float startScaleX, float startScaleY) {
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
        // Linear progress from raw play time, clamped to 1, and a zero duration ends at once.
        float fraction = duration > 0 ? (float) currentPlayTime / duration : 1f;
        fraction = fraction > 1f ? 1f : fraction;
        // The end offset uses the same centering formula as the opening animation, so both
        // animations meet at the same spot over the grid image.
        target.setTranslationX(activity.evaluateInt(fraction, 0, info.imageViewX + info.imageViewWidth / 2 - thumbnail.getWidth() / 2).intValue());
        target.setTranslationY(activity.evaluateInt(fraction, 0, info.imageViewY + info.imageViewHeight / 2 - thumbnail.getHeight() / 2).intValue());
        target.setScaleX(activity.evaluateFloat(fraction, 1, startScaleX));
        target.setScaleY(activity.evaluateFloat(fraction, 1, startScaleY));
        target.setAlpha(1 - fraction);
        ImagePreviewActivity.getRootLayout(activity).setBackgroundColor(activity.evaluateArgb(fraction, 0xff000000, 0x00000000));
    }
}
