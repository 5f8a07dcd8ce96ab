/*
 * Drops clicks that arrive within 800 ms of the last accepted one and passes the rest to
 * subclasses through onSafeClick.
 */
package app.util;

import android.view.View;

/**
 * @desc 防止800毫秒内重复点击
 */
public abstract class BaseClickHandler implements View.OnClickListener {

    /**
     * Static, so one accepted click on any handler blocks every handler for 800 ms.
     */
    public static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long nowMills = System.currentTimeMillis();
        // If the clock moved backwards, resetting to 0 lets the next click through.
        if (nowMills < lastClickTime) {
            lastClickTime = 0;
        }
        // Example: a click accepted at 1000 makes one at 1500 ignored without updating the time,
        // and one at 1800 passes because 800 is not below 800.
        if (nowMills - lastClickTime < 800) {
            return;
        }
        lastClickTime = nowMills;
        onSafeClick(v);

    }

    public abstract void onSafeClick(View v);

}
