/*
 * Lowers the fragment's purchase count by one on each click, then refreshes the minus and plus
 * buttons for the card model and rewrites the count text field so it shows the new count.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

public class CountMinusClickListener implements View.OnClickListener {
    public final ParkMonthlyCardTempFragment fragment;
    public final RoadMonthCardModel model;

    public CountMinusClickListener(ParkMonthlyCardTempFragment fragment, RoadMonthCardModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The count never drops below 1: a click at 1 changes nothing, and a click at 3 leaves 2.
        if (fragment.mBuyCount <= 1) return;
        fragment.mBuyCount--;
        fragment.updateCountButtons(fragment.mIvMinus, fragment.mIvPlus, model);
        fragment.mEt.setText("" + fragment.mBuyCount);
        // Puts the cursor after the last digit of the text just set.
        fragment.mEt.setSelection(fragment.mEt.getText().length());
    }
}
