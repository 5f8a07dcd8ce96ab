/*
 * A new instance is made on every startPayment call that shows the pay dialog, and it carries that
 * call's record and invoice values. A tap closes and forgets the dialog, then sends the order id,
 * order code, canton, invoice values and car plate to UserModel.openPayment.
 */
package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

/**
 * Pay button in the arrears dialog: closes the dialog and requests payment for one arrears record.
 */
public class ArrearPayDialogClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder host;
    public final ArrearModel arrear;
    /**
     * The invoice flag and title text given to startPayment, forwarded unchanged.
     */
    public final String isNewTitle;
    public final String titleInfo;

    public ArrearPayDialogClickListener(ArrearRecordViewHolder host, ArrearModel arrear, String isNewTitle, String titleInfo) {
        this.host = host;
        this.arrear = arrear;
        this.isNewTitle = isNewTitle;
        this.titleInfo = titleInfo;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cleared to null after dismissing so the host holds no stale reference.
        ArrearRecordViewHolder.getPayDialog(this.host).dismiss();
        // Because the field is nulled, the next startPayment builds a new dialog and resets the
        // chosen channel to Alipay.
        ArrearRecordViewHolder.setPayDialog(this.host, null);
        // The reply is handled by WechatMiniProgramPayCallback, which reads pay type from the
        // host.
        new UserModel(new WechatMiniProgramPayCallback(this))
                .openPayment(ArrearRecordViewHolder.getActivity(this.host), this.arrear.getOrderId(), this.arrear.getOrderCode(),
                        this.arrear.getCantonId(), this.isNewTitle, this.titleInfo, this.arrear.getCarPlate());
    }
}
