/*
 * Shows one unpaid parking order in a list row and runs the payment flow that starts from it.
 * setData copies the order's fields into the row and sets three click handlers. Feedback opens a
 * feedback screen for the order id. Detail opens a bottom popup with the same fields plus car
 * type, memo and a dialable phone number. Pay branches on the canton id, and for most ids it
 * queries invoice titles, confirms a title in a dialog with an optional wheel picker, then calls
 * initPay. initPay either requests payment at once or first builds a pay-method dialog whose
 * choice selectedPayFlag stores in mPayflay, so the dialog views, successDialog and mPayflay are
 * shared state between those two methods and their listeners.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.api.SeverUrl;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.model.ArrearModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;
import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;
import com.lanlatro.epark.pub.nanjing.tool.OnMultiClickListener;
import com.lanlatro.epark.pub.nanjing.tool.TimeUtil;
import com.lanlatro.epark.pub.nanjing.wxapi.CheckApp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;
import foundation.base.activity.BaseActivity;
import app.callback.ResultCallback;
import app.date.DateUtils;
import app.validation.DialogUtils;
import app.event.EventCenter;
import app.util2.JsonUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list reuses holder instances, so each bind replaces every click listener and each new
 * listener captures the model of the latest bind; earlier records are never reached from a rebound
 * row.
 */
public class ArrearsViewHolder extends RecycleviewViewHolder {

    /**
     * Row views, looked up once in the constructor and rewritten on every setData.
     */
    private TextView tvParkName, tvCarCost, tvCarIntimeDate, tvCarIntime, tvCarParkingTime, tvCarOuttimeDate, tvCarOuttime, tvFeedBack;
    private Button btCarDetail,btCarPay;
    private Context context;
    /**
     * Bottom popups are rebuilt on each click and kept in fields so the popup's own inner
     * listeners can dismiss the instance that is currently shown.
     */
    private BottomPopup selectTicket;
    private BottomPopup selectCar;
    /**
     * Pay-method dialog of the latest initPay call; it is set back to null once the pay button has
     * been pressed.
     */
    private AlertDialog successDialog;

    /**
     * Views of the pay-method dialog. They are reassigned on every inflation in initPay and are
     * null until the first one, so selectedPayFlag depends on initPay having run.
     */
    private ImageView aliIcon;
    private ImageView weixinIcon;
    private ImageView unionIcon;
    private RelativeLayout wxPayContainer;
    private RelativeLayout zfbPayCcontainer;
    private RelativeLayout unionPayCcontainer;
    private Button btPay;

    /**
     * btPay reads this at click time: 1 launches the mini program, and any other value opens the
     * returned URL in the web activity. initPay resets it to 2 each time it builds the dialog, so
     * the initial 1 only holds until then.
     */
    private int mPayflay = 1;//当前选中的支付方式：1 微信，2 支付宝，3 银联

