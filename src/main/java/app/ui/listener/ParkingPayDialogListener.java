/*
 * Shows the payment dialog for one parking-fee order. The dialog is built once and kept in
 * fragment.confirmDialog, together with its three option rows, their icons and the pay button,
 * until PayNowListener clears it; later clicks reuse it. Each option row gets its own listener,
 * and the pay button is bound to this order before the dialog is shown.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.util2.ScreenUtils;
import app.validation.DialogUtils;

public class ParkingPayDialogListener implements View.OnClickListener {
    public final ParkingFeeListFragment fragment;
    public final ArrearsModel model;

    public ParkingPayDialogListener(ParkingFeeListFragment parkingFeeListFragment, ArrearsModel model) {
        this.fragment = parkingFeeListFragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Building only when the dialog is null avoids inflating a second dialog over the kept
        // one. PayNowListener sets it to null after paying, so the next click builds a fresh
        // dialog.
        if (fragment.confirmDialog == null) {
            View dialogView = fragment.inflate2(R.layout.dialog_pay);
            fragment.layoutOption1 = dialogView.findViewById(R.id.wxPayContainer);
            fragment.layoutOption2 = dialogView.findViewById(R.id.zfbPayCcontainer);
            fragment.layoutOption3 = dialogView.findViewById(R.id.unionPayCcontainer);
            fragment.radioOption2 = dialogView.findViewById(R.id.aliIcon);
            fragment.radioOption1 = dialogView.findViewById(R.id.weixinIcon);
            fragment.radioOption3 = dialogView.findViewById(R.id.unionIcon);
            fragment.confirmButton = dialogView.findViewById(R.id.btPay);
            // Option 2 is selected by default each time the dialog is built.
            fragment.selectOption(2);
            fragment.layoutOption1.setOnClickListener(new ParkingFeeWxPayOptionListener(ParkingPayDialogListener.this));
            fragment.layoutOption2.setOnClickListener(new ParkingFeeAliPayOptionListener(ParkingPayDialogListener.this));
            fragment.layoutOption3.setOnClickListener(new ParkingFeeUnionPayOptionListener(ParkingPayDialogListener.this));
            fragment.confirmDialog = DialogUtils.createAlertDialog(fragment.getContext(), dialogView);
        }
        // The pay button gets this listener as its owner on every click, so the payment uses this
        // order's model even when the dialog is reused.
        fragment.confirmButton.setOnClickListener(new PayNowListener(ParkingPayDialogListener.this));
        // Skipping show while the dialog is already visible means a double tap does not re-show or
        // resize it. The dialog width is the screen width minus 200.
        if (!fragment.confirmDialog.isShowing()) {
            fragment.confirmDialog.show();
            DialogUtils.setDialogCenteredWidth(fragment.confirmDialog, fragment.getContext(), ScreenUtils.getScreenWidth(fragment.getActivity()) - 200);
        }
    }
}
