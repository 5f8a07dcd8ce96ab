/*
 * Handles a click on the Alipay row of the monthly card pay dialog by calling the fragment's
 * selectPayType with 2.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 * Selects pay type 2, Alipay, in the monthly card screen's pay dialog when its row is clicked.
 */
public class ParkMonthlyCardAliPayOptionListener implements View.OnClickListener {
    /**
     * The fragment whose selectPayType is called; nothing else of it is used.
     */
    public final ParkMonthlyCardFragment fragment;
    public ParkMonthlyCardAliPayOptionListener(ParkMonthlyCardFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers here start at 1; this listener always passes 2.
        fragment.selectPayType(2);
    }
}
