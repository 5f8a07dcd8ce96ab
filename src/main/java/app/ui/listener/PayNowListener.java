/*
 * Starts payment for the order held by the owning ParkingPayDialogListener: it closes the pay
 * dialog, then asks the server to open a payment whose reply goes to MiniProgramPayCallback.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class PayNowListener implements View.OnClickListener {
    public final ParkingPayDialogListener owner;

    public PayNowListener(ParkingPayDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.confirmDialog.dismiss();
        // Nulling the dialog makes the next pay click rebuild it, with option 2 selected again.
        owner.fragment.confirmDialog = null;
        UserModel userModel = new UserModel(new MiniProgramPayCallback(PayNowListener.this));
        userModel.openPayment(owner.fragment.getContext(), owner.model.getOrderid(), owner.model.getOrdercode(), owner.model.getCantonid(), "0", "", owner.model.getCarnumber());
    }
}
