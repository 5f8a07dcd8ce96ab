/*
 * Binds one parking-fee record (a BaseParkDataModel) to a list row and runs the payment flows
 * started from that row. setData fills the row's views and attaches listeners that capture the
 * record. The detail button opens a bottom popup with more fields, the feedback link opens a
 * feedback screen, and the pay button chooses a path from the record's type, canton id, price and
 * useUnionPay flag. Types 3 to 5 fetch pay methods from the server and go through
 * showDialogForPaySelect, while types 1 and 2 may first ask for an invoice title and then call
 * initPay. Both dialog methods share the successDialog field, and initPay's dialog also relies on
 * mPayflay, set through selectedPayFlag, to pick the payment app.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.adapter.PayTypeAdapter;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.api.SeverUrl;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.model.AppPayRequestModel;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleListModel;
import com.lanlatro.epark.pub.nanjing.model.OpenPaymentModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;
import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;
import com.lanlatro.epark.pub.nanjing.tool.OnMultiClickListener;
import com.lanlatro.epark.pub.nanjing.tool.TimeUtil;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import com.lanlatro.epark.pub.nanjing.wxapi.CheckApp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import ui.ToastUtil;
import foundation.base.activity.BaseActivity;
import app.callback.ResultCallback;
import app.date.DateUtils;
import app.validation.DialogUtils;
import foundation.log.LogUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A RecyclerView row holder for one parking-fee record. The context is used to inflate dialogs,
 * start activities and call the payment SDKs. On the paths that open CEBWebActivity it is cast to
 * BaseActivity, so on those paths it must be one.
 */
public class ParkFeeViewHolder extends RecycleviewViewHolder {

    /**
     * Kept from the constructor and used by every listener and dialog, so it must outlive any
     * dialog built here.
     */
    private Context context;
    /**
     * Rows of the dialog_pay layout. They are assigned only when initPay builds that dialog and
     * stay null before then.
     */
    private RelativeLayout zfbPayCcontainer, wxPayContainer, unionPayCcontainer;
    private ImageView aliIcon, weixinIcon, unionIcon;
    /**
     * Reassigned by both dialog builders, so it holds the pay button of whichever dialog was built
     * last.
     */
    private Button btPay;
    /**
     * Written only by selectedPayFlag. It is read when the openPayment request is sent and read
     * again inside the server callback, where it picks which app to launch.
     */
    private int mPayflay = 1; //1:微信，2:支付宝，3:云闪付
    private String TAG = "ParkFeeViewHolder";
    /**
     * One field holds either kind of dialog. If one method is called while the other method's
     * dialog is still stored here, that older dialog is shown again and no new one is built.
     */
    private AlertDialog successDialog;


    /**
     * Looks up the row's views once for this holder; setData then rewrites their text, visibility
     * and listeners for each bound record.
     */
    public ParkFeeViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        tvParkName = (TextView) findViewById(R.id.tvParkName);
        llCarType = (LinearLayout) findViewById(R.id.llCarType);
        tvCarType = (TextView) findViewById(R.id.tvCarType);
        tvCarCost = (TextView) findViewById(R.id.tvCarCost);
        tvCarTotalCost = (TextView) findViewById(R.id.tvCarTotalCost);
        tvCarIntimeDate = (TextView) findViewById(R.id.tvCarIntimeDate);
        tvCarIntime = (TextView) findViewById(R.id.tvCarIntime);
        tvCarParkingTime = (TextView) findViewById(R.id.tvCarParkingTime);
        tvCarOuttimeDate = (TextView) findViewById(R.id.tvCarOuttimeDate);
        tvCarOuttime = (TextView) findViewById(R.id.tvCarOuttime);

