/*
 * Keeps the ArrearsActivity and calls its selectPayType with 1 on every click; the view passed to
 * onClick is not used.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;

/**
 * Click handler that selects pay type 1 on the arrears page; PaymentOpenCallback treats type 1 as
 * the WeChat path.
 */
public class ArrearsWxOptionListener implements View.OnClickListener {
   public final ArrearsActivity activity;

   public ArrearsWxOptionListener(ArrearsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.selectPayType(1);
   }
}
