/*
 * Binds one ArrearModel into a list row and gives its feedback text, detail button and pay button
 * listeners that keep a reference back to this holder. startPayment sends a canton 320120 order
 * straight away. For any other record it reuses one pay dialog per holder, built on first use. In
 * that dialog the channel rows call selectPayType, and the pay button is rebound on each call. The
 * static get and set helpers give those listener classes access to the holder's context, dialogs,
 * popups and chosen pay type.
 */
package app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.date.DateUtils;
import app.grid.dialog.BottomPopup;
import app.recyclerview.holder.CardViewHolder;
import app.util.DateDiff;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.validation.DialogUtils;

/**
 * One arrears row (an unpaid road-parking record): shows the record, opens its detail popup,
 * the complaint page, and the invoice-title and pay-channel dialogs that lead to the payment.
 */
public class ArrearRecordViewHolder extends CardViewHolder {
    /**
     * Must be an Activity, because getActivity casts it for the payment request; the dialog
     * inflation and the complaint page also use it.
     */
    public Context context;
    public TextView parkNameView, carCostView, carInTimeDateView, carInTimeView;
    public TextView carParkingTimeView, carOutTimeDateView, carOutTimeView, feedBackView;
    /**
     * payButton exists only once startPayment has built the pay dialog; the other two buttons come
     * from the row layout.
     */
    public Button detailButton, carPayButton, payButton;
    public BottomPopup detailPopup;
    public BottomPopup popup;
    public AlertDialog payDialog;
    /**
     * These views stay null until startPayment inflates the dialog, so selectPayType cannot run
     * before that.
     */
    public ImageView weixinIconView, aliIconView, unionIconView;
    /**
     * It starts at 1, but building the dialog sets it to 2, so Alipay is the default that is
     * shown.
     */
    public int payType = 1;//1-微信  2-支付宝  3-银联

