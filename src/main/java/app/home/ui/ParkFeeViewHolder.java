/*
 * Shows one parking-fee record as a card and starts its payment. bindData fills in the park name,
 * the original total struck through when a coupon applies, a vehicle-type label, the current fee,
 * the pay button, the entry time, the elapsed time and the current time as exit time, then
 * attaches the order-query, pay and detail listeners with the model. Those listener classes drive
 * the holder through the static accessors and forwarders, which read or write fields or call
 * showPayList, startPayment, selectPayType and showToast. showPayList and startPayment share the
 * payDialog field, which is cleared whenever the dialog is dismissed.
 */
package app.home.ui;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.arrears.ui.PaySelectAdapter;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util.DateDiff;
import app.date.DateUtils;
import app.validation.DialogUtils;
import app.grid.dialog.BottomPopup;
import app.recyclerview.holder.CardViewHolder;

import app.unionpay.CloudQuickPayChecker;

import app.log.LogUtils;

import java.util.List;

public class ParkFeeViewHolder extends CardViewHolder {
    public Context context;
    public TextView parkNameView;
    public LinearLayout carTypeLayout;
    public TextView carTypeView, carCostView, carTotalCostView, carInTimeDateView, carInTimeView;
    public TextView carParkingTimeView, carOutTimeDateView, carOutTimeView, feedBackView;
    public Button detailButton, carPayButton;

    public RelativeLayout wxPayContainer;
    public RelativeLayout zfbPayContainer;
    public RelativeLayout unionPayContainer;
    public Button dialogPayButton;
    /**
     * Defaults to 1, but building the pay-type dialog in startPayment switches it to 2;
     * selectPayType is what keeps this value and the three radio icons in step.
     */
    public int payType = 1;//1-微信  2-支付宝  3-银联
    /**
     * Holds whichever dialog was built last: the method list from showPayList or the pay-type
     * chooser from startPayment.
     */
    public AlertDialog payDialog;
    public PaySelectAdapter payAdapter;
    public ImageView weixinIconView;
    public ImageView aliIconView;
    public ImageView unionIconView;

    public String logTag = "ParkFeeViewHolder";

    /**
     * Assigned only through setTicketPopup and setDetailPopup; this class just stores them for the
     * listener classes.
     */
    public BottomPopup ticketPopup, detailPopup;

    /**
     * All card views are looked up once here; bindData only updates them.
     */
    public ParkFeeViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        parkNameView = (TextView) findView(R.id.tvParkName);
        carTypeLayout = (LinearLayout) findView(R.id.llCarType);
        carTypeView = (TextView) findView(R.id.tvCarType);
        carCostView = (TextView) findView(R.id.tvCarCost);
        carTotalCostView = (TextView) findView(R.id.tvCarTotalCost);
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
     * The static accessors, setters and forwarders let the separate listener classes read and
     * drive this holder; each setter returns the value it stored.
     */
    public static Context getContext(ParkFeeViewHolder holder) {
        return holder.context;
    }

    public static int getPayType(ParkFeeViewHolder holder) {
        return holder.payType;
    }

    public static String getLogTag(ParkFeeViewHolder holder) {
        return holder.logTag;
    }

    public static BottomPopup getDetailPopup(ParkFeeViewHolder holder) {
        return holder.detailPopup;
    }

    public static BottomPopup getTicketPopup(ParkFeeViewHolder holder) {
        return holder.ticketPopup;
    }

    public static PaySelectAdapter getPayAdapter(ParkFeeViewHolder holder) {
        return holder.payAdapter;
    }

    public static AlertDialog getPayDialog(ParkFeeViewHolder holder) {
        return holder.payDialog;
    }

    public static void showPayListOf(ParkFeeViewHolder holder, List list, BaseParkDataModel model) {
        holder.showPayList(list, model);
    }

    public static BottomPopup setTicketPopup(ParkFeeViewHolder holder, BottomPopup popup) {
        holder.ticketPopup = popup;
        return popup;
    }

    public static BottomPopup setDetailPopup(ParkFeeViewHolder holder, BottomPopup popup) {
        holder.detailPopup = popup;
        return popup;
    }

    public static void startPaymentOf(ParkFeeViewHolder holder, BaseParkDataModel model, String isNewTitle, String titleInfo, String buyerTaxNo) {
        holder.startPayment(model, isNewTitle, titleInfo, buyerTaxNo);
    }

    public static void showToastOf(ParkFeeViewHolder holder, String msg) {
        holder.showToast(msg);
    }

    public static AlertDialog setPayDialog(ParkFeeViewHolder holder, AlertDialog dialog) {
        holder.payDialog = dialog;
        return dialog;
    }

