/*
 * Click listener that passes every click, whatever view it comes from, to handleBack on the screen
 * given at construction.
 */
package common.base.listener;

import android.view.View;

import foundation.base.activity.BaseActivity;

/**
 * Goes back the way the back key does.
 */
public class LeftBackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public LeftBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
