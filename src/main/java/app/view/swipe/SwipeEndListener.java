package app.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import foundation.widget.layout.SwipeMenuLayout;

public class SwipeEndListener extends AnimatorListenerAdapter {
    public final SwipeMenuLayout menuLayout;

    public SwipeEndListener(SwipeMenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // When this animation ends, including when ended early, the layout's expanded flag is set
        // to true.
        SwipeMenuLayout.setExpanded(menuLayout,true);
    }
}
