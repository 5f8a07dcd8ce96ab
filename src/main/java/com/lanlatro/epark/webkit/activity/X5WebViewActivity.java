/*
 * Same web screen as WebkitActivity, inflated from a separate layout.
 */
package com.lanlatro.epark.webkit.activity;

import com.lanlatro.epark.R;

public class X5WebViewActivity extends WebkitActivity {

    @Override
    public int getLayoutId() {
        return R.layout.view_web_x5;
    }
}
