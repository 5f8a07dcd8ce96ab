/*
 * Wraps one PopupWindow per activity and shows it at a screen edge or below an anchor view,
 * dimming the activity window while it is open. The window is built once in the constructor with a
 * white background, full width, wrapped height, focus and outside-touch dismissal, and the setters
 * change that same shared window. Every show method toggles: if the popup is already showing it is
 * dismissed, otherwise it is shown and the window alpha is lowered. The dismiss listener puts the
 * alpha back to 1 on every dismissal.
 */
package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlatro.epark.R;

public class PopupWindowHelper {
    private PopupWindow mPopupWindow;
    private Activity mActivity;

    public PopupWindowHelper(Activity activity) {
        mActivity = activity;
        setPopupStyle();
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup; 1 is fully opaque.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    private void setPopupStyle() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.AnimSlideBottom);
            // Runs on every dismissal, whether from a tap outside, a toggle in a show method or
            // dismissPopupWindow, so the dimming never outlives the popup.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1);
                }
            });
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mPopupWindow.setBackgroundDrawable(drawable);
    }

    public void setAnimationStyle(int id) {
        mPopupWindow.setAnimationStyle(id);
    }

    public void setPopupWindowHeight(int height) {
        if (mPopupWindow != null) {
            mPopupWindow.setHeight(height);
        }
    }

    public void setPopupWindowDefaultHeight() {
        if (mPopupWindow != null) {
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows at the bottom with no offset and dims the window to 0.6. Calling it again while the
     * popup is open closes it instead.
     */
    public void showPopupWindow(View contentView, View parentView) {
        mPopupWindow.setContentView(contentView);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.6f);
        }
    }

    public void showPopupWindow(View contentView, View parentView, float alpha){
        showPopupWindow(contentView, parentView, alpha, Gravity.BOTTOM, 0, 0);
    }

    public void showPopupWindow(View contentView, View parentView, float alpha, int gravity, int x, int y) {
        mPopupWindow.setContentView(contentView);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(parentView, gravity, x, y);
            setWindowAlpha(alpha);
        }
    }

    public void showAsDropDown(View contentView, View parentView, float alpha) {
        showAsDropDown(contentView, parentView, alpha, 0, 0, Gravity.TOP | Gravity.START);
    }

    public void showAsDropDown(View contentView, View parentView, float alpha, int x, int y, int gravity) {
        mPopupWindow.setContentView(contentView);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // On API 24 the height is capped to the space below the anchor. With heightPixels 1920
            // and an anchor whose visible bottom is 400, the popup gets 1520. That height stays in
            // place for later shows until setPopupWindowHeight or setPopupWindowDefaultHeight
            // changes it.
            if (Build.VERSION.SDK_INT == 24) {
                // 限制高度为锚点下方的剩余屏幕高度
                Rect rect = new Rect();
                parentView.getGlobalVisibleRect(rect);
                int h = parentView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                mPopupWindow.setHeight(h);

            }
            // The gravity overload of showAsDropDown exists only from API 19. Older releases place
            // the popup with showAtLocation, where gravity is measured against the window rather
            // than the anchor.
            if (Build.VERSION.SDK_INT >= 19) {
                mPopupWindow.showAsDropDown(parentView, x, y, gravity);
            } else {
                mPopupWindow.showAtLocation(parentView, gravity, x, y);
            }
            setWindowAlpha(alpha);
        }
    }

    public void setFocusableTouch(boolean focusable, boolean touchable) {
        mPopupWindow.setFocusable(focusable);
        mPopupWindow.setOutsideTouchable(touchable);
        // PopupWindow treats -1 as its default animation, which replaces the slide style set in
        // setPopupStyle.
        mPopupWindow.setAnimationStyle(-1);
    }

    public boolean isShowing(){
        return mPopupWindow.isShowing();
    }

    public void dismissPopupWindow() {
        // Does nothing when the popup is not showing, so repeated calls are harmless.
        if (mPopupWindow != null && mPopupWindow.isShowing() && mActivity != null) {
            mPopupWindow.dismiss();
        }
    }
}
