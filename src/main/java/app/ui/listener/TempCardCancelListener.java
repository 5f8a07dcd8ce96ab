/*
 * Cancel button of the temporary-card invoice-title picker: it dismisses mBottomPopup2, reached
 * through the picker's holder, its parent and that parent's fragment.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;

public class TempCardCancelListener implements View.OnClickListener {
    public final TicketTitlePickerClickListener picker;
    public TempCardCancelListener(TicketTitlePickerClickListener picker){
        this.picker = picker;
    }
    @Override
    public void onClick(View view) {
        picker.holder.parent.fragment.mBottomPopup2.dismiss();
    }
}
