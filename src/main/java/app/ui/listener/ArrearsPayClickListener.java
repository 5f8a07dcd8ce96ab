/*
 * Handles the pay button in the arrears payment dialog. It closes the cached dialog and asks the
 * server to open a payment for the arrears order, and the reply goes to ArrearsPayResultCallback.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

/***
 * 支付点击
 */
public class ArrearsPayClickListener implements View.OnClickListener {

    public final ArrearsPayButtonListener owner;

    public ArrearsPayClickListener(ArrearsPayButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.alertDialog.dismiss();
        // Clearing the field makes the next press of the arrears button build a fresh dialog.
        owner.fragment.alertDialog = null;
        UserModel userModel = new UserModel(new ArrearsPayResultCallback(this));
        userModel.openPayment(owner.fragment.getContext(),
                owner.model.getOrderid(),
                owner.model.getOrdercode(),
                owner.model.getCantonid(),
                "0",
                "",
                owner.model.getCarnumber());
    }
}
