package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 * Click handler of the park card dialog. It selects pay type 1 on the fragment.
 */
public class ParkCardDialogClickListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;

    public ParkCardDialogClickListener(ParkMonthlyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectPayType(1);
    }
}
