/*
 * Reacts to GroupCarNumView index changes on BindCarActivity by showing the keyboard and switching
 * keyboardView to the keyboard for the new index.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.ui.GroupCarNumView;

public class KeyboardTypeListener implements GroupCarNumView.CarNumListener {
    public final BindCarActivity activity;

    public KeyboardTypeListener(BindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.showKeyboard();
        activity.keyboardView.setKeyboard(index);
    }
}
