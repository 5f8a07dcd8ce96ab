/*
 * Makes the window draw under a transparent status bar, then shifts chosen views down by the bar's
 * height so they are not covered. openImmerseStatusBar and setStatusBarDarkMode change the
 * window's system UI flags. The fits methods change view padding, margins or height using
 * getStatusBarHeight.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到状态栏下，并给标题等view留出状态栏的高度
 */
public class ImmerseModeUtils {

    /** 开启沉浸式状态栏 */
    public static void openImmerseStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This overwrites all system UI visibility flags, so call it before
            // setStatusBarDarkMode, which reads and keeps the flags already set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // the translucent flag cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** 状态栏文字和图标：dark为true时为深色 */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // Below Android M nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // The light-status-bar flag gives dark icons, so dark adds it and false removes it;
            // other bits are left as they were.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system defines no such dimension, which makes the fits methods add nothing.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 顶部外边距加上状态栏高度 */
    public static void fitsStatusBarMargin(Activity activity, View... views) {
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view != null) {
                fitsMargin(view, 0, height, 0, 0, true);
            }
        }
    }

    /** 顶部内边距加上状态栏高度 */
    public static void fitsStatusBarPadding(Activity activity, View... views) {
        fitsStatusBarPadding(activity, false, views);
    }

    /**
     * @param isAddHeight 为true时view的高度也加上状态栏高度（固定高度的view）
     */
    public static void fitsStatusBarPadding(Activity activity, boolean isAddHeight, View... views) {
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // Each call adds the height again, so calling it twice for one view adds it twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only fixed heights grow, since MATCH_PARENT and WRAP_CONTENT are negative. For
            // example, a 144px title bar with a 72px status bar becomes 216px, keeping its content
            // area after the extra padding.
            if (isAddHeight && params != null && params.height > 0) {
                params.height += height;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置外边距
     *
     * @param isAdd 为true时在原有外边距上增加，否则替换
     */
    public static void fitsMargin(View view, int left, int top, int right, int bottom, boolean isAdd) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose parent uses plain LayoutParams are left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            if (isAdd) {
                mp.setMargins(mp.leftMargin + left, mp.topMargin + top, mp.rightMargin + right, mp.bottomMargin + bottom);
            } else {
                mp.setMargins(left, top, right, bottom);
            }
            view.setLayoutParams(mp);
        }
    }
}
