/*
 * Click listener that holds a JsBridge and passes pay way 1 to its activity's selectPayWay on
 * every click.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;

/**
 * 按钮点击回调，通知页面选项 1
 */

public class MonthlyPayWxOptionListener implements View.OnClickListener {

    public final HtmlTagActivity.JsBridge outer;

    public MonthlyPayWxOptionListener(HtmlTagActivity.JsBridge outer) {
        this.outer = outer;
    }


    /**
     * Sends option 1 to the page.
     */
    @Override
    public void onClick(View v) {
        // The clicked view is not read.
        outer.activity.selectPayWay(1);
    }
}
