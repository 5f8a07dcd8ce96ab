/*
 * Click listener that keeps a JsBridge and calls selectPayWay(2) on the bridge's activity each
 * time it is clicked.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;

/**
 * Click handler that selects pay way 2, the Alipay branch in MonthlyPaymentCallback.
 */
public class PayMethodAlipayListener implements View.OnClickListener {
   public final HtmlTagActivity.JsBridge holder;

   public PayMethodAlipayListener(HtmlTagActivity.JsBridge holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      // The clicked view is not read.
      this.holder.activity.selectPayWay(2);
   }
}
