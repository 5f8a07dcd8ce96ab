/*
 * Reacts only to its button being checked. It writes colour "4" and the unchecked view state to
 * ParkingFeeActivity through static helpers, then saves.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;

/**
 * Checking this button switches the plate to card colour "4" and unchecks the plate view's own
 * toggle.
 */
public class ParkingFeeWhitePlateListener implements CompoundButton.OnCheckedChangeListener {
   public final ParkingFeeActivity activity;

   public ParkingFeeWhitePlateListener(ParkingFeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Unchecking this button is ignored; the colour button that becomes checked sets its own
      // colour.
      if(isChecked) {
         ParkingFeeActivity.setCardColor(this.activity, "4");
         ParkingFeeActivity.getCarNumView(this.activity).setOnChecked(false);
         // Saved after both changes so the stored plate matches the new colour and the unchecked
         // state.
         ParkingFeeActivity.saveCarNum(this.activity);
      }
   }
}
