/*
 * On click, asks UserModel for the address of the "agreement" type using the fragment's activity.
 * TempAgreementCallback gets the reply and reaches the fragment back through this listener's
 * field.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class ParkTempAgreementClickListener implements View.OnClickListener {
    public final ParkMonthlyCardTempFragment fragment;

    public ParkTempAgreementClickListener(ParkMonthlyCardTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new UserModel(new TempAgreementCallback(this)).getAgreementAddressByType(fragment.activity, "agreement");
    }
}
