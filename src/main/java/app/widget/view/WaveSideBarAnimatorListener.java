/*
 * Each animation frame stores the animated value as the side bar's ratio and redraws it. Only the
 * frame whose value is exactly 1.0 checks the pending new index, and a valid index that differs
 * from the current one becomes the selection and is reported with its letter.
 */
package app.widget.view;

import android.animation.ValueAnimator;

import foundation.widget.view.WaveSideBarView;

/**
 * Animates a WaveSideBarView and reports a changed letter once the animation is complete.
 */
public class WaveSideBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final WaveSideBarView sideBar;

    public WaveSideBarAnimatorListener(WaveSideBarView sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WaveSideBarView.setRatio(this.sideBar, (float) animation.getAnimatedValue());
        // An exact float comparison: frames with values near 1.0 but not equal to it only redraw.
        if (WaveSideBarView.getRatio(this.sideBar) == 1.0f) {
            // The range check protects the letters lookup: with 26 letters a new index of -1 or 26
            // is ignored, and an index equal to the current selection reports nothing.
            if (WaveSideBarView.getSelectedIndex(this.sideBar) != WaveSideBarView.getNewIndex(this.sideBar) && WaveSideBarView.getNewIndex(this.sideBar) >= 0 && WaveSideBarView.getNewIndex(this.sideBar) < WaveSideBarView.getLetters(this.sideBar).size()) {
                WaveSideBarView.setSelectedIndex(this.sideBar, WaveSideBarView.getNewIndex(this.sideBar));
                if (WaveSideBarView.getLetterChangeListener(this.sideBar) != null) {
                    // The selection is stored before the listener runs, so the view already holds
                    // the new index when it is notified.
                    WaveSideBarView.getLetterChangeListener(this.sideBar).onLetterChange(WaveSideBarView.getLetters(this.sideBar).get(WaveSideBarView.getNewIndex(this.sideBar)), WaveSideBarView.getNewIndex(this.sideBar));
                }
            }
        }
        this.sideBar.invalidate();
    }
}
