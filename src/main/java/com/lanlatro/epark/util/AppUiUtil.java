/*
 * Static helpers that act only on the views, activity or context passed in and keep no state of
 * their own. Most tolerate a missing view or empty input by returning early or hiding a view. A
 * few, such as setListViewHeight, showClockTime and setTextOrGone, expect non-null arguments.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.view.UpdateDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 界面相关的公用方法
 */
public class AppUiUtil {

    /**
     * 初始化标题栏，显示返回键
     *
     * @param listener 为null时点击返回键关闭页面
     */
    public static void initTitleLayout(String title, Activity activity, View.OnClickListener listener) {
        initTitleLayout(title, activity, true, listener);
    }

    /**
     * 初始化标题栏
     *
     * @param isShowBack 是否显示返回键
     * @param listener   为null时点击返回键关闭页面
     */
    public static void initTitleLayout(String title, final Activity activity, boolean isShowBack, View.OnClickListener listener) {
        // Both views are looked up by fixed ids and skipped when absent, so layouts without a
        // title bar can still call this.
        TextView txTitle = (TextView) activity.findViewById(R.id.head_title);
        if (txTitle != null) {
            txTitle.setText(title);
        }
        View back = activity.findViewById(R.id.back_btn);
        if (back != null) {
            back.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
            if (listener != null) {
                back.setOnClickListener(listener);
            } else {
                // Without a listener, the back button finishes the activity; the anonymous class
                // captures it, which is why the parameter is final.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
        }
    }

    /**
     * 按钮是否可用，背景随状态变化
     */
    public static void setBtnEnableBg(View btn, boolean isEnable) {
        if (btn != null) {
            // Sets both enabled and clickable; a null button is ignored.
            btn.setEnabled(isEnable);
            btn.setClickable(isEnable);
        }
    }

    /**
     * 打开本应用的系统设置页面
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from any Context, not just an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing happens.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设置view的宽度为屏幕宽度的percent
     */
    public static void setViewsWith(Context context, double percent, View view) {
        if (view == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without layout params gets new WRAP_CONTENT ones so the width can still be
            // set.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Truncates, so a 1080px screen at 0.8 gives 864px.
        params.width = (int) (dm.widthPixels * percent);
        view.setLayoutParams(params);
    }

    /**
     * 按所有条目的高度重新设置listview的高度
     *
     * @param extraHeight 额外增加的高度
     */
    public static void setListViewHeight(ListView listView, int extraHeight) {
        ListAdapter adapter = listView.getAdapter();
        setListViewHeight(listView, adapter == null ? 0 : adapter.getCount(), extraHeight);
    }

    /**
     * 按前count个条目的高度重新设置listview的高度
     */
    public static void setListViewHeight(ListView listView, int count, int extraHeight) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // A count larger than the adapter is capped, so count 10 with 4 items measures 4.
        int size = Math.min(count, adapter.getCount());
        for (int i = 0; i < size; i++) {
            View item = adapter.getView(i, null, listView);
            // Each item is built without a recycled view and measured with unspecified specs,
            // giving its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so 3 rows of 100px, a 2px divider and extraHeight 10
        // give 300+4+10 = 314px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(size - 1, 0) + extraHeight;
        listView.setLayoutParams(params);
    }

    /**
     * 显示更新对话框，确定后用浏览器下载新版本
     */
    public static void showDialog(final ResAppUpdate res, final Activity activity) {
        // Shows no dialog for a missing response or an activity that is finishing.
        if (res == null || activity == null || activity.isFinishing()) {
            return;
        }
        final UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // An empty version name leaves just the prefix.
        dialog.setProgressMsg("发现新版本" + (TextUtils.isEmpty(res.versionname) ? "" : res.versionname));
        // Falls back to the response msg when content is empty.
        dialog.setProgressMsgDes(TextUtils.isEmpty(res.content) ? res.msg : res.content);
        dialog.setButton2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without a URL, the button only closes the dialog.
                if (!TextUtils.isEmpty(res.url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.url));
                    activity.startActivity(intent);
                }
            }
        }, "立即更新", R.drawable.pub_btn_submit_selector);
    }

    /**
     * 按比例混合颜色的亮度，fraction为1时不变
     */
    public static int evaluate(float fraction, int color) {
        // Multiplies each colour channel and truncates, keeping alpha, so 0.5 on 0xFF80C0FF gives
        // 0xFF40607F.
        int r = (int) (Color.red(color) * fraction);
        int g = (int) (Color.green(color) * fraction);
        int b = (int) (Color.blue(color) * fraction);
        return Color.argb(Color.alpha(color), r, g, b);
    }

    /**
     * 设置holder中多个view的显示或隐藏
     */
    public static void setViewsVisible(ViewHolder holder, int[] ids, boolean isVisible) {
        for (int id : ids) {
            // Applies the same visibility to every id in order.
            holder.setVisible(id, isVisible);
        }
    }

    /**
     * 停止帧动画
     */
    public static void stopAnimDrawable(AnimationDrawable animationDrawable) {
        // Stops only a running animation; null is ignored.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * webview打开服务器页面
     */
    public static WebSettings setUrlWithServer(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // Settings are applied before loadUrl so the first load uses them; the settings object is
        // returned for further changes.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        return settings;
    }

    /**
     * 文字为空时隐藏
     */
    public static void setTextOrGone(TextView textView, String text) {
        // Null and empty both hide the view without changing its text.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * 设置矢量图背景
     */
    public static void setVectorBg(Context context, View view, int drawableId, Resources.Theme theme) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), drawableId, theme);
        // If the resource cannot be turned into a vector drawable, the background is left as it
        // was.
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 计时中的订单显示倒计时，其它显示停车总时长
     *
     * @param orderStat 订单状态，1为计时中
     */
    public static void showClockTime(int orderStat, TextView timeTx, TextView getTx, boolean isInParkOrder) {
        // Counting when the status is 1 or isInParkOrder is set; the two text views are then shown
        // as exact opposites.
        boolean isCounting = orderStat == 1 || isInParkOrder;
        timeTx.setVisibility(isCounting ? View.VISIBLE : View.GONE);
        getTx.setVisibility(isCounting ? View.GONE : View.VISIBLE);
    }
}
