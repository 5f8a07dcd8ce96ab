package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

/**
 * Pay button in the arrears dialog: closes the dialog and requests payment for one arrears record.
 */
public class ArrearPayClickListener3 implements View.OnClickListener {
    public final ArrearsViewHolder3 host;
    public final ArrearModel arrear;
    public final String payType;
    public final String payChannel;

    public ArrearPayClickListener3(ArrearsViewHolder3 host, ArrearModel arrear, String payType, String payChannel) {
        this.host = host;
        this.arrear = arrear;
        this.payType = payType;
        this.payChannel = payChannel;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cleared to null after dismissing so the host holds no stale reference.
        ArrearsViewHolder3.getPayDialog(this.host).dismiss();
        ArrearsViewHolder3.setPayDialog(this.host, (AlertDialog) null);
        // The reply is handled by WechatMiniProgramPayCallback, which reads pay type from the
        // host.
        new UserModel(new WechatMiniProgramPayCallback(this))
                .openPayment(ArrearsViewHolder3.getActivity(this.host), this.arrear.getOrderId(), this.arrear.getOrderCode(),
                        this.arrear.getCantonId(), this.payType, this.payChannel, this.arrear.getCarPlate());
    }
}
