/*
 * Stand-in for the maker's pull-to-refresh library (com.szchmtech.erefreshlib): the header or
 * footer row of a PullToRefreshBase (icon, progress, label) that shows how far the user pulled.
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements PullToRefreshBase.ILoadingLayout {
    private final ImageView icon;
    private final ProgressBar progress;
    private final TextView label;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在载入";

    LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (!start) {
            pullLabel = "上拉加载";
            releaseLabel = "松开加载";
        }
        icon = new ImageView(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        label = new TextView(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        addView(progress, new LayoutParams(size, size));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pull();
    }

    /** Pulled, not yet far enough. */
    void pull() {
        progress.setVisibility(GONE);
        icon.setVisibility(icon.getDrawable() != null ? VISIBLE : GONE);
        label.setText(pullLabel);
    }

    /** Pulled far enough: letting go refreshes. */
    void release() {
        label.setText(releaseLabel);
    }

    void refreshing() {
        icon.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        label.setText(refreshingLabel);
    }

    CharSequence getLabel() {
        return label.getText();
    }

    @Override
    public void setPullLabel(CharSequence text) {
        pullLabel = text;
        if (progress.getVisibility() != VISIBLE) label.setText(text);
    }

    @Override
    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    @Override
    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
        if (progress.getVisibility() == VISIBLE) label.setText(text);
    }

    void setLoadingDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        if (progress.getVisibility() != View.VISIBLE) icon.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    void setProgressColor(int color) {
        Drawable d = progress.getIndeterminateDrawable();
        if (d != null) d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    void setTextColor(ColorStateList colors) {
        label.setTextColor(colors);
    }
}
