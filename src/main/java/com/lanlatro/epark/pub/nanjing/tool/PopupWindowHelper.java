/*
 * Wraps one PopupWindow for an Activity and lowers the Activity window's alpha while it is shown.
 * The constructor sets it up with full width, wrap-content height, a white background, focus, and
 * dismissal on outside touch. Each show method first sets the content view and then acts as a
 * toggle, so a call while the popup is open dismisses it instead. Every dismissal goes through the
 * listener, which sets alpha back to 1, so callers only choose the alpha when showing.
 */
package com.lanlatro.epark.pub.nanjing.tool;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlatro.epark.pub.nanjing.R;

public class PopupWindowHelper {

    private PopupWindow mPopupWindow;
    /**
     * Used to reach the window whose alpha changes, and checked before dismissing.
     */
    private Activity mActivity;

    public PopupWindowHelper(Activity mActivity) {
        this.mActivity = mActivity;
        setPopupStyle();
    }

    /**
     * 设置窗体透明度
     */
    private void setWindowAlpha(float alpha) {
        // lp.alpha applies to the whole Activity window, not to the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    private void setPopupStyle() {
        // Only the constructor calls this, so the popup is built once and mPopupWindow stays
        // non-null afterwards.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff)); // 背景色
            mPopupWindow.setOutsideTouchable(true);

            mPopupWindow.setAnimationStyle(R.style.AnimSlideBottom);
            // Runs on every dismissal, whether from dismissPopupWindow, a toggle call or an
            // outside touch, so alpha never stays lowered.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
    }
    public void setBackgroundDrawable(Drawable value) {
        mPopupWindow.setBackgroundDrawable(value);
    }

    public void setAnimationStyle(int animId) {
        mPopupWindow.setAnimationStyle(animId);
    }

    /**
     * 设置显示弹出框高度
     */
    public void setPopupWindowHeight(int height) {
        if (mPopupWindow != null)
            mPopupWindow.setHeight(height); // 设置你想要的高度
    }
    /**
     * 设置显示弹出框高度默认
     */
    public void setPopupWindowDefaultHeight() {
        if (mPopupWindow != null)
            mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 显示弹出框,默認從底部彈入
     *
     * @param contentView 菜單布局view
     * @param parentView 父布局控件
     */
    public void showPopupWindow(View contentView, View parentView) {
        mPopupWindow.setContentView(contentView);
        // A call while the popup is showing only dismisses it; a second call is needed to show it
        // again.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.6f);
        }
    }
    /**
     * 显示弹出框
     *
     * @param contentView
     * @param parentView
     * @param alphaFloat 窗体透明度
     */
    public void showPopupWindow(View contentView, View parentView,float alphaFloat) {
        showPopupWindow(contentView,parentView,alphaFloat,Gravity.BOTTOM,0,0);
    }
    /**
     * 显示弹出框
     *
     * @param contentView
     * @param parentView
     * @param alphaFloat 窗体透明度
     * @param mgravity 弹出方式
     * @param x Gravity参数对应x偏移量
     * @param y Gravity参数对应y偏移量
     */
    public void showPopupWindow(View contentView, View parentView,float alphaFloat,int mgravity,int x ,int y) {
        mPopupWindow.setContentView(contentView);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(parentView, mgravity, x, y);
            setWindowAlpha(alphaFloat);
        }
    }
    /**
     * 显示弹出框
     *
     * @param contentView
     * @param parentView
     * @param alphaFloat 窗体透明度
     */
    public void showAsDropDown(View contentView, View parentView, float alphaFloat) {
        showAsDropDown(contentView,parentView,alphaFloat,0,0,Gravity.TOP|Gravity.START);
    }
    /**
     * 显示弹出框
     *
     * @param contentView
     * @param parentView
     * @param alphaFloat 窗体透明度
     * @param offX 下移x
     * @param offY 下移y
     * @param downType 下拉方式
     */
    public void showAsDropDown(View contentView, View parentView, float alphaFloat,int offX,int offY,int downType) {
        mPopupWindow.setContentView(contentView);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // On API 24 only, the height is set to the space from the anchor's visible bottom to
            // the screen bottom; for example, a 1920 px screen with an anchor bottom at 300 gives
            // 1620. That height stays for later shows until one of the height setters changes it.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                parentView.getGlobalVisibleRect(visibleFrame);
                int height = parentView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                mPopupWindow.setHeight(height);
            }
            // showAsDropDown with a gravity argument needs API 19. Older devices use
            // showAtLocation with downType as the gravity, so the offsets count from the parent
            // window rather than from below the anchor.
            if(Build.VERSION.SDK_INT >= 19){
                mPopupWindow.showAsDropDown(parentView, offX, offY, downType);
            }else{
                mPopupWindow.showAtLocation(parentView, downType,offX,offY);
            }
            setWindowAlpha(alphaFloat);
        }
    }

    /**
     * 设置焦点与外部触摸，并取消动画
     */
    public void setFocusableTouch(boolean focusable,boolean outsideTouchable){
        mPopupWindow.setFocusable(focusable);
        mPopupWindow.setOutsideTouchable(outsideTouchable);
        // This style stays in force for later shows until setAnimationStyle is called again.
        mPopupWindow.setAnimationStyle(-1);
    }
    /**
     * 获取弹出框状态
     *
     * return   弹出框状态
     */
    public boolean isShowing(){
        return  mPopupWindow.isShowing();
    }

    /**
     * 销毁弹出框
     */
    public void dismissPopupWindow() {
        // Does nothing when the popup is hidden or the Activity is null; otherwise the dismiss
        // listener restores alpha.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (mActivity != null) {
                mPopupWindow.dismiss();
            }
        }
    }

}
