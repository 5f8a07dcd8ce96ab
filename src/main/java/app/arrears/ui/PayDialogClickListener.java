package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

/**
 * Pay button in the arrears pay dialog. It closes the dialog and requests the payment opening for
 * the order.
 */
public class PayDialogClickListener implements View.OnClickListener {
    public final ArrearsModel model;
    public final String paramOne;
    public final String paramTwo;
    public final ArrearsAdapter adapter;

    public PayDialogClickListener(ArrearsAdapter adapter, ArrearsModel model, String paramOne, String paramTwo) {
        this.adapter = adapter;
        this.model = model;
        this.paramOne = paramOne;
        this.paramTwo = paramTwo;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed and cleared before the request, so the adapter rebuilds it next
        // time.
        ArrearsAdapter.getPayDialog(adapter).dismiss();
        ArrearsAdapter.setPayDialog(adapter, null);
        new UserModel(new OpenPaymentCallback(this))
                .openPayment(ArrearsAdapter.getContext(adapter), model.getOrderid(), model.getOrdercode(), model.getCantonid(), paramOne, paramTwo, model.getCarnumber());


    }
}