    public static void selectPayTypeOf(ParkFeeViewHolder holder, int payType) {
        holder.selectPayType(payType);
    }

    @Override
    public void bindData(Object obj) {
        // The value must be a BaseParkDataModel: anything else fails the cast, and null fails on
        // the first getter.
        final BaseParkDataModel model = (BaseParkDataModel) obj;
        if (!StringUtils.isNullOrEmpty(model.getSecName())) {
            parkNameView.setText(model.getSecName());
        } else {
            parkNameView.setText("");
        }
        // A coupon with a positive total shows that total struck through; for example, a total of
        // 10.0 with a coupon code displays "10.0" crossed out.
        if (StringUtils.isNotEmpty(model.getCouponCode()) && model.getTotalAmount() > 0) {//有优惠券
            carTotalCostView.setText("" + model.getTotalAmount());
            carTotalCostView.setVisibility(View.VISIBLE);
            carTotalCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            carTotalCostView.setVisibility(View.GONE);
        }
        // The vehicle-type row appears only for type 4 with vehicle info present, and only the
        // codes "9" and "0" set its label.
        if (!StringUtils.isNullOrEmpty(model.getVehicleInfo()) && model.getType() == 4) {
            carTypeLayout.setVisibility(View.VISIBLE);
            if (model.getVehicleInfo().equals("9")) {
                carTypeView.setText("");
            } else if (model.getVehicleInfo().equals("0")) {
                carTypeView.setText("");
            }
        } else {
            carTypeLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(model.getPayPrice() + "")) {
            if (model.getType() == 2 || model.getType() == 1) {
                if ("".equals(model.getCantonId())) {
                    carCostView.setVisibility(View.VISIBLE);
                } else {
                    if ("".equals(model.getCantonId())) {
                        carCostView.setVisibility(View.GONE);
                    } else {
                        if ("".equals(model.getCantonId())) {
                            carCostView.setVisibility(View.GONE);
                        } else {
                            if ("".equals(model.getCantonId())) {
                                carCostView.setVisibility(View.GONE);
                            } else {
                                if ("".equals(model.getCantonId())) {
                                    carCostView.setVisibility(View.GONE);
                                } else {
                                    if ("".equals(model.getCantonId())) {
                                        carCostView.setVisibility(View.GONE);
                                    } else {
                                        carCostView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Types other than 1 and 2 always show the cost.
                carCostView.setVisibility(View.VISIBLE);
            }
            // The price is shown in its plain string form, such as "8.0" for a price of 8.
            carCostView.setText(model.getPayPrice() + "");
        } else {
            carCostView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getPayPrice() + "")) {
            // A positive price always shows the pay button. At zero, types 1 and 2 show it only
            // for apply way 6 or an empty canton id, while other types show it anyway.
            if (model.getPayPrice() > 0) {
                carPayButton.setText("");
                carPayButton.setVisibility(View.VISIBLE);
            } else {
                if (model.getType() == 2 || model.getType() == 1) {
                    if (model.getApplyWay() == 6) {
                        carPayButton.setText("");
                        carPayButton.setVisibility(View.VISIBLE);
                    } else {
                        // The canton id must be non-null here, since equals is called on it.
                        if (model.getCantonId().equals("")) {
                            carPayButton.setText("");
                            carPayButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    carPayButton.setText("");
                    carPayButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // The entry time feeds three views: its date, its time, and the span from it up to now via
        // DateDiff.formatChinese.
        if (!StringUtils.isNullOrEmpty(model.getInTime())) {
            carInTimeDateView.setText(DateUtils.convertDateFormat(model.getInTime(), "yyyy-MM-dd"));
        } else {
            carInTimeDateView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getInTime())) {
            carInTimeView.setText(DateUtils.convertDateFormat(model.getInTime(), ""));
        } else {
            carInTimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getInTime())) {
            carParkingTimeView.setText(DateDiff.formatChinese(DateUtils.getNowTimestamp(), model.getInTime()));
        } else {
            carParkingTimeView.setText("");
        }
        // The exit fields show the time of binding, so they stay fixed until the card is bound
        // again.
        carOutTimeDateView.setText(DateUtils.convertDateFormat(DateUtils.getNowTimestamp(), "yyyy-MM-dd"));
        carOutTimeView.setText(DateUtils.convertDateFormat(DateUtils.getNowTimestamp(), ""));

        // New listeners are created on each bind and capture this model, so a reused card acts on
        // the record it now shows.
        feedBackView.setOnClickListener(new OrderQueryClickListener(this, model));
        carPayButton.setOnClickListener(new ParkingFeePayClickListener(this, model));
        detailButton.setOnClickListener(new ParkingDetailClickListener(this, model));

    }

    /**
     * Builds the method-list dialog only when none is held; while one exists, the list and model
     * passed here are ignored and the existing dialog is just shown if hidden.
     */
    public final void showPayList(List<ExpandsModel> expandsList, BaseParkDataModel model) {
        if (payDialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_select, null);
            ListView expandsListView = dialogView.findViewById(R.id.listView);
            dialogPayButton = dialogView.findViewById(R.id.btPay);
            payAdapter = new PaySelectAdapter(context);
            expandsListView.setAdapter(payAdapter);
            payAdapter.setPayModels(expandsList);

            // Item clicks and the pay button capture this call's list and model.
            expandsListView.setOnItemClickListener(new ExpandsItemClickListener(this, expandsList));

            dialogPayButton.setOnClickListener(new PayClickListener(this, model));

            payDialog = DialogUtils.createAlertDialog(context, dialogView);
            // Must follow the assignment, because the helper reads payDialog.
            forgetPayDialogOnDismiss();
        }
        if (!payDialog.isShowing()) {
            payDialog.show();
            DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }

    /** Any dismissal clears the pay dialog, so the next showing builds it again with that call's list and record. */
    private void forgetPayDialogOnDismiss() {
        // The captured reference lets the listener clear the field only while it still points at
        // this dialog, so a late dismissal of an older dialog cannot drop a newer one.
        final AlertDialog dialog = payDialog;
        payDialog.setOnDismissListener(d -> {
            if (payDialog == dialog) {
                payDialog = null;
            }
        });
    }

    public final void startPayment(BaseParkDataModel model, String isNewTitle, String titleInfo, String buyerTaxNo) {
        // With the union-pay flag "0" and an empty canton id, no chooser is shown: UserModel opens
        // the payment straight away and reports back to UserInfoCallback.
        if (model.getUseUnionPay().equals("0") && "".equals(model.getCantonId())) { //不支持云闪付支付
            UserModel userModel = new UserModel(new UserInfoCallback(this, model));
            userModel.openPayment(context, model.getOrderId(), model.getOrderCode(), model.getCantonId(), isNewTitle, titleInfo, model.getCarNumber());
        } else {
            if (payDialog == null) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
                wxPayContainer = dialogView.findViewById(R.id.wxPayContainer);
                zfbPayContainer = dialogView.findViewById(R.id.zfbPayCcontainer);
                unionPayContainer = dialogView.findViewById(R.id.unionPayCcontainer);
                aliIconView = dialogView.findViewById(R.id.aliIcon);
                weixinIconView = dialogView.findViewById(R.id.weixinIcon);
                unionIconView = dialogView.findViewById(R.id.unionIcon);
                dialogPayButton = dialogView.findViewById(R.id.btPay);
                // Preselects option 2; it must come after the icon lookups because selectPayType
                // sets their backgrounds.
                selectPayType(2);
                wxPayContainer.setOnClickListener(new SelectWeChatPayListener(this));

                zfbPayContainer.setOnClickListener(new SelectAliPayListener(this));

                unionPayContainer.setOnClickListener(new SelectUnionPayListener(this));

                payDialog = DialogUtils.createAlertDialog(context, dialogView);
                forgetPayDialogOnDismiss();
            }
            // Bound outside the build block, so a reused dialog still pays for the current model
            // with this call's invoice title and tax number.
            dialogPayButton.setOnClickListener(new ParkFeePayDialogClickListener(this, model, buyerTaxNo, titleInfo));
            // Shows the dialog only when it is hidden; the width, screen width minus 200 pixels,
            // is set after show().
            if (!payDialog.isShowing()) {
                payDialog.show();
                DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
            }
        }

    }

    /**
     * Stores any value, but only 1, 2 and 3 change the icons, each marking exactly one as
     * selected. The icon views exist only after startPayment has built its dialog, so an earlier
     * call would fail on null.
     */
    public final void selectPayType(int payType) {
        this.payType = payType;
        if (payType == 1) {
            weixinIconView.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            aliIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIconView.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (payType == 2) {
            weixinIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIconView.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            unionIconView.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (payType == 3) {
            weixinIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIconView.setBackgroundResource(R.drawable.ic_radio_btn_selected);
        }
    }

    /**
     * Shows the message through CloudQuickPayChecker.showMessage and also writes it to the log
     * under logTag.
     */
    public final void showToast(String msg) {
        CloudQuickPayChecker.showMessage(context,null, null, msg, "");
        LogUtils.log(logTag, msg + "");
    }
}
