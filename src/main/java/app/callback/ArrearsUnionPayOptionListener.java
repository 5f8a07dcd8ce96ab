/*
 * Keeps the ArrearsActivity and calls its selectPayType with 3 on every click, ignoring the
 * clicked view.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;

/**
 * Click handler that selects pay type 3 on the arrears page; it takes the same URL path as type 2.
 */
public class ArrearsUnionPayOptionListener implements View.OnClickListener {
   public final ArrearsActivity activity;

   public ArrearsUnionPayOptionListener(ArrearsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.selectPayType(3);
   }
}
