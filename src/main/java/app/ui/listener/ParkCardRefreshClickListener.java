/*
 * Passes each click on to the fragment's refreshData and keeps no state of its own beyond the
 * fragment reference.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

public class ParkCardRefreshClickListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;

    public ParkCardRefreshClickListener(ParkMonthlyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshData();
    }
}
