/*
 * Click listener that keeps a JsBridge and calls selectPayWay(3) on the bridge's activity each
 * time it is clicked.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;

/**
 * Click handler that selects pay way 3, the UnionPay cloud quick pay branch in
 * MonthlyPaymentCallback.
 */
public class MonthlyPayUnionPayOptionListener implements View.OnClickListener {
    public final HtmlTagActivity.JsBridge holder;

    public MonthlyPayUnionPayOptionListener(HtmlTagActivity.JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The view argument is ignored.
        this.holder.activity.selectPayWay(3);
    }
}
