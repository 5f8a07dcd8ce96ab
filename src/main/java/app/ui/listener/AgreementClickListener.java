/*
 * Starts the agreement lookup on click: each click builds a fresh UserModel wired to an
 * AgreementCallback, which reads this listener's fragment.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class AgreementClickListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;

    public AgreementClickListener(ParkMonthlyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserModel userModel = new UserModel(new AgreementCallback(AgreementClickListener.this));
        // The "agreement" type key picks which address the server returns.
        userModel.getAgreementAddressByType(fragment.activity, "agreement");
    }
}
