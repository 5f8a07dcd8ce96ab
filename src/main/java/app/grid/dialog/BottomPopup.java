/*
 * Wraps an inflated layout in a full-width Dialog anchored to the bottom or top of the screen. The
 * constructor inflates the layout once, while atTop and windowAnimations are read only when
 * showDialog runs, so they must be set before it. Each showDialog call builds a fresh Dialog and
 * keeps it in the dialog field, which dismiss then uses.
 */
package app.grid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BottomPopup {
    public View contentView;
    public Context context;
    public int styleRes;
    public boolean atTop = false;
    public int windowAnimations;
    /**
     * Null until showDialog first runs, and replaced by every later call.
     */
    public Dialog dialog;

    public BottomPopup(Context mContext, int styleRes, int layoutRes) {
        this.styleRes = styleRes;
        context = mContext;
        contentView = View.inflate(context, layoutRes, null);
    }

    public void showDialog(boolean dismiss) {
        // A styleRes of 0 means no theme is passed, so the platform's default dialog theme
        // applies.
        if (styleRes == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, styleRes);
        }
        dialog.setCanceledOnTouchOutside(dismiss);
        // Must come before setContentView, because the window refuses feature requests once
        // content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() * 1; // 宽度设置为屏幕宽度
        if (atTop) {
            p.gravity = Gravity.TOP;
        } else {
            p.gravity = Gravity.BOTTOM;
        }
        // Zero keeps the theme's own window animations.
        if (windowAnimations != 0) {
            dialogWindow.setWindowAnimations(windowAnimations);
        }
        // The width and gravity changes take effect only once the attributes are set back on the
        // window.
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    public View getContentView() {
        return contentView;
    }

    public void setAnimStyle(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }

    public void setAnimationStyle(int windowAnimations) {
        setAnimStyle(windowAnimations);
    }

    /**
     * Shows the popup like showDialog; outside touches close it when the argument is true. The
     * callers know it under these names.
     */
    public void show(boolean dismiss) {
        showDialog(dismiss);
    }

    public void setCancelable(boolean dismiss) {
        showDialog(dismiss);
    }

    public void setCanceledOnTouchOutside(boolean dismiss) {
        showDialog(dismiss);
    }

    public void setOutsideCancelable(boolean dismiss) {
        showDialog(dismiss);
    }

    public void setOutsideTouchable(boolean dismiss) {
        showDialog(dismiss);
    }

    public void setVisible(boolean dismiss) {
        showDialog(dismiss);
    }

    public void dismiss() {
        // Guards against calls made before any dialog was shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
