/*
 * Connects the car-plate keyboard to ParkingFeeActivity. Deletes go to the plate view, input
 * replaces the view's content, and confirm dismisses the keyboard.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

/**
 * Plate keyboard events for the parking fee page; every key action ends by saving the plate so the
 * stored value never lags behind the view.
 */
public class ParkingFeeCarKeyboardListener implements CarKeyboardView.KeyboardListener {
   public final ParkingFeeActivity activity;

   public ParkingFeeCarKeyboardListener(ParkingFeeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClear() {
      // Clear removes a character through deleteChar rather than emptying the whole field.
      ParkingFeeActivity.getCarNumView(this.activity).deleteChar();
      ParkingFeeActivity.saveCarNum(this.activity);
   }

   @Override
   public void onConfirm() {
      // Confirm only hides the keyboard; the content was already set by the preceding onInput
      // calls.
      ParkingFeeActivity.dismissCarKeyboard(this.activity);
      ParkingFeeActivity.saveCarNum(this.activity);
   }

   @Override
   public void onInput(String content) {
      // The string from the keyboard is passed to setContent as it is, then saved at once.
      ParkingFeeActivity.getCarNumView(this.activity).setContent(content);
      ParkingFeeActivity.saveCarNum(this.activity);
   }
}