    /**
     * Looks up the row views once. The context is used to inflate dialogs and start activities,
     * and initPay casts it to BaseActivity, so it must be one whenever those paths run.
     */
    public ArrearsViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tvParkName = findViewById(R.id.tvParkName);
        tvCarCost = findViewById(R.id.tvCarCost);
        tvCarIntimeDate = findViewById(R.id.tvCarIntimeDate);
        tvCarIntime = findViewById(R.id.tvCarIntime);
        tvCarParkingTime = findViewById(R.id.tvCarParkingTime);
        tvCarOuttimeDate = findViewById(R.id.tvCarOuttimeDate);
        tvCarOuttime = findViewById(R.id.tvCarOuttime);
        tvFeedBack = findViewById(R.id.tvFeedBack);
        btCarDetail = findViewById(R.id.btCarDetail);
        btCarPay = findViewById(R.id.btCarPay);
    }

    /**
     * The object must be an ArrearModel, or the cast throws. Every view gets either a value or ""
     * so a recycled row never shows the previous order's text.
     */
    @Override
    public void setData(Object object) {

        ArrearModel model = (ArrearModel) object;

        if (!StringUtils.isEmpty(model.getSecName())) {
            tvParkName.setText(model.getSecName());
        } else {
            tvParkName.setText("");
        }
        // The amount is prefixed with the yuan sign; for example, a shouldPay of 12 is shown as
        // ￥12.
        if (!StringUtils.isEmpty(model.getShouldPay() + "")) {
            tvCarCost.setText("￥" + model.getShouldPay());
        } else {
            tvCarCost.setText("");
        }
        // DateUtils.getDate2 formats the same in-time string twice, once with the date pattern and
        // once with the time pattern, into separate views.
        if (!StringUtils.isEmpty(model.getInTime())) {
            tvCarIntimeDate.setText(DateUtils.getDate2(model.getInTime(), "yyyy-MM-dd"));
        } else {
            tvCarIntimeDate.setText("");
        }

        if (!StringUtils.isEmpty(model.getInTime())) {
            tvCarIntime.setText(DateUtils.getDate2(model.getInTime(), "HH:mm:ss"));
        } else {
            tvCarIntime.setText("");
        }

        // Duration is only used as a presence check; the text shown is computed by
        // TimeUtil.getDatePoor from the out-time and in-time.
        if (!StringUtils.isEmpty(model.getDuration())) {
            tvCarParkingTime.setText(TimeUtil.getDatePoor(model.getOutTime(), model.getInTime()));
        } else {
            tvCarParkingTime.setText("");
        }


        if (!StringUtils.isEmpty(model.getOutTime())) {
            tvCarOuttimeDate.setText(DateUtils.getDate2(model.getOutTime(), "yyyy-MM-dd"));
        } else {
            tvCarOuttimeDate.setText("");
        }
        if (!StringUtils.isEmpty(model.getOutTime())) {
            tvCarOuttime.setText(DateUtils.getDate2(model.getOutTime(), "HH:mm:ss"));
        } else {
            tvCarOuttime.setText("");
        }
        // The listener captures this bind's model, so the feedback screen receives the order id of
        // the row as it is currently bound.
        tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityManager.getInstance().jumpFeedbackOtherActivity(context, "3", model.getOrderId());
            }
        });


        // Routing by canton id: one id opens an H5 payment page for the plate, five ids only show
        // a toast, and every other id goes through the invoice-title query before paying.
        btCarPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("320111".equals(model.getCantonId())) {
                    // The plate is appended directly after H5S_URL and followed by "&queryType=2",
                    // so the base URL has to end where the plate value belongs.
                    JumpActivityManager.getInstance().jumpHtmlTagActivity(context, "", SeverUrl.H5S_URL + model.getCarPlate() + "&queryType=2", "");
                } else if ("320115".equals(model.getCantonId())) {
                    // The toast says roadside payment in the app is being upgraded and points the
                    // user to the public and life accounts; no payment is started here.
                    ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                } else if ("320116".equals(model.getCantonId())) {
                    ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                }else if ("320117".equals(model.getCantonId())) {
                    ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                }else if ("320118".equals(model.getCantonId())) {
                    ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                }else if ("320130".equals(model.getCantonId())) {
                    ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                } else {
                    // The query is asynchronous. The dialogs are built only inside the callback,
                    // and only when ApiHelper.filterError accepts the response.
                    new TicketTitleListModel(new ResultCallback<BaseRestApi>() {
                        @Override
                        public void callback(BaseRestApi api) {
                            if (ApiHelper.filterError(api)) {
                                final TicketTitleListModel entity = JsonUtils.fromJsonObject(api.responseData, TicketTitleListModel.class);

                                // The first entry of data must exist; only its attributes are
                                // treated as the saved invoice titles.
                                ArrayList<TicketTitleModel> list = entity.getData().get(0).getAttributes();
                                // If saved titles exist, a confirm dialog with a title choice is
                                // shown. If there are none, a dialog offers either paying without
                                // an invoice or adding a title.
                                if (list != null && list.size() > 0) {
                                    // Counts the saved titles flagged as default. The count only
                                    // decides whether the appended plate title becomes the
                                    // default; for example, with no saved default, size stays 0
                                    // and the plate title gets isDefault 1.
                                    int size = 0;
                                    for (TicketTitleModel info : list) {
                                        if (info.getIsDefault() == 1) {
                                            size++;
                                        }
                                    }
                                    // 追加以车牌号为抬头的发票选项
                                    TicketTitleModel info = new TicketTitleModel();
                                    // The plate title is built locally with a fixed id, invoice
                                    // type "1" and the customer ids from the stored preferences,
                                    // and its name is the order's car plate.
                                    info.setCreateTime(DateUtils.getCurrentTime());
                                    info.setCustId(AppContext.getInstance().getPrefs().getCustId());
                                    info.setDelflag(1);
                                    info.setId("1547845161499762690");
                                    info.setInvoiceType("1");
                                    info.setIsDefault(size == 0 ? 1 : 0);
                                    info.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                                    info.setTitleName(model.getCarPlate());
                                    // The list is changed in place, so the wheel picker and the
                                    // txt_ok handler both see the plate title as one of the
                                    // choices.
                                    list.add(info);
                                    // Sorting uses TicketTitleModel's own compareTo. Whatever
                                    // lands at index 0 is the title shown first and the one paid
                                    // with if the user never picks another.
                                    Collections.sort(list);
                                    Collections.sort(list);
                                    View inflaterView = LayoutInflater.from(context)
                                            .inflate(R.layout.dialog_tickect_pay, null);
                                    AlertDialog dialog = DialogUtils.createAlertDialog(context, inflaterView);
                                    TextView tvContent = inflaterView.findViewById(R.id.tvContent);
                                    // The title name is placed inside HTML and coloured by
                                    // Html.fromHtml, so any markup characters in a name are
                                    // interpreted as HTML.
                                    tvContent.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">"
                                            + list.get(0).getTitleName() + "</font>为发票抬头，自动开具发票"));
                                    inflaterView.findViewById(R.id.ivCancel)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.cancel();
                                                }
                                            });
                                    // A one-element array lets the anonymous listeners share and
                                    // update the confirmed index. It starts at 0 to match the
                                    // title already shown in tvContent.
                                    int point[] = {0};
                                    // In this layout txt_cancle opens the title picker instead of
                                    // closing the dialog.
                                    inflaterView.findViewById(R.id.txt_cancle)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // A new popup is made on every tap and stored in
                                                    // selectTicket, so the OK and cancel handlers below
                                                    // dismiss exactly this instance.
                                                    selectTicket = new BottomPopup(context, R.style.BottomScheme,
                                                            R.layout.pop_ticket_pay);
                                                    selectTicket.setAnimationStyle(R.style.AnimationBottomFade);
                                                    selectTicket.show(true);
                                                    TextView cancle = selectTicket.getContentView()
                                                            .findViewById(R.id.tvCancel);
                                                    TextView textView = selectTicket.getContentView()
                                                            .findViewById(R.id.tvOK);
                                                    MyWheelView myWheelView = selectTicket.getContentView()
                                                            .findViewById(R.id.wheelview);
                                                    // The visible item count equals the number of
                                                    // titles, so the whole list shows at once and does
                                                    // not wrap around.
                                                    myWheelView.setItemsVisibleCount(list.size());
                                                    myWheelView.setCyclic(false);
                                                    List<String> titles = new ArrayList<>();
                                                    for (TicketTitleModel info : list) {
                                                        titles.add(info.getTitleName());
                                                    }
                                                    myWheelView.setItems(titles);
                                                    myWheelView.setTextSize(16f);
                                                    // picked starts from the confirmed index, so
                                                    // pressing OK without scrolling keeps the current
                                                    // title. Wheel moves only change picked, so cancel
                                                    // throws them away.
                                                    int picked[] = {point[0]};
                                                    myWheelView.setOnItemSelectedListener(
                                                            index -> picked[0] = index);

                                                    textView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // For example, with three titles, scrolling to the
                                                            // third and pressing OK sets point to 2, refreshes
                                                            // the text, and the later txt_ok pays with
                                                            // list.get(2).
                                                            point[0] = picked[0];
                                                            tvContent.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">"
                                                                    + list.get(point[0]).getTitleName() + "</font>为发票抬头，自动开具发票"));

                                                            selectTicket.dismiss();

                                                        }
                                                    });

                                                    cancle.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            selectTicket.dismiss();
                                                        }
                                                    });

                                                }
                                            });
                                    // Closes the confirm dialog and starts payment with invoice
                                    // flag "1" and the name at the confirmed index.
                                    inflaterView.findViewById(R.id.txt_ok)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.cancel();

                                                    initPay(model, "1", list.get(point[0]).getTitleName());

                                                }
                                            });
                                    // The dialog is made non-cancelable so only its buttons or
                                    // close icon can dismiss it. Its width is 80% of the screen;
                                    // for example, 1080 px gives 864.
                                    dialog.show();
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    DialogUtils.setDialogCenteredWidth(dialog, context,
                                            (int) (ScreenUtils.getScreenWidth(context) * 0.8));
                                } else {
                                    // With no saved titles, txt_cancle pays with invoice flag "0"
                                    // and an empty title. txt_ok instead opens the e-invoice page
                                    // with the mobile number, mebId and custId appended as query
                                    // values.
                                    View inflaterView = LayoutInflater.from(context)
                                            .inflate(R.layout.dialog_add_tickect, null);
                                    AlertDialog dialog = DialogUtils.createAlertDialog(context, inflaterView);
                                    inflaterView.findViewById(R.id.txt_cancle)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.cancel();

                                                    initPay(model, "0", "");

                                                }
                                            });
                                    inflaterView.findViewById(R.id.txt_ok)
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.cancel();
                                                    JumpActivityManager.getInstance().jumpHtmlTagActivity(context, "电子发票",
                                                            SeverUrl.DZFP_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId="
                                                                    +AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&custId="
                                                                    +AppContext.getInstance().getPrefs().getCustId(), "");
                                                }
                                            });
                                    dialog.show();
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    DialogUtils.setDialogCenteredWidth(dialog, context,
                                            (int) (ScreenUtils.getScreenWidth(context) * 0.8));
                                }
                            }
                        }
                    }).queryTicketTitle(context);

                }
            }
        });

        // The detail popup is rebuilt on each click and kept in selectCar so the close icon can
        // dismiss it; its layout reuses the row's view ids.
        btCarDetail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                selectCar = new BottomPopup(context, R.style.BottomScheme, R.layout.pop_parking_fee_detail);
                selectCar.setAnimationStyle(R.style.AnimationBottomFade);
                selectCar.show(true);
                ImageView ivFeeDetailsCar = selectCar.getContentView().findViewById(R.id.ivCancel);
                TextView tvFeeDetailsCarCard = selectCar.getContentView().findViewById(R.id.tvCarNo);
                LinearLayout llCarType = selectCar.getContentView().findViewById(R.id.llCarType);
                TextView tvFeeDetailsCarType = selectCar.getContentView().findViewById(R.id.tvCarType);
                TextView tvFeeDetailsCarPlace = selectCar.getContentView().findViewById(R.id.tvParkName);
                TextView tvFeeDetailsAmountToPaid = selectCar.getContentView().findViewById(R.id.tvCarCost);
                TextView tvFeeDetailsCarChargetime = selectCar.getContentView().findViewById(R.id.tvCarIntimeDate);
                TextView tvFeeDetailsCarInTime = selectCar.getContentView().findViewById(R.id.tvCarIntime);
                TextView tvFeeDetailsCarParktime = selectCar.getContentView().findViewById(R.id.tvCarParkingTime);
                TextView tvFeeDetailsCarOutTime = selectCar.getContentView().findViewById(R.id.tvCarOuttimeDate);
                TextView tvFeeDetailsCarPaytime = selectCar.getContentView().findViewById(R.id.tvCarOuttime);
                TextView tvExplain = selectCar.getContentView().findViewById(R.id.tvParkFeeIndex);
                TextView tvCall = selectCar.getContentView().findViewById(R.id.tvPhone);

                if (!StringUtils.isEmpty(model.getCarPlate())) {
                    tvFeeDetailsCarCard.setText(model.getCarPlate());
                } else {
                    tvFeeDetailsCarCard.setText("");
                }
                // Car type "2" shows the large-car label, and "1", "3" and "4" show the small-car
                // label. Any other value, or an empty one, hides the whole type row.
                if (!StringUtils.isEmpty(model.getCarType())) {
                    if (model.getCarType().equals("1")) {
                        llCarType.setVisibility(View.VISIBLE);
                        tvFeeDetailsCarType.setText("小型车");
                    } else if (model.getCarType().equals("2")) {
                        llCarType.setVisibility(View.VISIBLE);
                        tvFeeDetailsCarType.setText("大型车");
                    } else if (model.getCarType().equals("3")) {
                        llCarType.setVisibility(View.VISIBLE);
                        tvFeeDetailsCarType.setText("小型车");
                    } else if (model.getCarType().equals("4")) {
                        llCarType.setVisibility(View.VISIBLE);
                        tvFeeDetailsCarType.setText("小型车");
                    } else {
                        llCarType.setVisibility(View.GONE);
                        tvFeeDetailsCarType.setText("");
                    }
                } else {
                    llCarType.setVisibility(View.GONE);
                    tvFeeDetailsCarType.setText("");
                }
                if (!StringUtils.isEmpty(model.getSecName())) {
                    tvFeeDetailsCarPlace.setText(model.getSecName());
                } else {
                    tvFeeDetailsCarPlace.setText("");
                }
                if (!StringUtils.isEmpty(model.getShouldPay() + "")) {
                    tvFeeDetailsAmountToPaid.setText("￥" + model.getShouldPay());
                } else {
                    tvFeeDetailsAmountToPaid.setText("");
                }
                if (!StringUtils.isEmpty(model.getInTime())) {
                    tvFeeDetailsCarChargetime.setText(DateUtils.getDate2(model.getInTime(), "yyyy-MM-dd"));
                } else {
                    tvFeeDetailsCarChargetime.setText("");
                }
                if (!StringUtils.isEmpty(model.getInTime() + "")) {
                    tvFeeDetailsCarInTime.setText(DateUtils.getDate2(model.getInTime(), "HH:mm:ss"));
                } else {
                    tvFeeDetailsCarInTime.setText("");
                }
                if (!StringUtils.isEmpty(model.getDuration())) {
                    tvFeeDetailsCarParktime.setText(TimeUtil.getDatePoor(model.getOutTime(), model.getInTime()));
                } else {
                    tvFeeDetailsCarParktime.setText("");
                }
                if (!StringUtils.isEmpty(model.getOutTime())) {
                    tvFeeDetailsCarOutTime.setText(DateUtils.getDate2(model.getOutTime(), "yyyy-MM-dd"));
                } else {
                    tvFeeDetailsCarOutTime.setText("");
                }
                if (!StringUtils.isEmpty(model.getOutTime())) {
                    tvFeeDetailsCarPaytime.setText(DateUtils.getDate2(model.getOutTime(), "HH:mm:ss"));
                } else {
                    tvFeeDetailsCarPaytime.setText("");
                }
                // The memo goes into the fee-explanation view and the phone number into the
                // tappable call view; both fall back to "" when empty.
                if (!StringUtils.isEmpty(model.getMemo())) {
                    tvExplain.setText(model.getMemo());
                } else {
                    tvExplain.setText("");
                }
                if (!StringUtils.isEmpty(model.getStrTel())) {
                    tvCall.setText(model.getStrTel());
                } else {
                    tvCall.setText("");
                }
                tvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. NEW_TASK lets the start succeed from a context that is
                        // not an activity, and an empty number does nothing.
                        if (!StringUtils.isEmpty(model.getStrTel())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + model.getStrTel()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                    }
                });
                ivFeeDetailsCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCar.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 初始化支付对话框
     */
    private void initPay(ArrearModel model, String invoice, String titleName) {
        // The invoice is "1" with the chosen title name, or "0" with "". For one canton id there
        // is no method dialog: openPayment is called at once and, on state 1, the returned URL
        // opens in CEBWebActivity.
        if ("320120".equals(model.getCantonId())) {
            new UserModel(new ResultCallback<BaseRestApi>() {
                @Override
                public void callback(BaseRestApi r) {
                    if (ApiHelper.filterError(r)) {
                        UserModel info = JsonUtils.fromJsonObject(r.responseData, UserModel.class);
                        if (info.getState() == 1) {
                            // The pjhm value is posted before any navigation, so observers receive
                            // it even when no URL comes back.
                            EventCenter.defaultCenter.postNotification("pjhm",info.getPjhm(),1);
                            if(!StringUtils.isEmpty(info.getUrl())){
                                Bundle bundle = new Bundle();
                                bundle.putString("url", info.getUrl());
                                ((BaseActivity) context).readyGo(CEBWebActivity.class, bundle);
                            }
                        } else if (info.getMessage() != null && info.getMessage().contains("非法访问:令牌v信息错误")) {
                            ToastUtil.logger.show("登录凭证已失效，请重新登录");
                        }
                    }
                }
            }).openPayment(context,model.getOrderId(),model.getOrderCode(),model.getCantonId(),invoice,titleName,model.getCarPlate());
        }
        else {
            // The pay-method dialog is built anew on each call and kept in successDialog, so its
            // listeners hold the model, invoice and titleName of this call.
            if (successDialog != null) {
                // Any dialog from an earlier call is dismissed first, so this holder shows at most
                // one pay-method dialog at a time.
                successDialog.dismiss();
            }
            successDialog = null;
            if (successDialog == null) {
                View inflaterView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
                wxPayContainer = inflaterView.findViewById(R.id.wxPayContainer);
                zfbPayCcontainer = inflaterView.findViewById(R.id.zfbPayCcontainer);
                unionPayCcontainer = inflaterView.findViewById(R.id.unionPayCcontainer);
                aliIcon = inflaterView.findViewById(R.id.aliIcon);
                weixinIcon = inflaterView.findViewById(R.id.weixinIcon);
                unionIcon = inflaterView.findViewById(R.id.unionIcon);
                btPay = inflaterView.findViewById(R.id.btPay);
                // Every new dialog starts with method 2 selected, overriding whatever mPayflay
                // held from earlier use.
                selectedPayFlag(2);


                wxPayContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedPayFlag(1);

                    }
                });
                zfbPayCcontainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedPayFlag(2);
                    }
                });
                unionPayCcontainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedPayFlag(3);
                    }
                });
                // successDialog is dismissed and cleared before the request, so the next initPay
                // builds a fresh dialog. openPayment receives the same order fields as the direct
                // branch.
                btPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        successDialog.dismiss();
                        successDialog = null;
                        new UserModel(new ResultCallback<BaseRestApi>() {
                            @Override
                            public void callback(BaseRestApi r) {
                                if (ApiHelper.filterError(r)) {
                                    UserModel info = JsonUtils.fromJsonObject(r.responseData, UserModel.class);
                                    if (info.getState() == 1) {
                                        EventCenter.defaultCenter.postNotification("pjhm",info.getPjhm(),1);
                                        // Method 1 needs the WeChat client installed. It launches
                                        // a mini program named by the response's appid, using a
                                        // path built from the fixed router page and the response
                                        // fields, with transType "01".
                                        if (mPayflay == 1) {
                                            if (CheckApp.isWeixinAvilible(context)) {
                                                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                                req.userName = info.getAppid(); // 填小程序原始id
                                                Map<String, Object> request = new HashMap<>();
                                                request.put("transType", "01");
                                                request.put("canal", info.getCanal());
                                                request.put("canalType", info.getCanalType());
                                                request.put("itemCode", info.getItemCode());
                                                request.put("userNo", info.getUserNo());
                                                req.path = NanJingSignUtils.appendUrl("/singlePay/pages/router/index", request);
                                                // An envVersion of "develop" opens the test build
                                                // and "trial" opens the preview build; any other
                                                // value opens the release build.
                                                if (info.getEnvVersion().equals("develop")) {//调试版本
                                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;// 可选打开 开发版，体验版和正式版
                                                } else if (info.getEnvVersion().equals("trial")) {//	体验版本
                                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                                                } else {
                                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                                }
                                                api.sendReq(req);
                                            } else {
                                                ToastUtil.logger.show("您还没有安装微信，请先安装微信客户端");
                                            }
                                        } else {
                                            if(!StringUtils.isEmpty(info.getUrl())){
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", info.getUrl());
                                                ((BaseActivity) context).readyGo(CEBWebActivity.class, bundle);
                                            }
                                        }
                                    } else if (info.getMessage() != null && info.getMessage().contains("非法访问:令牌v信息错误")) {
                                        ToastUtil.logger.show("登录凭证已失效，请重新登录");
                                    }
                                }
                            }
                        }).openPayment(context,model.getOrderId(),model.getOrderCode(),model.getCantonId(),invoice,titleName,model.getCarPlate());

                    }
                });
                // The dialog is created after the listeners are set. btPay reads the successDialog
                // field at click time, so it dismisses this dialog.
                successDialog = DialogUtils.createAlertDialog(context, inflaterView);
            }
            // The dialog is shown only if it is not already showing. Its width is the screen width
            // minus 200 px; for example, 1080 px gives 880.
            if (!successDialog.isShowing()) {
                successDialog.show();
                DialogUtils.setDialogCenteredWidth(successDialog, context, ScreenUtils.getScreenWidth(context) - 200);
            }
        }
    }

    /**
     * Stores the method and marks the matching icon as selected while clearing the other two. A
     * value outside 1 to 3 changes mPayflay but leaves the icons as they were. The icon fields
     * must already come from an initPay inflation.
     */
    private void selectedPayFlag(int cate) {
        mPayflay = cate;
        if (cate == 1) {//选中微信支付
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (cate == 2) {//选中支付宝
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (cate == 3) {//选中银联支付
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
        }
    }
}
