/*
 * Wraps one PopupWindow that slides content in from the bottom of the activity and changes the
 * activity window's alpha while it is open. showAt toggles the popup. The dismiss listener
 * installed in initPopupWindow sets the alpha back to 1 whenever the popup closes, whichever path
 * closed it. The popup is built once in the constructor and reused for every show.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlatro.epark.pub.nanjing.R;

public class KeyboardDialog {

    public PopupWindow popupWindow;
    public Activity activity;

    public KeyboardDialog(Activity activity) {
        this.activity = activity;
        initPopupWindow();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }


    /**
     * The null check makes repeated calls harmless; only the first call builds and configures the
     * window.
     */
    public final void initPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.AnimSlideBottom);
            // Ties the popup's close to restoring the owner window's alpha, so show only needs to
            // lower it.
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
    }

    public final void setWindowAlpha(float value) {
        // Alpha applies to the whole activity window, from 0 for transparent to 1 for opaque.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = value;
        activity.getWindow().setAttributes(layoutParams);
    }

    public static void applyOwnerAlpha(KeyboardDialog dialog, float value) {
        dialog.setWindowAlpha(value);
    }


    public void show(final View view, final View parent, final float alpha) {
        showAt(view, parent, alpha, Gravity.BOTTOM, 0, 0);
    }

    public void showAt(final View view, final View parent, final float alpha, final int gravity, final int offsetX,
                       final int offsetY) {
       // The content view is replaced even when this call ends up closing the popup.
       popupWindow.setContentView(view);

        //判断是否已经显示
        if (popupWindow.isShowing()) {
            // A second call while the popup is showing closes it instead of moving it, and the
            // dismiss listener then restores alpha.
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(parent, gravity, offsetX, offsetY);
            // Alpha is lowered only after the popup has been placed.
            setWindowAlpha(alpha);
        }
    }

    public void configure(boolean focusable, boolean outsideTouchable){
        popupWindow.setFocusable(focusable);//设置是否获取焦点
        popupWindow.setOutsideTouchable(outsideTouchable);//设置点击外部会消失
        // -1 selects the platform default animation, which replaces the slide style set at
        // construction.
        popupWindow.setAnimationStyle(-1);//设置动画
    }

    public void dismiss() {
        // Closing through this method also fires the dismiss listener, which restores alpha.
        if (popupWindow != null && popupWindow.isShowing() && activity != null) {
            popupWindow.dismiss();
        }
    }
}
