/*
 * On click, asks UserModel for the address of the "agreement" type using the fragment's activity.
 * SharedAgreementCallback gets the reply and reaches the fragment back through this listener's
 * field.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class SharedAgreementClickListener implements View.OnClickListener {
    public final SharedMonthlyCardTempFragment fragment;

    public SharedAgreementClickListener(SharedMonthlyCardTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new UserModel(new SharedAgreementCallback(this)).getAgreementAddressByType(fragment.activity, "agreement");
    }
}
