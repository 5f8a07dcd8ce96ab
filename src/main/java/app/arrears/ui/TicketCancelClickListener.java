/*
 * Cancel button of the title picker popup. It dismisses the popup stored for the host through
 * ArrearsAdapter and leaves the dialog's hint text unchanged.
 */
package app.arrears.ui;

import android.view.View;

/**
 * 取消抬头更换
 */
public class TicketCancelClickListener implements View.OnClickListener {
    public final TicketTitlePickerClickListener picker;

    public TicketCancelClickListener(TicketTitlePickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.getTicketPopup(picker.owner.owner.host).dismiss();
    }
}
