/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * The pay page's base: the close button ends the page, and the page's end is reported to
 * PayInvoker, which waits for it.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.renbenix.sdk.util.PayInvoker;

public class BasePayActivity extends Activity {
    protected ImageView closeButton;

    protected void initViews() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayInvoker.getInstance().onPayPageClosed();
    }
}
