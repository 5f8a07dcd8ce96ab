/*
 * Click handler for the pay button of an arrears payment dialog. It closes the dialog and asks
 * UserModel to open a payment for the chosen ArrearsModel order, and PaymentOpenCallback receives
 * the reply.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class ArrearsPayClickListener implements View.OnClickListener {
   public final ArrearsActivity activity;
   public final ArrearsModel model;

   public ArrearsPayClickListener(ArrearsActivity activity, ArrearsModel model) {
      this.activity = activity;
      this.model = model;
   }

   @Override
   public void onClick(View view) {
      this.activity.payDialog.dismiss();
      this.activity.payDialog = null;
      // PaymentOpenCallback keeps this listener as its owner, so it can reach the activity and its
      // payType when the reply arrives.
      new UserModel(new PaymentOpenCallback(this)).openPayment(this.activity.context, this.model.getOrderid(), this.model.getOrdercode(), this.model.getCantonid(), "0", "", this.model.getCarnumber());
   }
}
