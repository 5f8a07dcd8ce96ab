/*
 * Handles a click on the UnionPay row of the monthly card pay dialog by calling the fragment's
 * selectPayType with 3.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 * Selects pay type 3, UnionPay, in the monthly card screen's pay dialog when its row is clicked.
 */
public class ParkMonthlyCardUnionPayOptionListener implements View.OnClickListener {
    /**
     * The fragment whose selectPayType is called; nothing else of it is used.
     */
    public final ParkMonthlyCardFragment fragment;
    public ParkMonthlyCardUnionPayOptionListener(ParkMonthlyCardFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers here start at 1; this listener always passes 3.
        fragment.selectPayType(3);
    }
}