        tvFeedBack = (TextView) findViewById(R.id.tvFeedBack);
        btCarDetail = (Button) findViewById(R.id.btCarDetail);
        btCarPay = (Button) findViewById(R.id.btCarPay);
    }

    /**
     * Views of the list row itself. The detail popup declares local variables with the same names,
     * and those locals refer to the popup's views instead.
     */
    private TextView tvParkName, tvCarType, tvCarCost, tvCarTotalCost, tvCarIntimeDate, tvCarIntime, tvCarParkingTime, tvCarOuttimeDate, tvCarOuttime, tvFeedBack;
    private LinearLayout llCarType;
    private Button btCarDetail, btCarPay;
    /**
     * Each popup is created anew on every click that opens it. The field keeps the latest one so
     * that its own button listeners can dismiss it.
     */
    private BottomPopup selectCar, selectTicket;
    /**
     * Adapter of the pay-method list in showDialogForPaySelect; its checked item decides which
     * ExpandsModel is used to place the order.
     */
    private PayTypeAdapter mAdapter;

    /**
     * Casts the bound object to BaseParkDataModel, so callers must pass that type. The record is
     * final and captured by every listener set below, so each click acts on the record from the
     * latest bind. Each bind replaces the earlier listeners.
     */
    public void setData(Object data) {
        final BaseParkDataModel model = (BaseParkDataModel) data;
        // A null or empty section name shows as blank text, so a recycled row keeps no name from
        // an earlier record.
        if (StringUtils.isEmpty(model.getSecName()))
            tvParkName.setText("");
        else
            tvParkName.setText(model.getSecName());

        // The crossed-out original total shows only when a coupon code exists and the total is
        // positive. For example, a coupon with a total of 20 shows "￥20" struck through beside the
        // lower pay price. setFlags replaces all of the paint's flags instead of adding one.
        if (StringUtils.isNotEmpty(model.getCouponCode()) && model.getTotalAmount() > 0) {
            tvCarTotalCost.setText("￥" + model.getTotalAmount());
            tvCarTotalCost.setVisibility(View.VISIBLE);
            tvCarTotalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Only the view is hidden here; the strike-through flag set above stays on the paint
            // for later binds.
            tvCarTotalCost.setVisibility(View.GONE);
        }

        // The vehicle row shows only for type 4 records that have non-empty vehicle info.
        if (StringUtils.isEmpty(model.getVehicleInfo()) || model.getType() != 4) {
            llCarType.setVisibility(View.GONE);
        } else {
            llCarType.setVisibility(View.VISIBLE);
            // Only "9" (temporary parking) and "0" (monthly card) map to a label. Any other value
            // leaves the row visible with the text already in tvCarType.
            if (model.getVehicleInfo().equals("9")) {
                tvCarType.setText("临停车");
            } else if (model.getVehicleInfo().equals("0")) {
                tvCarType.setText("月卡车");
            }
        }


        if (StringUtils.isEmpty(model.getPayPrice() + ""))
            tvCarCost.setText("");
        else {
            //是否是路边缴费
            if (model.getType() == 2 || model.getType() == 1) {
                // For types 1 and 2 the amount is shown for canton 320111 and for any canton not
                // listed. It is hidden for 320115, 320116, 320117, 320118 and 320130. The same
                // five cantons get the upgrade notice in the pay handler below.
                if ("320111".equals(model.getCantonId())) {
                    tvCarCost.setVisibility(View.VISIBLE);
                } else if ("320115".equals(model.getCantonId())) {
                    // Hidden amounts still have their text set below, so making the view visible
                    // later shows the current price.
                    tvCarCost.setVisibility(View.GONE);
                } else if ("320116".equals(model.getCantonId())) {
                    tvCarCost.setVisibility(View.GONE);
                } else if ("320117".equals(model.getCantonId())) {
                    tvCarCost.setVisibility(View.GONE);
                } else if ("320118".equals(model.getCantonId())) {
                    tvCarCost.setVisibility(View.GONE);
                } else if ("320130".equals(model.getCantonId())) {
                    tvCarCost.setVisibility(View.GONE);
                } else {
                    tvCarCost.setVisibility(View.VISIBLE);
                }
            } else {
                // Types other than 1 and 2 always show the amount.
                tvCarCost.setVisibility(View.VISIBLE);
            }
            // The price is appended as it is after a yuan sign, for example a price of 5 shows
            // "￥5".
            tvCarCost.setText("￥" + model.getPayPrice());
        }

        // A positive price always shows "缴费" (pay). At zero or a negative price, types 1 and 2
        // show "免费离场" (free exit) when applyWay is 6 or the canton is 320111, and other types show
        // the pay label. The click handler acts on a non-positive price only for types 1 and 2.
        if (!StringUtils.isEmpty(model.getPayPrice() + "")) {
            if (model.getPayPrice() > 0) {
                btCarPay.setText("缴费");
                btCarPay.setVisibility(View.VISIBLE);
            } else if (model.getType() == 2 || model.getType() == 1) {
                // applyWay 6 is checked before the canton, so it shows free exit in any canton.
                if (model.getApplyWay() == 6) {
                    btCarPay.setText("免费离场");
                    btCarPay.setVisibility(View.VISIBLE);
                } else if (model.getCantonId().equals("320111")) {
                    btCarPay.setText("免费离场");
                    btCarPay.setVisibility(View.VISIBLE);
                }
            } else {
                btCarPay.setText("缴费");
                btCarPay.setVisibility(View.VISIBLE);
            }
        }


        // DateUtils.getDate2 reformats inTime into a date part and a time part for two separate
        // views; an empty inTime blanks all three entry fields.
        if (StringUtils.isEmpty(model.getInTime()))
            tvCarIntimeDate.setText("");
        else
            tvCarIntimeDate.setText(DateUtils.getDate2(model.getInTime(), "yyyy-MM-dd"));
        if (StringUtils.isEmpty(model.getInTime()))
            tvCarIntime.setText("");
        else
            tvCarIntime.setText(DateUtils.getDate2(model.getInTime(), "HH:mm:ss"));
        // The parking duration runs from inTime to the clock at bind time. This class computes it
        // only here, so it is not refreshed while the row stays on screen.
        if (StringUtils.isEmpty(model.getInTime()))
            tvCarParkingTime.setText("");
        else
            tvCarParkingTime.setText(TimeUtil.getDatePoor(DateUtils.getCurrentTime(), model.getInTime()));
        // The exit date and time show the moment of binding, not a recorded exit.
        tvCarOuttimeDate.setText(DateUtils.getDate2(DateUtils.getCurrentTime(), "yyyy-MM-dd"));
        tvCarOuttime.setText(DateUtils.getDate2(DateUtils.getCurrentTime(), "HH:mm:ss"));

        // Opens the feedback screen with the fixed category "3" and this record's order id.
        tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is passed as it is, and may be null if the record has none.
                JumpActivityManager.getInstance().jumpFeedbackOtherActivity(context, "3", model.getOrderId());
            }
        });


        // Chooses the pay path from the record captured at bind. A positive price starts a
        // payment; a non-positive price is handled only for types 1 and 2, further down.
        btCarPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(model.getPayPrice() + "")) {
                    if (model.getPayPrice() > 0) {

                        // Types 3, 4 and 5 ask the server which pay methods exist for goods type
                        // "parking" in this canton before anything is shown.
                        if (model.getType() == 3 || model.getType() == 4 || model.getType() == 5) {
                            new BaseModel1(new ResultCallback<BaseRestApi>() {
                                @Override
                                public void callback(BaseRestApi result) {
                                    // ApiHelper.filterError decides whether the response can be
                                    // used; when it returns false the click ends here.
                                    if (ApiHelper.filterError(result)) {
                                        BaseModel1 baseModel = JsonUtils.fromJsonObject(result.responseData, BaseModel1.class);
                                        BaseModel1.ResultBean resultBean = baseModel.getResult();
                                        List<ExpandsModel> expands = baseModel.getResult().getExpands();
                                        if (expands != null && expands.size() > 0) {
                                            // Each method is stamped with the result's goodsType,
                                            // clientType and parkCode. placeOrder later reads
                                            // goodsType and clientType from the chosen method.
                                            for (ExpandsModel expand : expands) {
                                                expand.setGoodsType(resultBean.getGoodsType());
                                                expand.setClientType(resultBean.getClientType());
                                                expand.setParkCode(resultBean.getParkCode());
                                            }
                                            showDialogForPaySelect(expands, model);
                                        } else {
                                            // A null or empty method list shows "no payment method
                                            // yet" and opens no dialog.
                                            ToastUtil.logger.show("暂无支付方式");
                                        }
                                    }
                                }
                            }).queryByClientAndGoodsType("parking", model.getCantonId());

                        } else if (model.getType() == 2 || model.getType() == 1) {
                            // Roadside types: canton 320111 opens an H5 page built from
                            // SeverUrl.H5S_URL, the car number and "&queryType=1". The five
                            // cantons below only show an upgrade notice, and all other cantons go
                            // on to the invoice step or a direct payment.
                            if ("320111".equals(model.getCantonId())) {
                                Log.d(TAG, "onClick: " + SeverUrl.H5S_URL + model.getCarNumber() + "&queryType=1");
                                JumpActivityManager.getInstance().jumpHtmlTagActivity(context, "", SeverUrl.H5S_URL + model.getCarNumber() + "&queryType=1", "");
                            } else if ("320115".equals(model.getCantonId())) {
                                ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                            } else if ("320116".equals(model.getCantonId())) {
                                ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                            } else if ("320117".equals(model.getCantonId())) {
                                ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                            } else if ("320118".equals(model.getCantonId())) {
                                ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                            } else if ("320130".equals(model.getCantonId())) {
                                ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                            } else if (model.getUseUnionPay().equals("0")) {
                                // Loads the user's saved invoice titles, then shows either the
                                // confirm-title dialog or the add-title dialog.
                                new TicketTitleListModel(new ResultCallback<BaseRestApi>() {
                                    @Override
                                    public void callback(BaseRestApi result) {
                                        if (ApiHelper.filterError(result)) {
                                            TicketTitleListModel titleListModel = JsonUtils.fromJsonObject(result.responseData, TicketTitleListModel.class);
                                            ArrayList<TicketTitleListModel.DataBean> data = titleListModel.getData();
                                            // Only the first data entry's attributes are used as
                                            // the title list.
                                            ArrayList<TicketTitleModel> attributes = data.get(0).getAttributes();
                                            // A non-empty list leads to the confirm dialog; an
                                            // empty or null list leads to the add-title dialog
                                            // further down.
                                            if (attributes != null && attributes.size() > 0) {
                                                // i counts the titles flagged as default. The plate
                                                // entry added below becomes default only when i is
                                                // 0. For example, three saved titles with none
                                                // flagged give i = 0, and the plate entry gets
                                                // isDefault 1.
                                                int i = 0;
                                                for (TicketTitleModel attribute : attributes) {
                                                    if (attribute.getIsDefault() == 1) {
                                                        i++;
                                                    }
                                                }

                                                //加上车牌号码
                                                TicketTitleModel ticketModel = new TicketTitleModel();
                                                // Builds one more title whose name is the car
                                                // number, so the plate can be chosen as an invoice
                                                // title. It gets a fixed id, invoice type "1",
                                                // delflag 1, and the user's custId and mebId from
                                                // prefs.
                                                ticketModel.setCreateTime(DateUtils.getCurrentTime());
                                                ticketModel.setCustId(AppContext.getInstance().getPrefs().getCustId());
                                                ticketModel.setDelflag(1);
                                                ticketModel.setId("1547845161499762690");
                                                ticketModel.setInvoiceType("1");

                                                if (i == 0) {
                                                    ticketModel.setIsDefault(1);
                                                } else {
                                                    ticketModel.setIsDefault(0);
                                                }
                                                ticketModel.setThirdCustId(AppContext.getInstance().getPrefs().getUserInfo().getMebId());
                                                ticketModel.setTitleName(model.getCarNumber());

                                                // The list is changed in place, so the dialogs below
                                                // see the plate entry too.
                                                attributes.add(ticketModel);

                                                // Sorts with TicketTitleModel's natural order. Index
                                                // 0 after sorting is the title named in the message
                                                // and the one used if the user changes nothing.
                                                Collections.sort(attributes);

                                                // The message colours the title name with an HTML
                                                // font tag, and Html.fromHtml turns it into styled
                                                // text.
                                                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tickect_pay, null);
                                                AlertDialog contentDialog = DialogUtils.createAlertDialog(context, contentView);
                                                TextView tvContent = contentView.findViewById(R.id.tvContent);
                                                String message = "当前支付成功之后，以<font color=\"#007ac8\">" + attributes.get(0).getTitleName() + "</font>为发票抬头，自动开具发票";
                                                tvContent.setText(Html.fromHtml(message));
                                                // The close icon only cancels the dialog; no payment
                                                // is started.
                                                contentView.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        contentDialog.cancel();
                                                    }
                                                });

                                                // A one-element array lets the wheel listener and
                                                // the button listeners, which are all inner classes,
                                                // share and change the chosen index. It starts at 0,
                                                // the title the message names first.
                                                final int[] point = {0};
                                                // Opens a bottom wheel for choosing another title.
                                                // Each tap builds a new popup, and the wheel shows
                                                // every title at once because its visible count
                                                // equals the list size.
                                                contentView.findViewById(R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        selectTicket = new BottomPopup(context, R.style.BottomScheme, R.layout.pop_ticket_pay);
                                                        selectTicket.setAnimationStyle(R.style.AnimationBottomFade);
                                                        selectTicket.show(true);
                                                        TextView tvCancel = (TextView) selectTicket.getContentView().findViewById(R.id.tvCancel);
                                                        TextView tvOK = (TextView) selectTicket.getContentView().findViewById(R.id.tvOK);
                                                        MyWheelView wheelView = (MyWheelView) selectTicket.getContentView().findViewById(R.id.wheelview);

                                                        wheelView.setItemsVisibleCount(attributes.size());
                                                        wheelView.setCyclic(false);
                                                        List<String> strings = new ArrayList<>();
                                                        for (TicketTitleModel attribute : attributes) {
                                                            strings.add(attribute.getTitleName());
                                                        }
                                                        wheelView.setItems(strings);
                                                        wheelView.setTextSize(16);

                                                        // point follows the wheel as it scrolls, before OK
                                                        // or cancel is pressed. Only OK rewrites the message
                                                        // with the title at that index.
                                                        wheelView.setOnItemSelectedListener(index -> point[0] = index);
                                                        tvOK.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                String message = "当前支付成功之后，以<font color=\"#007ac8\">" + attributes.get(point[0]).getTitleName() + "</font>为发票抬头，自动开具发票";
                                                                tvContent.setText(Html.fromHtml(message));
                                                                selectTicket.dismiss();
                                                            }
                                                        });

                                                        tvCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                selectTicket.dismiss();
                                                            }
                                                        });

                                                    }
                                                });

                                                // Confirms: closes the dialog and pays with payType
                                                // "1", using the name and buyer tax number of the
                                                // title at point.
                                                contentView.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        contentDialog.cancel();
                                                        initPay(model, "1", attributes.get(point[0]).getTitleName(), attributes.get(point[0]).getBuyerTaxNo());
                                                    }
                                                });

                                                // The dialog is shown first and then made
                                                // non-cancelable, so the user can leave only through
                                                // the close icon or the two buttons. Its width is
                                                // 80% of the screen, for example (int)(1080 * 0.8) =
                                                // 864 px on a 1080 px screen.
                                                contentDialog.show();
                                                contentDialog.setCancelable(false);
                                                contentDialog.setCanceledOnTouchOutside(false);
                                                DialogUtils.setDialogCenteredWidth(contentDialog, context, (int) (ScreenUtils.getScreenWidth(context) * 0.8));
                                            } else {
                                                // With no saved titles, the dialog offers to add
                                                // one. Cancel pays with payType "0" and no title; OK
                                                // opens the e-invoice page and does not pay.
                                                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_tickect, null);
                                                AlertDialog contentDialog = DialogUtils.createAlertDialog(context, contentView);
                                                contentView.findViewById(R.id.txt_cancle).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        contentDialog.cancel();
                                                        initPay(model, "0", "", "");
                                                    }
                                                });

                                                contentView.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        contentDialog.cancel();
                                                        // The e-invoice URL is SeverUrl.DZFP_URL followed by
                                                        // the mobile number, then mebId and custId as query
                                                        // parameters, all read from the app prefs.
                                                        JumpActivityManager.getInstance().jumpHtmlTagActivity(context, "电子发票", SeverUrl.DZFP_URL + AppContext.getInstance().getPrefs().getMobile() + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                                                    }
                                                });

                                                // Same show order and width rule as the confirm
                                                // dialog above.
                                                contentDialog.show();
                                                contentDialog.setCancelable(false);
                                                contentDialog.setCanceledOnTouchOutside(false);
                                                DialogUtils.setDialogCenteredWidth(contentDialog, context, (int) (ScreenUtils.getScreenWidth(context) * 0.8));
                                            }
                                        }
                                    }
                                }).queryTicketTitle(context);

                            } else {
                                // Types 1 and 2 outside the listed cantons, with useUnionPay other
                                // than "0", pay at once with payType "0" and an empty title and
                                // tax number.
                                initPay(model, "0", "", "");
                            }
                        }

                    } else if (model.getType() == 2 || model.getType() == 1) {
                        if ("320111".equals(model.getCantonId())) {
                            Log.d(TAG, "onClick: " + SeverUrl.H5S_URL + model.getCarNumber() + "&queryType=1");
                            JumpActivityManager.getInstance().jumpHtmlTagActivity(context, "", SeverUrl.H5S_URL + model.getCarNumber() + "&queryType=1", "");
                        } else if ("320115".equals(model.getCantonId())) {
                            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                        } else if ("320116".equals(model.getCantonId())) {
                            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                        } else if ("320117".equals(model.getCantonId())) {
                            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                        } else if ("320118".equals(model.getCantonId())) {
                            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                        } else if ("320130".equals(model.getCantonId())) {
                            ToastUtil.logger.show("APP端路边缴费正在升级，您可通过宁停车公众号/生活号进行缴费");
                        } else if (model.getApplyWay() == 6) {
                            // applyWay 6 is checked only after all six listed cantons, so a listed
                            // canton never reaches the park-out screen.
                            JumpActivityManager.getInstance().jumpParkOutActivity(context, model.getOrderId(), model.getStrTel());
                        }
                    }
                }
            }
        });

        // Builds a new bottom popup on every click and fills it from the record. The local view
        // variables hide the row fields of the same names, so everything below writes into the
        // popup and not into the row.
        btCarDetail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                selectCar = new BottomPopup(context, R.style.BottomScheme, R.layout.pop_parking_fee_detail);
                selectCar.setAnimationStyle(R.style.AnimationBottomFade);
                selectCar.show(true);

                ImageView ivCancel = (ImageView) selectCar.getContentView().findViewById(R.id.ivCancel);
                TextView tvCarNo = (TextView) selectCar.getContentView().findViewById(R.id.tvCarNo);
                LinearLayout llCarType = (LinearLayout) selectCar.getContentView().findViewById(R.id.llCarType);
                TextView tvCarType = (TextView) selectCar.getContentView().findViewById(R.id.tvCarType);
                TextView tvParkName = (TextView) selectCar.getContentView().findViewById(R.id.tvParkName);
                TextView tvCarCost = (TextView) selectCar.getContentView().findViewById(R.id.tvCarCost);

                TextView tvCarIntimeDate = (TextView) selectCar.getContentView().findViewById(R.id.tvCarIntimeDate);
                TextView tvCarIntime = (TextView) selectCar.getContentView().findViewById(R.id.tvCarIntime);
                TextView tvCarParkingTime = (TextView) selectCar.getContentView().findViewById(R.id.tvCarParkingTime);
                TextView tvCarOuttimeDate = (TextView) selectCar.getContentView().findViewById(R.id.tvCarOuttimeDate);
                TextView tvCarOuttime = (TextView) selectCar.getContentView().findViewById(R.id.tvCarOuttime);


                TextView tvParkFeeIndex = (TextView) selectCar.getContentView().findViewById(R.id.tvParkFeeIndex);
                TextView tvPhone = (TextView) selectCar.getContentView().findViewById(R.id.tvPhone);

                // A missing car number shows as blank text.
                if (StringUtils.isEmpty(model.getCarNumber()))
                    tvCarNo.setText("");
                else
                    tvCarNo.setText(model.getCarNumber());

                // vehicleType 1, 2 and 3 map to blue, yellow and green plates. Any other value
                // hides the row and clears its text.
                if (StringUtils.isEmpty(model.getVehicleType() + "")) {
                    llCarType.setVisibility(View.GONE);
                    tvCarType.setText("");
                } else {
                    if (model.getVehicleType() == 1) {
                        llCarType.setVisibility(View.VISIBLE);
                        tvCarType.setText("蓝牌车");
                    } else if (model.getVehicleType() == 2) {
                        llCarType.setVisibility(View.VISIBLE);
                        tvCarType.setText("黄牌车");
                    } else if (model.getVehicleType() == 3) {
                        llCarType.setVisibility(View.VISIBLE);
                        tvCarType.setText("绿牌车");
                    } else {
                        llCarType.setVisibility(View.GONE);
                        tvCarType.setText("");
                    }
                }

                if (StringUtils.isEmpty(model.getSecName()))
                    tvParkName.setText("");
                else
                    tvParkName.setText(model.getSecName());


                // Same visibility rule for the amount as in the row: shown for 320111 and unlisted
                // cantons of types 1 and 2, hidden for the five listed ones, and always shown for
                // other types.
                if (StringUtils.isEmpty(model.getPayPrice() + ""))
                    tvCarCost.setText("");
                else {
                    //是否是路边缴费
                    if (model.getType() == 2 || model.getType() == 1) {
                        if ("320111".equals(model.getCantonId())) {
                            tvCarCost.setVisibility(View.VISIBLE);
                        } else if ("320115".equals(model.getCantonId())) {
                            tvCarCost.setVisibility(View.GONE);
                        } else if ("320116".equals(model.getCantonId())) {
                            tvCarCost.setVisibility(View.GONE);
                        } else if ("320117".equals(model.getCantonId())) {
                            tvCarCost.setVisibility(View.GONE);
                        } else if ("320118".equals(model.getCantonId())) {
                            tvCarCost.setVisibility(View.GONE);
                        } else if ("320130".equals(model.getCantonId())) {
                            tvCarCost.setVisibility(View.GONE);
                        } else {
                            tvCarCost.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvCarCost.setVisibility(View.VISIBLE);
                    }
                    tvCarCost.setText("￥" + model.getPayPrice());
                }


                // Entry date, time and duration follow the same rules as in the row, worked out
                // again when the popup opens, so the duration is current at that moment.
                if (StringUtils.isEmpty(model.getInTime()))
                    tvCarIntimeDate.setText("");
                else
                    tvCarIntimeDate.setText(DateUtils.getDate2(model.getInTime(), "yyyy-MM-dd"));
                if (StringUtils.isEmpty(model.getInTime() + ""))
                    tvCarIntime.setText("");
                else
                    tvCarIntime.setText(DateUtils.getDate2(model.getInTime(), "HH:mm:ss"));
                if (StringUtils.isEmpty(model.getInTime()))
                    tvCarParkingTime.setText("");
                else
                    tvCarParkingTime.setText(TimeUtil.getDatePoor(DateUtils.getCurrentTime(), model.getInTime()));
                // As in the row, the exit fields show the current time, here the moment the popup
                // opened.
                tvCarOuttimeDate.setText(DateUtils.getDate2(DateUtils.getCurrentTime(), "yyyy-MM-dd"));
                tvCarOuttime.setText(DateUtils.getDate2(DateUtils.getCurrentTime(), "HH:mm:ss"));

                // The memo fills the fee-rule text area; an empty memo leaves it blank.
                if (StringUtils.isEmpty(model.getMemo())) {
                    tvParkFeeIndex.setText("");
                } else {
                    tvParkFeeIndex.setText(model.getMemo());
                }

                if (StringUtils.isEmpty(model.getStrTel())) {
                    tvPhone.setText("");
                } else {
                    tvPhone.setText(model.getStrTel());
                }

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an
                // activity. Taps are ignored when no phone number exists.
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isEmpty(model.getStrTel())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getStrTel()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });

                // Only closes the popup; a new one is built on the next detail click.
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCar.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 展示支付方式选择
     */
    private void showDialogForPaySelect(List<ExpandsModel> expands, BaseParkDataModel model) {
        // successDialog is shared by showDialogForPaySelect and initPay. It is built only while
        // null and reused otherwise, so its listeners keep the expands and model from the call
        // that built it. Any dismissal resets it to null so the next call builds a new one.
        if (successDialog == null) {
            // Shows the server's pay methods in a list; the user checks one and taps pay to place
            // the order.
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_select, null);
            ListView listView = contentView.findViewById(R.id.listView);
            btPay = contentView.findViewById(R.id.btPay);

            mAdapter = new PayTypeAdapter(context);
            listView.setAdapter(mAdapter);
            // The adapter gets the same expands list that the item listener changes below.
            mAdapter.setDatas(expands);

            // Clears every check and then sets the tapped one, so at most one method is checked.
            // For example, tapping position 1 after position 0 leaves only index 1 checked.
            // notifyDataSetChanged redraws the list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (ExpandsModel expand : expands) {
                        expand.setCheck(false);
                    }

                    expands.get(position).setCheck(true);
                    mAdapter.notifyDataSetChanged();
                }
            });


            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        // With no checked method a toast asks for one and the dialog stays open.
                        int count = mAdapter.getSelectedCount(false);
                        if (count == 0) {
                            ToastUtil.logger.show("请选择你要支付的方式");
                            return;
                        }

                        // Takes the first selected item; the single-check rule above makes it the
                        // only one.
                        ExpandsModel expandsModel = (ExpandsModel) mAdapter.getSelectedItems().get(0);
                        // Runs when the order response arrives. Only code 200 with message
                        // "SUCCESS" continues, and the chosen method's payClient then picks the
                        // app. Any other code or client string ends silently.
                        PayModel payModel = new PayModel(new ResultCallback<BaseRestApi>() {
                            @Override
                            public void callback(BaseRestApi result) {
                                if (ApiHelper.filterError(result)) {
                                    PayModel model = JsonUtils.fromJsonObject(result.responseData, PayModel.class);


                                    if (model.getCode() == 200 && model.getMessage().equals("SUCCESS")) {
                                        if (expandsModel.getPayClient().equals("WX_APP")) {//微信支付
                                            if (Utils.isWeixinAvilible(context)) {

                                                try {
                                                    UnifyPayRequest request = new UnifyPayRequest();
                                                    // The server's payData goes to the unified pay
                                                    // plugin unchanged. Channel "01" goes with this
                                                    // WeChat branch and "04" with the Alipay branch
                                                    // below.
                                                    request.payData = model.getResult().getPayOrderCreateResModel().getPayData();
                                                    request.payChannel = "01";
                                                    UnifyPayPlugin.getInstance(context).sendPayRequest(request);
                                                } catch (Exception e) {
                                                    ToastUtil.logger.show("支付失败:");
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                // When WeChat is missing the user gets a toast and
                                                // no request is sent; the order placed on the server
                                                // is left as it is.
                                                ToastUtil.logger.show("您暂未安装微信");
                                            }
                                        } else if (expandsModel.getPayClient().equals("ALI_APP")) {//支付宝支付
                                            if (Utils.checkAliPayInstalled(context)) {
                                                try {
                                                    UnifyPayRequest request = new UnifyPayRequest();
                                                    request.payData = model.getResult().getPayOrderCreateResModel().getPayData();
                                                    request.payChannel = "04";
                                                    UnifyPayPlugin.getInstance(context).sendPayRequest(request);
                                                } catch (Exception e) {
                                                    ToastUtil.logger.show("支付失败:");
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                ToastUtil.logger.show("您暂未安装支付宝");
                                            }
                                        } else if (expandsModel.getPayClient().equals("YSF_APP")) {//云闪付支付
                                            if (UPPayAssistEx.checkWalletInstalled(context)) {//检测手机是否安装银联相关APP
                                                String payData = model.getResult().getPayOrderCreateResModel().getPayData();
                                                // payData arrives with escaped quotes. Removing
                                                // every backslash turns it into plain JSON before
                                                // parsing, for example {\"tn\":\"123\"} becomes
                                                // {"tn":"123"}.
                                                String tn = payData.replaceAll("\\\\", "");
                                                LogUtil.d(TAG, tn);
                                                try {
                                                    // A JSON parse failure is only printed, so the user
                                                    // sees no message in that case; a null model shows
                                                    // "cannot pay for now".
                                                    UnionModel unionModel = JsonUtils.fromJsonObject(new JSONObject(tn.toString()), UnionModel.class);
                                                    if (unionModel == null) {
                                                        ToastUtil.logger.show("暂时无法支付");
                                                    } else {
                                                        String tn1 = unionModel.getTn();
                                                        // The tn field of the parsed object is the
                                                        // transaction number handed to the UnionPay wallet.
                                                        payCloudQuickPay(tn1);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                ToastUtil.logger.show("您暂未安装云闪付");
                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // A fee block with all four amounts set to 0, sent as feeDto for every
                        // type.
                        JSONObject couponJson = new JSONObject();
                        try {
                            couponJson.put("couponAmount", 0);
                            couponJson.put("paidAmount", 0);
                            couponJson.put("parkAmount", 0);
                            couponJson.put("parkRealAmount", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // queryJson is attached only for type 4, but it is built on every click.
                        JSONObject queryJson = new JSONObject();
                        try {
                            queryJson.put("amount", model.getPayPrice());
                            queryJson.put("parkCode", model.getCantonId());
                            queryJson.put("queryFeeOrderNo", model.getOrderCode());
                            queryJson.put("serialNo", model.getOrderId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // thirdJson carries the coupon code and is attached only for type 5.
                        JSONObject thirdJson = new JSONObject();
                        try {
                            thirdJson.put("amount", model.getPayPrice());
                            thirdJson.put("couponCode", model.getCouponCode());
                            thirdJson.put("queryFeeOrderNo", model.getOrderCode());
                            thirdJson.put("serialNo", model.getOrderId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Type 3 sends amount, plate, custId, serialNo and feeDto. Type 4 adds
                        // queryFeeOrderParamList. Type 5 adds coupon amount and code, order time,
                        // parkCode, thirdFeeOrderParamList and thirdPartyCompanies. Only types 3
                        // to 5 reach this dialog.
                        JSONObject orderJson = new JSONObject();
                        try {
                            if (model.getType() == 3) {
                                orderJson.put("amount", model.getPayPrice());
                                orderJson.put("carPlate", model.getCarNumber());
                                orderJson.put("custId", AppContext.getInstance().getPrefs().getCustId());
                                orderJson.put("serialNo", model.getOrderId());
                                orderJson.put("feeDto", couponJson);
                            } else if (model.getType() == 4) {
                                orderJson.put("amount", model.getPayPrice());
                                orderJson.put("carPlate", model.getCarNumber());
                                orderJson.put("custId", AppContext.getInstance().getPrefs().getCustId());
                                orderJson.put("serialNo", model.getOrderId());
                                orderJson.put("feeDto", couponJson);
                                orderJson.put("queryFeeOrderParamList", queryJson);
                            } else if (model.getType() == 5) {
                                orderJson.put("amount", model.getPayPrice());
                                orderJson.put("carPlate", model.getCarNumber());
                                orderJson.put("couponAmount", model.getCouponAmt());
                                orderJson.put("couponCode", model.getCouponCode());
                                orderJson.put("custId", AppContext.getInstance().getPrefs().getCustId());
                                orderJson.put("orderTime", DateUtils.getCurrentTime());
                                orderJson.put("parkCode", model.getCantonId());
                                orderJson.put("serialNo", model.getOrderId());
                                orderJson.put("feeDto", couponJson);
                                orderJson.put("thirdFeeOrderParamList", thirdJson);
                                orderJson.put("thirdPartyCompanies", model.getThirdPartyCompanies());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Places the order with the chosen method's clientType, goodsType,
                        // channelType and payWay, and the fixed business type "PARKING".
                        payModel.placeOrder(expandsModel.getClientType(), expandsModel.getGoodsType(), "PARKING", expandsModel.getChannelType(), expandsModel.getPayWay(), orderJson);


                        // The dialog closes as soon as the request is sent, before any result. The
                        // callback uses expandsModel captured here and does not read the adapter
                        // again.
                        successDialog.dismiss();
                        successDialog = null;
                    }
                }
            });

            // The local copy lets the dismiss listener compare against the dialog it was attached
            // to. Dismissing an old dialog therefore never clears a newer one stored in the field.
            successDialog = DialogUtils.createAlertDialog(context, contentView);
            final AlertDialog dialog = successDialog;
            successDialog.setOnDismissListener(d -> {
                if (successDialog == dialog) {
                    successDialog = null;
                }
            });
        }

        // Shown only if not already visible, with its width set to the screen width minus 200 px,
        // for example 880 px on a 1080 px screen.
        if (!successDialog.isShowing()) {
            successDialog.show();
            DialogUtils.setDialogCenteredWidth(successDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }

    /**
     * payType is "1" when an invoice title was chosen and "0" otherwise, and titleInfo and
     * buyerTaxNo carry that title. useUnionPay "0" in canton 320120 pays through UserModel with no
     * dialog; every other case shows the three-option pay dialog.
     */
    private void initPay(BaseParkDataModel model, String payType, String titleInfo, String buyerTaxNo) {
        if (model.getUseUnionPay().equals("0") && "320120".equals(model.getCantonId())) {
            new UserModel(new ResultCallback<BaseRestApi>() {
                @Override
                public void callback(BaseRestApi result) {
                    if (ApiHelper.filterError(result)) {
                        UserModel userModel = JsonUtils.fromJsonObject(result.responseData, UserModel.class);
                        // State 1 means the payment was opened. The returned pjhm is posted with
                        // the record type under the name "pjhm", and a non-empty URL opens
                        // CEBWebActivity.
                        if (userModel.getState() == 1) {
                            EventCenter.defaultCenter.postNotification("pjhm", userModel.getPjhm(), model.getType());

                            if (!StringUtils.isEmpty(userModel.getUrl())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", userModel.getUrl());
                                ((BaseActivity) context).readyGo(CEBWebActivity.class, bundle);
                            }

                        } else if (userModel.getMessage() != null && userModel.getMessage().contains("非法访问:令牌v信息错误")) {
                            ToastUtil.logger.show("登录凭证已失效，请重新登录");
                        } else {
                            ToastUtil.logger.show(userModel.getMessage());
                        }

                    }
                }
            }).openPayment(context, model.getOrderId(), model.getOrderCode(), model.getCantonId(), payType, titleInfo, model.getCarNumber());
        } else {
            // Built only when no dialog is stored; otherwise the stored one is shown again with
            // its old listeners and record.
            if (successDialog == null) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
                wxPayContainer = contentView.findViewById(R.id.wxPayContainer);
                zfbPayCcontainer = contentView.findViewById(R.id.zfbPayCcontainer);
                unionPayCcontainer = contentView.findViewById(R.id.unionPayCcontainer);
                aliIcon = contentView.findViewById(R.id.aliIcon);
                weixinIcon = contentView.findViewById(R.id.weixinIcon);

                unionIcon = contentView.findViewById(R.id.unionIcon);
                btPay = contentView.findViewById(R.id.btPay);

                // Each new dialog starts with option 2 selected, replacing whatever mPayflay held
                // before.
                selectedPayFlag(2);

                // The three rows act as one radio group through selectedPayFlag.
                wxPayContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1:微信，2:支付宝 3:云闪付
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


                // Closes and clears the dialog first and then sends the request. The record here
                // is the method's model parameter, while the callbacks below declare their own
                // variables for the response.
                btPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        successDialog.dismiss();
                        successDialog = null;
                        // useUnionPay "1" sends mPayflay, the plate, order id, an empty title,
                        // payWay and tax number. useUnionPay "0" adds the title, canton and order
                        // code. Any other value sends nothing.
                        if (model.getUseUnionPay().equals("1")) {

                            new OpenPaymentModel(new ResultCallback<BaseRestApi>() {
                                @Override
                                public void callback(BaseRestApi result) {
                                    if (ApiHelper.filterError(result)) {
                                        OpenPaymentModel model = JsonUtils.fromJsonObject(result.responseData, OpenPaymentModel.class);
                                        if (model != null) {
                                            List<OpenPaymentModel.DataBean> data = model.getData();
                                            if (data != null && data.size() > 0) {
                                                // Only the first data entry and its first
                                                // AppPayRequestModel are used; any null or empty
                                                // level ends the callback without a message.
                                                OpenPaymentModel.DataBean.AttributesBean attributes = data.get(0).getAttributes();
                                                if (attributes != null) {
                                                    List<AppPayRequestModel> appPayRequest = attributes.getAppPayRequest();
                                                    if (appPayRequest != null && appPayRequest.size() > 0) {
                                                        AppPayRequestModel requestModel = appPayRequest.get(0);

                                                        // mPayflay is read here when the response arrives,
                                                        // not when the request was sent.
                                                        if (mPayflay == 1) {
                                                            if (Utils.isWeixinAvilible(context)) {
                                                                try {
                                                                    UnifyPayRequest request = new UnifyPayRequest();
                                                                    Map<String, Object> params = new HashMap<>();
                                                                    params.clear();

                                                                    // WeChat gets appid, partnerid, prepayid, package,
                                                                    // noncestr, sign, timeStamp and the mini-program
                                                                    // fields, packed as a JSON string into payData.
                                                                    params.put("appid", requestModel.getAppid());
                                                                    params.put("minipath", requestModel.getMinipath());
                                                                    params.put("miniuser", requestModel.getMiniuser());
                                                                    params.put("noncestr", requestModel.getNoncestr());
                                                                    params.put("package", requestModel.getPackagePrepay());
                                                                    params.put("partnerid", requestModel.getPartnerid());
                                                                    params.put("prepayid", requestModel.getPrepayid());
                                                                    params.put("sign", requestModel.getSign());
                                                                    params.put("timeStamp", requestModel.getTimestamp());

                                                                    request.payData = new JSONObject(params).toString();
                                                                    request.payChannel = "01";
                                                                    UnifyPayPlugin.getInstance(context).sendPayRequest(request);
                                                                } catch (Exception e) {
                                                                    ToastUtil.logger.show("支付失败:");
                                                                    e.printStackTrace();
                                                                }

                                                            } else {
                                                                ToastUtil.logger.show("您暂未安装微信");
                                                            }
                                                        } else if (mPayflay == 2) {

                                                            if (Utils.checkAliPayInstalled(context)) {

                                                                try {
                                                                    UnifyPayRequest request = new UnifyPayRequest();
                                                                    Map<String, Object> params = new HashMap<>();
                                                                    params.clear();

                                                                    // Alipay gets a different key set: no appid or
                                                                    // partnerid, but msgType and appScheme are added.
                                                                    params.put("minipath", requestModel.getMinipath());
                                                                    params.put("miniuser", requestModel.getMiniuser());
                                                                    params.put("noncestr", requestModel.getNoncestr());
                                                                    params.put("package", requestModel.getPackagePrepay());
                                                                    params.put("prepayid", requestModel.getPrepayid());
                                                                    params.put("sign", requestModel.getSign());
                                                                    params.put("timeStamp", requestModel.getTimestamp());

                                                                    params.put("msgType", requestModel.getMsgType());
                                                                    params.put("appScheme", requestModel.getAppScheme());
                                                                    request.payData = new JSONObject(params).toString();
                                                                    request.payChannel = "04";
                                                                    UnifyPayPlugin.getInstance(context).sendPayRequest(request);
                                                                } catch (Exception e) {
                                                                    ToastUtil.logger.show("支付失败:");
                                                                    e.printStackTrace();
                                                                }

                                                            } else {
                                                                ToastUtil.logger.show("您暂未安装支付宝");
                                                            }
                                                        } else if (mPayflay == 3) {

                                                            if (UPPayAssistEx.checkWalletInstalled(context)) {//检测手机是否安装银联相关APP
                                                                // An empty tn shows "cannot pay for now"; otherwise
                                                                // the wallet starts with it.
                                                                String tn = requestModel.getTn();
                                                                if (StringUtils.isEmpty(tn)) {
                                                                    ToastUtil.logger.show("暂时无法支付");
                                                                } else {
                                                                    payCloudQuickPay(tn);
                                                                }
                                                            } else {
                                                                ToastUtil.logger.show("您暂未安装云闪付");
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }).openPayment(context, mPayflay + "", model.getCarNumber(), model.getOrderId(), "", model.getPayWay() + "", buyerTaxNo);
                        } else if (model.getUseUnionPay().equals("0")) {
                            new OpenPaymentModel(new ResultCallback<BaseRestApi>() {
                                @Override
                                public void callback(BaseRestApi result) {
                                    if (ApiHelper.filterError(result)) {
                                        OpenPaymentModel baseModel = JsonUtils.fromJsonObject(result.responseData, OpenPaymentModel.class);
                                        if (baseModel != null) {
                                            List<OpenPaymentModel.DataBean> data = baseModel.getData();
                                            if (data != null && data.size() > 0) {
                                                // Only the first data entry's attributes are read. A
                                                // null response, an empty list or null attributes
                                                // ends quietly.
                                                OpenPaymentModel.DataBean dataBean = data.get(0);
                                                OpenPaymentModel.DataBean.AttributesBean attributes = dataBean.getAttributes();
                                                if (attributes != null) {
                                                    if (mPayflay == 1) {
                                                        if (CheckApp.isWeixinAvilible(context)) {
                                                            // Option 1 opens a WeChat mini program instead of an
                                                            // in-app payment. The mini program's id comes from
                                                            // the server in attributes.getAppId().
                                                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");//填写开放平台注册的AppId
                                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                                            req.userName = attributes.getAppId();  // 填小程序原始id
                                                            // The five parameters, with transType fixed to "01",
                                                            // are joined onto the router path by
                                                            // NanJingSignUtils.appendUrl.
                                                            Map<String, Object> mapPath = new HashMap<>();
                                                            mapPath.put("transType", "01");
                                                            mapPath.put("canal", attributes.getCanal());
                                                            mapPath.put("canalType", attributes.getCanalType());
                                                            mapPath.put("itemCode", attributes.getItemCode());
                                                            mapPath.put("userNo", attributes.getUserNo());
                                                            req.path = NanJingSignUtils.appendUrl("/singlePay/pages/router/index", mapPath);  //拉起小程序页面的可带参路径
                                                            // 1:开发版，2:体验版，0:正式版
                                                            String anEquals = attributes.getEnvVersion();
                                                            // Any envVersion other than "develop" or "trial"
                                                            // opens the release build.
                                                            if (anEquals.equals("develop")) {
                                                                req.miniprogramType = 1;
                                                            } else if (anEquals.equals("trial")) {
                                                                req.miniprogramType = 2;
                                                            } else {
                                                                req.miniprogramType = 0;
                                                            }

                                                            api.sendReq(req);

                                                        } else {
                                                            ToastUtil.logger.show("您还没有安装微信，请先安装微信客户端");
                                                        }
                                                    } else {
                                                        if (!StringUtils.isEmpty(attributes.getUrl())) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", attributes.getUrl());
                                                            ((BaseActivity) context).readyGo(CEBWebActivity.class, bundle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }).openPayment(context, mPayflay + "", model.getCarNumber(), model.getOrderId(), titleInfo, model.getPayWay() + "", buyerTaxNo, model.getCantonId(), model.getOrderCode());
                        }

                    }
                });


                // Same identity check as in showDialogForPaySelect, so dismissing an older dialog
                // never clears a newer one.
                successDialog = DialogUtils.createAlertDialog(context, contentView);
                final AlertDialog dialog = successDialog;
                successDialog.setOnDismissListener(d -> {
                    if (successDialog == dialog) {
                        successDialog = null;
                    }
                });
            }

            // Shown only if not already visible, at the screen width minus 200 px.
            if (!successDialog.isShowing()) {
                successDialog.show();
                DialogUtils.setDialogCenteredWidth(successDialog, context, ScreenUtils.getScreenWidth(context) - 200);
            }

        }
    }


    /**
     * Starts the UnionPay wallet for transaction number tn; both dialog flows call it only after
     * checking that the wallet is installed.
     */
    private void payCloudQuickPay(String tn) {
        //"00"代表银联正式环境;"01"代表银联测试环境，该环境中不发生真实交易
        UPPayAssistEx.startPay(context, null, null, tn, "00");
        // Logs the tn after the wallet has been started.
        LogUtil.d(TAG, "云闪付支付 tn = " + tn);

    }

    /**
     * Stores the choice and swaps the three radio icons so that only the chosen one shows
     * selected. A value outside 1 to 3 is stored but leaves the icons as they were. It uses the
     * icons found when initPay builds its dialog, so it must run only after that.
     */
    private void selectedPayFlag(int payflag) {
        mPayflay = payflag;

        if (mPayflay == 1) {
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (mPayflay == 2) {
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (mPayflay == 3) {
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
        }
    }
}
