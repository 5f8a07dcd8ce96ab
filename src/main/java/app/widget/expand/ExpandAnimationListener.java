/*
 * Animation listener for ExpandableTextView. At start it applies the view's stored start value to
 * its inner text view. At end it clears the animation, marks the view as no longer animating and
 * notifies the expand listener, if one is set.
 */
package app.widget.expand;

import android.view.animation.Animation;

import foundation.widget.ExpandableTextView.ExpandableTextView;

public class ExpandAnimationListener implements Animation.AnimationListener {

	public final ExpandableTextView view;

	public ExpandAnimationListener(ExpandableTextView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		ExpandableTextView.applyStartValue(this.view.mTextView, ExpandableTextView.getStartValue(this.view));
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		view.clearAnimation();
		ExpandableTextView.setAnimating(view, false);

		if (ExpandableTextView.getExpandListener(view) != null) {

			ExpandableTextView.ExpandListener listener = ExpandableTextView.getExpandListener(view);
			ExpandableTextView expandableTextView = view;
			// The listener is passed the negation of isExpanded as read at animation end.
			listener.onExpandStateChanged(expandableTextView.mTextView, !ExpandableTextView.isExpanded(expandableTextView));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
