package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

/**
 * The minus button for the month-card count. The count never drops below 1 through this button.
 */
public class MonthCardDecreaseListener implements View.OnClickListener {

    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;

    public MonthCardDecreaseListener(ParkMonthlyCardFragment fragment, RoadMonthCardModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // At 1 the click does nothing, which matches the lower bound in MonthCardInputWatcher.
        if (ParkMonthlyCardFragment.getCount(fragment) <= 1)
            return;
        ParkMonthlyCardFragment.decrementCount(fragment);
        // Button states are refreshed from the new count before the field is rewritten.
        ParkMonthlyCardFragment.updateCountButtons(fragment, ParkMonthlyCardFragment.getAddButton(fragment), ParkMonthlyCardFragment.getMinusButton(fragment), model);
        // Writing the field also runs the input watcher, which accepts the value because it is in
        // range.
        ParkMonthlyCardFragment.getCountInput(fragment).setText(ParkMonthlyCardFragment.getCount(fragment) + "");
        ParkMonthlyCardFragment.getCountInput(fragment).setSelection(ParkMonthlyCardFragment.getCountInput(fragment).getText().length());
    }
}