    /**
     * Finds the row's views once. The pay dialog's views are not part of this layout and stay null
     * here.
     */
    public ArrearRecordViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        parkNameView = (TextView) findView(R.id.tvParkName);
        carCostView = (TextView) findView(R.id.tvCarCost);
        carInTimeDateView = (TextView) findView(R.id.tvCarIntimeDate);
        carInTimeView = (TextView) findView(R.id.tvCarIntime);
        carParkingTimeView = (TextView) findView(R.id.tvCarParkingTime);
        carOutTimeDateView = (TextView) findView(R.id.tvCarOuttimeDate);
        carOutTimeView = (TextView) findView(R.id.tvCarOuttime);
        feedBackView = (TextView) findView(R.id.tvFeedBack);
        detailButton = (Button) findView(R.id.btCarDetail);
        carPayButton = (Button) findView(R.id.btCarPay);
    }

    /**
     * These static forwarders let the listener classes, which hold only the holder, read and
     * replace its state.
     */
    public static Context getContext(ArrearRecordViewHolder holder) {
        return holder.context;
    }

    public static Activity getActivity(ArrearRecordViewHolder holder) {
        return (Activity) holder.context;
    }

    public static int getPayType(ArrearRecordViewHolder holder) {
        return holder.payType;
    }

    public static BottomPopup getDetailPopup(ArrearRecordViewHolder holder) {
        return holder.detailPopup;
    }

    public static BottomPopup setDetailPopup(ArrearRecordViewHolder holder, BottomPopup popup) {
        holder.detailPopup = popup;
        return popup;
    }

    public static BottomPopup getPopup(ArrearRecordViewHolder holder) {
        return holder.popup;
    }

    public static BottomPopup setPopup(ArrearRecordViewHolder holder, BottomPopup popup) {
        holder.popup = popup;
        return popup;
    }

    public static AlertDialog getPayDialog(ArrearRecordViewHolder holder) {
        return holder.payDialog;
    }

    public static AlertDialog setPayDialog(ArrearRecordViewHolder holder, AlertDialog dialog) {
        holder.payDialog = dialog;
        return dialog;
    }

    public static void selectPayType(ArrearRecordViewHolder holder, int payType) {
        holder.selectPayType(payType);
    }

    public static void startArrearPayment(ArrearRecordViewHolder holder, ArrearModel model, String invoice, String titleName) {
        holder.startPayment(model, invoice, titleName);
    }

    /**
     * Same as startArrearPayment; both pass their arguments to startPayment unchanged.
     */
    public static void submitTicketTitle(ArrearRecordViewHolder holder, ArrearModel model, String invoice, String titleName) {
        holder.startPayment(model, invoice, titleName);
    }

    @Override
    public void bindData(Object obj) {
        // The adapter must pass an ArrearModel, or this cast throws.
        final ArrearModel model = (ArrearModel) obj;
        // Every view is either set or cleared on each bind, so a recycled row never keeps the
        // previous record's text.
        if (!StringUtils.isNullOrEmpty(model.getSecName())) {
            parkNameView.setText(model.getSecName());
        } else {
            parkNameView.setText("");
        }
        // A null amount passes the check as "null" and shows as ￥null.
        if (!StringUtils.isNullOrEmpty(model.getShouldPay() + "")) {
            carCostView.setText("￥" + model.getShouldPay());
        } else {
            carCostView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getInTime())) {
            // An in-time of "20240105083000" shows as "2024-01-05" and "08:30:00"; text DateUtils
            // cannot read shows as empty.
            carInTimeDateView.setText(DateUtils.convertDateFormat(model.getInTime(), "yyyy-MM-dd"));
            carInTimeView.setText(DateUtils.convertDateFormat(model.getInTime(), "HH:mm:ss"));
        } else {
            carInTimeDateView.setText("");
            carInTimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getDuration())) {
            // The duration field only decides whether anything is shown; the text itself is
            // computed by DateDiff from the out and in times.
            carParkingTimeView.setText(DateDiff.formatChinese(model.getOutTime(), model.getInTime()));
        } else {
            carParkingTimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getOutTime())) {
            carOutTimeDateView.setText(DateUtils.convertDateFormat(model.getOutTime(), "yyyy-MM-dd"));
            carOutTimeView.setText(DateUtils.convertDateFormat(model.getOutTime(), "HH:mm:ss"));
        } else {
            carOutTimeDateView.setText("");
            carOutTimeView.setText("");
        }
        // Listeners are replaced on every bind, so a recycled row acts on the record it now shows.
        feedBackView.setOnClickListener(new ArrearFeedbackClickListener(this, model));
        carPayButton.setOnClickListener(new ArrearPayClickListener(this, model));
        detailButton.setOnClickListener(new ParkingFeeDetailPopup(this, model));
    }

    /**
     * Canton 320120 pays on the bank's web page straight away; every other canton first picks
     * the pay channel in the pay dialog, whose pay button sends the order.
     */
    public final void startPayment(ArrearModel model, String invoice, String titleName) {
        // For this canton the dialog is skipped and no pay type is chosen; H5PayCallback handles
        // the reply.
        if ("320120".equals(model.getCantonId())) {
            new UserModel(new H5PayCallback(this)).openPayment(context, model.getOrderId(), model.getOrderCode(),
                    model.getCantonId(), invoice, titleName, model.getCarPlate());
            return;
        }
        // The dialog and its views are built only when payDialog is null, and are then reused
        // until the pay button clears the field.
        if (payDialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
            RelativeLayout wxPayContainer = dialogView.findViewById(R.id.wxPayContainer);
            RelativeLayout zfbPayContainer = dialogView.findViewById(R.id.zfbPayCcontainer);
            RelativeLayout unionPayContainer = dialogView.findViewById(R.id.unionPayCcontainer);
            aliIconView = dialogView.findViewById(R.id.aliIcon);
            weixinIconView = dialogView.findViewById(R.id.weixinIcon);
            unionIconView = dialogView.findViewById(R.id.unionIcon);
            payButton = dialogView.findViewById(R.id.btPay);
            // This must come after the icon lookups above, which it uses; it makes Alipay selected
            // on every new dialog.
            selectPayType(2);
            wxPayContainer.setOnClickListener(new WeChatPayChannelClickListener(this));
            zfbPayContainer.setOnClickListener(new AliPayChannelClickListener(this));
            unionPayContainer.setOnClickListener(new UnionPayChannelClickListener(this));
            payDialog = DialogUtils.createAlertDialog(context, dialogView);
        }
        // Rebound on each call, so the pay button sends this call's record and invoice values
        // rather than those the dialog was first built with.
        payButton.setOnClickListener(new ArrearPayDialogClickListener(this, model, invoice, titleName));
        // A repeat call while the dialog is visible only changes the pay button's target.
        if (!payDialog.isShowing()) {
            payDialog.show();
            // Once the dialog is showing, its width is set to the screen width less 200: 880 for a
            // width of 1080.
            DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }

    public final void selectPayType(int payType) {
        this.payType = payType;
        // Exactly one icon shows as selected for 1, 2 or 3; any other value is stored but leaves
        // all three unselected.
        weixinIconView.setBackgroundResource(payType == 1 ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn);
        aliIconView.setBackgroundResource(payType == 2 ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn);
        unionIconView.setBackgroundResource(payType == 3 ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn);
    }
}
