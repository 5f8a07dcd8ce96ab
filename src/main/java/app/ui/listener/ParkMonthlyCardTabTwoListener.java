package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 * Switches the monthly card screen to tab 2 when its view is clicked.
 */
public class ParkMonthlyCardTabTwoListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;
    public ParkMonthlyCardTabTwoListener(ParkMonthlyCardFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers here start at 1; this listener always passes 2.
        fragment.selectPayType(2);
    }
}
