/*
 * Connects the plate-number input view to the add-car screen: when the edited position changes,
 * the system soft keyboard is swapped for the custom car keyboard.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.AddCarActivity;
import com.lanlatro.epark.pub.nanjing.ui.GroupCarNumView;

public class AddCarKeyboardListener implements GroupCarNumView.CarNumListener{
    public final AddCarActivity activity;

    public AddCarKeyboardListener(AddCarActivity activity){
        this.activity=activity;
    }
    @Override
    public void onIndexChanged(int index) {
        activity.hideSoftInput();
        activity.showCarKeyboard();
        // The index from the view is passed on unchanged, and the keyboard view decides which
        // layout it shows.
        activity.keyboardView.setKeyboard(index);
    }
}
