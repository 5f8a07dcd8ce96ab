/*
 * Click listener that calls onInitViews on its screen for every click; the clicked view itself is
 * ignored.
 */
package common.base.listener;

import android.view.View;

import foundation.base.activity.BaseActivity;

/**
 * The navigation bar's right icon runs the screen's own action (onInitViews).
 */
public class RightIconClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public RightIconClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onInitViews();
    }
}
