package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 * Switches the monthly card screen to tab 3 when its view is clicked.
 */
public class ParkMonthlyCardTabThreeListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;
    public ParkMonthlyCardTabThreeListener(ParkMonthlyCardFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers here start at 1; this listener always passes 3.
        fragment.selectPayType(3);
    }
}
