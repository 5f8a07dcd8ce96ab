/*
 * Click listener that calls hideSoftInput on its screen each time the view it is set on is tapped;
 * the view itself is not used.
 */
package common.base.listener;

import android.view.View;

import foundation.base.activity.BaseActivity;

/**
 * A tap on the screen's background closes the soft keyboard.
 */
public class RootLayoutClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public RootLayoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
    }
}
