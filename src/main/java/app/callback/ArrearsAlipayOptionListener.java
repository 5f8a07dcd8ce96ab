/*
 * Keeps the ArrearsActivity and, on any click, calls its selectPayType with 2; the clicked view
 * itself is never read.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;

/**
 * Click handler that selects pay type 2 on the arrears page; PaymentOpenCallback sends any type
 * other than 1 to the URL path.
 */
public class ArrearsAlipayOptionListener implements View.OnClickListener {
   public final ArrearsActivity activity;

   public ArrearsAlipayOptionListener(ArrearsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.selectPayType(2);
   }
}
