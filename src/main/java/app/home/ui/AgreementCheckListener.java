/*
 * Keeps the agreement flag in the shared preferences in step with a checkbox: checking it stores
 * the phone number read from the same preferences, and unchecking it stores an empty string.
 */
package app.home.ui;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeClassifyViewHolder homeHolder;

    public AgreementCheckListener(HomeClassifyViewHolder homeHolder) {
        this.homeHolder= homeHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppContext.getInstance().getPrefs().setAgreement(AppContext.getInstance().getPrefs().getPhone());
        } else {
            AppContext.getInstance().getPrefs().setAgreement("");
        }
    }
}
