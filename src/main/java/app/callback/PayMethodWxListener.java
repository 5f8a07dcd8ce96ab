/*
 * Click listener that keeps a JsBridge and calls selectPayWay(1) on the bridge's activity each
 * time it is clicked.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;

/**
 * Click handler that selects pay way 1, the WeChat path in both payment callbacks.
 */
public class PayMethodWxListener implements View.OnClickListener {
   public final HtmlTagActivity.JsBridge holder;

   public PayMethodWxListener(HtmlTagActivity.JsBridge holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      // The clicked view is not read.
      this.holder.activity.selectPayWay(1);
   }
}
