/*
 * Animator update listener that copies each frame's float into a SwitchView through its static
 * setters, then invalidates the view so it redraws with the new value.
 */
package app.animation;

import android.animation.ValueAnimator;

import foundation.widget.switchview.SwitchView;

public class SwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SwitchView switchView;

    public SwitchUpdateListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A frame value of 0, or one equal to the stored previous value, first resets previous to
        // 0, so current then reads back 0. Otherwise previous and current both take the frame's
        // value.
        if ((Float) animation.getAnimatedValue() == 0 ||
                (Float) animation.getAnimatedValue() == SwitchView.getPreviousValue(switchView)) {
            SwitchView.setPreviousValue(switchView, 0);
            SwitchView.setCurrentValue(switchView, SwitchView.getPreviousValue(switchView));
        } else {
            SwitchView.setPreviousValue(switchView, (Float) animation.getAnimatedValue());
            SwitchView.setCurrentValue(switchView, (Float) animation.getAnimatedValue());
        }
        SwitchView.setAnimatedValue(switchView, (Float) animation.getAnimatedValue());
        switchView.invalidate();
    }
}
