package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.BaseModel31;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;

/**
 * The pay button in the payment dialog picks the request by the order's useUnionPay flag.
 */
public class ParkFeePayDialogClickListener implements View.OnClickListener {
    public final ParkFeeViewHolder host;
    public final BaseParkDataModel parkData;
    public final String payChannel;
    public final String paymentNote;

    public ParkFeePayDialogClickListener(ParkFeeViewHolder host
            , BaseParkDataModel parkData
            , String payChannel
            , String paymentNote) {
        this.host = host;
        this.parkData = parkData;
        this.payChannel = payChannel;
        this.paymentNote = paymentNote;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first, then clear the reference, so a later dialog is not mixed up with this
        // one.
        ParkFeeViewHolder.getPayDialog(host).dismiss();
        ParkFeeViewHolder.setPayDialog(host, null);
        // A null flag throws; any value other than "1" or "0" sends no request.
        if (parkData.getUseUnionPay().equals("1")) {
            // The UnionPay request passes an empty note in place of paymentNote and sends no
            // canton or order code.
            new BaseModel31(new UnifyPayResultCallback(this)).openPayment(ParkFeeViewHolder.getContext(this.host), ParkFeeViewHolder.getPayType(this.host) + "", parkData.getCarNumber(), parkData.getOrderId(), "", parkData.getPayWay() + "", payChannel);
        } else if (parkData.getUseUnionPay().equals("0")) {
            new BaseModel31(new WeChatPayCallback(this)).openPayment(ParkFeeViewHolder.getContext(this.host), ParkFeeViewHolder.getPayType(this.host) + "", parkData.getCarNumber(), parkData.getOrderId(), paymentNote, parkData.getPayWay() + "", payChannel, parkData.getCantonId(), parkData.getOrderCode());
        }
    }
}
