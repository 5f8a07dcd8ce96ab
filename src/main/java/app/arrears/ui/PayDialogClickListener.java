/*
 * Handles the pay button inside the arrears pay dialog. It closes and forgets the dialog, then
 * requests payment for the captured order, with OpenPaymentCallback handling the reply.
 */
package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

/**
 * Holds the order and titles captured when showPayOptions last pointed the button at an order.
 */
public class PayDialogClickListener implements View.OnClickListener {
    public final ArrearsModel model;
    public final String isNewTitle;
    public final String titleInfo;
    public final ArrearsAdapter adapter;

    public PayDialogClickListener(ArrearsAdapter adapter, ArrearsModel model, String isNewTitle, String titleInfo) {
        this.adapter = adapter;
        this.model = model;
        this.isNewTitle = isNewTitle;
        this.titleInfo = titleInfo;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.getPayDialog(adapter).dismiss();
        // Clearing the dialog makes the next showPayOptions inflate a new one, with the default
        // pay way selected again.
        ArrearsAdapter.setPayDialog(adapter, null);
        // The chosen pay way is not passed here. OpenPaymentCallback reads it from the adapter
        // when the reply arrives.
        new UserModel(new OpenPaymentCallback(this))
                .openPayment(ArrearsAdapter.getContext(adapter), model.getOrderid(), model.getOrdercode(), model.getCantonid(), isNewTitle, titleInfo, model.getCarnumber());


    }
}
