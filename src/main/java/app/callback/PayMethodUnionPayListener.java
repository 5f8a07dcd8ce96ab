/*
 * Click listener holding a JsBridge; each click passes pay way 3 to the bridge's activity through
 * selectPayWay.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;

/**
 * Click handler that selects pay way 3 on the hosting page; the payment itself starts elsewhere.
 */
public class PayMethodUnionPayListener implements View.OnClickListener {
   public final HtmlTagActivity.JsBridge holder;

   public PayMethodUnionPayListener(HtmlTagActivity.JsBridge holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      // The view argument is ignored.
      this.holder.activity.selectPayWay(3);
   }
}
