/*
 * Starts payment for one parking order when the dialog's pay button is pressed. It closes the pay
 * dialog stored on the ParkFeeViewHolder, then calls OpenPaymentModel.openPayment with the
 * holder's context and pay type, the order's plate, id and pay way, and the buyer tax number. The
 * result goes to UnifyPayResultCallback or WeChatPayCallback, each built with this listener.
 */
package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;

/**
 * The pay button in the payment dialog picks the request by the order's useUnionPay flag.
 */
public class ParkFeePayDialogClickListener implements View.OnClickListener {
    public final ParkFeeViewHolder host;
    public final BaseParkDataModel parkData;
    /**
     * The buyer tax number and the invoice title text are fixed when the listener is created and
     * do not change afterwards.
     */
    public final String buyerTaxNo;
    public final String titleInfo;

    public ParkFeePayDialogClickListener(ParkFeeViewHolder host
            , BaseParkDataModel parkData
            , String buyerTaxNo
            , String titleInfo) {
        this.host = host;
        this.parkData = parkData;
        this.buyerTaxNo = buyerTaxNo;
        this.titleInfo = titleInfo;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first, then clear the reference, so a later dialog is not mixed up with this
        // one.
        ParkFeeViewHolder.getPayDialog(host).dismiss();
        ParkFeeViewHolder.setPayDialog(host, null);
        // A null flag throws; any value other than "1" or "0" sends no request.
        if (parkData.getUseUnionPay().equals("1")) {
            // The UnionPay request passes "" in place of titleInfo and sends no
            // canton or order code.
            new OpenPaymentModel(new UnifyPayResultCallback(this)).openPayment(ParkFeeViewHolder.getContext(this.host), ParkFeeViewHolder.getPayType(this.host) + "", parkData.getCarNumber(), parkData.getOrderId(), "", parkData.getPayWay() + "", buyerTaxNo);
        } else if (parkData.getUseUnionPay().equals("0")) {
            // The "0" path sends titleInfo as well as the canton id and order code, in the longer
            // openPayment call.
            new OpenPaymentModel(new WeChatPayCallback(this)).openPayment(ParkFeeViewHolder.getContext(this.host), ParkFeeViewHolder.getPayType(this.host) + "", parkData.getCarNumber(), parkData.getOrderId(), titleInfo, parkData.getPayWay() + "", buyerTaxNo, parkData.getCantonId(), parkData.getOrderCode());
        }
    }
}
