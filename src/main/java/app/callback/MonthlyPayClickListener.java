/*
 * Pay-button handler for a monthly pass payment in HtmlTagActivity. It closes the pay dialog and
 * sends openPaymentForMonth with the chosen pay way and order fields; MonthlyPaymentCallback then
 * turns the reply into a payment launch.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;

public class MonthlyPayClickListener implements View.OnClickListener {
    public final HtmlTagActivity.JsBridge holder;
    public final String carNumber;
    public final String cantonId;
    public final String orderId;
    public final String orderCode;

    public MonthlyPayClickListener(HtmlTagActivity.JsBridge holder, String carNumber, String cantonId, String orderId, String orderCode) {
        this.holder = holder;
        this.carNumber = carNumber;
        this.cantonId = cantonId;
        this.orderId = orderId;
        this.orderCode = orderCode;
    }

    @Override
    public void onClick(View view) {
        holder.activity.payDialog.dismiss();
        holder.activity.payDialog = null;
        Context context = holder.activity.context;
        // payWay is an int on the activity; concatenating it with an empty string gives its
        // decimal text, e.g. 2 becomes "2", which the request takes as a string.
        String payWay = "" + holder.activity.payWay;
        new OpenPaymentModel(new MonthlyPaymentCallback(this)).openPaymentForMonth(context, payWay, carNumber, cantonId, orderId, orderCode);
    }
}
