/*
 * Moves the viewfinder's scan line on each animation frame: the animator's current integer value
 * becomes the line's top, and the view is redrawn.
 */
package viewfinder;

import android.animation.ValueAnimator;

import com.yzq.zxinglibrary.view.ViewfinderView;

public class ViewfinderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewfinderView viewfinderView;

    public ViewfinderAnimatorListener(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //要改变的高度值
        int height = (int) animation.getAnimatedValue();
        ViewfinderView.setScanLineTop(viewfinderView, height);
        viewfinderView.invalidate();//为了显示动画，需调用该方法。
    }
}
