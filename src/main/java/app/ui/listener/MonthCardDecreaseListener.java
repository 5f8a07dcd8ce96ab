/*
 * On click, lowers the month-card purchase count by one, refreshes the minus and plus buttons for
 * the card model, and writes the new count into the count field.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

public class MonthCardDecreaseListener implements View.OnClickListener {

    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;

    public MonthCardDecreaseListener(ParkMonthlyCardFragment fragment, RoadMonthCardModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // 1 is the floor: at a count of 1 a click does nothing, and at 2 it gives 1.
        if (fragment.buyCount <= 1)
            return;
        fragment.buyCount--;
        fragment.updateCountButtons(fragment.minusView, fragment.plusView, model);
        fragment.carCountEdit.setText(fragment.buyCount + "");
        // Moves the cursor after the last digit of the rewritten count.
        fragment.carCountEdit.setSelection(fragment.carCountEdit.getText().length());
    }
}
