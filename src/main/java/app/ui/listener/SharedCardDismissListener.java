/*
 * Click handler that dismisses the detailPopup of SharedMonthlyCardTempFragment; that popup must
 * already be set on the fragment when a click arrives.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;

public class SharedCardDismissListener implements View.OnClickListener {
    public final SharedMonthlyCardTempFragment fragment;
    public SharedCardDismissListener(SharedMonthlyCardTempFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.detailPopup.dismiss();
    }
}
