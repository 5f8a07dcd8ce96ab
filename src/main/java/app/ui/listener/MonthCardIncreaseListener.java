/*
 * On click, raises the month-card purchase count by one, up to 12, then refreshes the count
 * buttons and the count field the same way the decrease listener does.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

public class MonthCardIncreaseListener implements View.OnClickListener {

    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;

    public MonthCardIncreaseListener(ParkMonthlyCardFragment fragment, RoadMonthCardModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // 12 is the cap: at a count of 12 a click does nothing, and at 11 it gives 12.
        if (fragment.buyCount >= 12)
            return;
        fragment.buyCount++;
        fragment.updateCountButtons(fragment.minusView, fragment.plusView, model);
        fragment.carCountEdit.setText(fragment.buyCount + "");
        // Moves the cursor after the last digit, for example after both digits of "12".
        fragment.carCountEdit.setSelection(fragment.carCountEdit.getText().length());
    }
}
