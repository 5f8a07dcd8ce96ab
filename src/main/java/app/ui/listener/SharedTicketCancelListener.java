/*
 * Cancel button of the shared-card invoice-title picker: it dismisses buyPopup, reached through
 * the picker's owner, its parent and that parent's fragment.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;

public class SharedTicketCancelListener implements View.OnClickListener {
    public final SharedTicketPickerClickListener picker;
    public SharedTicketCancelListener(SharedTicketPickerClickListener picker){
        this.picker = picker;
    }
    @Override
    public void onClick(View view) {
        picker.owner.parent.fragment.buyPopup.dismiss();
    }
}
