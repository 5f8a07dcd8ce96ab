/*
 * Cancel-button handler for a ParkingFeeActivity dialog: a click only cancels the dialog it was
 * built with, and the activity field is kept but not read here.
 */
package app.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;

public class DialogCancelListener implements View.OnClickListener {
   public final ParkingFeeActivity activity;
   public final AlertDialog dialog;

   public DialogCancelListener(ParkingFeeActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.cancel();
   }
}
