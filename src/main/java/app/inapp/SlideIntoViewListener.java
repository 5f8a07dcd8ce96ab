/*
 * Finishes a slide-in animation. When the animator ends, it first notifies the optional callback,
 * then fixes the view in place by choosing the shown gravity from the reverse flag and applying it
 * through InAppAnimator.applyGravity with the stored window manager.
 */
package app.inapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import app.messaging.sdk.common.GravityUtils;
import app.messaging.sdk.log.Logger;

/**
 * description: 进入的动画
 */
public final class SlideIntoViewListener extends AnimatorListenerAdapter {
    public final InAppAnimator.Callback callback;
    public final Context context;
    public final boolean reverse;
    public final View view;
    public final WindowManager windowManager;

    /**
     * @param callback      回调
     * @param context       上下文
     * @param reverse       是否反向
     * @param view          视图
     * @param windowManager 窗口管理者
     */
    public SlideIntoViewListener(InAppAnimator.Callback callback, Context context,
                                 boolean reverse, View view, WindowManager windowManager) {
        this.callback = callback;
        this.context = context;
        this.reverse = reverse;
        this.view = view;
        this.windowManager = windowManager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.debug("InAppAnimator", "slideIntoViewNotification onAnimationEnd:");
        super.onAnimationEnd(animation);

        // A null callback is skipped, so the listener also works without one.
        if (this.callback != null) {
            // The callback runs before the final gravity is applied, so it sees the view before
            // its gravity is settled.
            this.callback.onFinished();
        }

        // The gravity depends on the reverse flag, so this listener must be given the same
        // direction the slide used.
        int gravity = GravityUtils.getShownGravity(this.context, this.reverse);
        // The last argument is false here, whereas SlideOutOfViewListener passes true when
        // applying its hidden gravity.
        InAppAnimator.applyGravity(this.context, this.view, gravity, this.windowManager, false);
    }
}
