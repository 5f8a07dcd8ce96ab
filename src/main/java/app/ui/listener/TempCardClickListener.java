package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;

/**
 * The close icon of the temporary card's detail popup.
 */
public class TempCardClickListener implements View.OnClickListener {
    public final ParkMonthlyCardTempFragment fragment;

    public TempCardClickListener(ParkMonthlyCardTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mBottomPopup.dismiss();
    }
}
