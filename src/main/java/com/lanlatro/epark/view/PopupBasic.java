/*
 * Wraps one PopupWindow and ties dimming of the host window to it. The five-argument show lowers
 * the host window's alpha, and the dismiss listener set in the constructor puts it back to 1
 * whatever closed the popup. Every call goes to the same PopupWindow, made once here, so settings
 * made through setClickOutsideClose, setAnimation or getPopupWindow's result last across shows.
 */
package com.lanlatro.epark.view;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 基础弹出框：包装PopupWindow，可在显示时把所在窗口调暗，关闭时恢复
 */
public class PopupBasic {

    /**
     * May be null; the popup still works, but setWindowAlpha then does nothing.
     */
    private final Window mWindow;
    private final PopupWindow mPopupWindow;

    public PopupBasic(Window window, View contentView, int width, int height) {
        this.mWindow = window;
        // The last argument makes the popup focusable from the start, so it takes key and touch
        // focus until setClickOutsideClose(false) changes that.
        mPopupWindow = new PopupWindow(contentView, width, height, true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from hide, a tap outside or the back key, so
                // the dimming never outlives the popup.
                setWindowAlpha(1f);
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * 点击弹出框外部时是否关闭
     */
    public void setClickOutsideClose(boolean close) {
        mPopupWindow.setOutsideTouchable(close);
        // Both flags follow the one argument, so with false the popup also stops taking focus.
        mPopupWindow.setFocusable(close);
    }

    public void setAnimation(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
    }

    public void show(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * @param alpha 显示期间所在窗口的透明度，例如0.6f
     */
    public void show(View parent, int gravity, int x, int y, float alpha) {
        show(parent, gravity, x, y);
        // Dims only after the popup is placed; for example, alpha 0.6 leaves the host window at
        // 60% opacity until dismissal.
        setWindowAlpha(alpha);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void hide() {
        // Calls dismiss only while the popup is showing, so calling hide when nothing is up does
        // nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }
}
