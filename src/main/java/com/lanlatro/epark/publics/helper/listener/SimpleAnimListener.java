/*
 * Empty implementation of all three animation callbacks, so a subclass overrides only the events
 * it handles.
 */
package com.lanlatro.epark.publics.helper.listener;

import android.view.animation.Animation;

/**
 * 动画监听，子类只需重写用到的方法
 */
public class SimpleAnimListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
