/*
 * Shows a paged list of the user's parking month cards and drives buying or renewing one, then
 * paying for it. loadData asks MonthCardListModel for a page, and bindViewHolder fills each row,
 * formatting dates by park type. The buy popup and the two pay dialogs keep their views and state
 * (buyCount, unitPrice, baseDate, dialog, payButton) in public fields, and the listener objects
 * built here are each given the fragment itself. showBuyCardDialog must run before refreshPrice or
 * updateCountButtons, which read the fields it sets, and showPayDialog must build its dialog
 * before selectPayType can touch the icons.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.arrears.ui.PaySelectAdapter;
import app.ui.listener.MonthlyAgreementClickListener;
import app.ui.listener.ParkCardRefreshClickListener;
import app.ui.listener.ExpandsItemClickListener;
import app.ui.listener.ParkCardPayClickListener;
import app.ui.listener.ParkMonthlyCardWxPayOptionListener;
import app.ui.listener.ParkMonthlyCardAliPayOptionListener;
import app.ui.listener.ParkMonthlyCardUnionPayOptionListener;
import app.ui.listener.MonthCardRenewListener;
import app.ui.listener.MonthCardDiscountCallback;
import app.ui.listener.MonthCardPayResultCallback;
import app.ui.listener.ParkMonthCardListCallback;
import app.ui.listener.ParkMonthCardRenewListener;
import app.ui.listener.PurchaseCountEditorListener;
import app.ui.listener.MonthCardInputWatcher;
import app.ui.listener.MonthCardDecreaseListener;
import app.ui.listener.MonthCardIncreaseListener;
import app.ui.listener.AgreementClickListener;
import app.util.CompareUtils;
import app.grid.dialog.BottomPopup;
import app.recyclerview.holder.CardViewHolder;
import app.date.DateUtils;
import app.validation.DialogUtils;
import app.log.LogUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.unionpay.CloudQuickPayChecker;

import foundation.base.fragment.BaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 月卡购买
 */
public class ParkMonthlyCardFragment extends BaseRefreshFragment<RoadMonthCardModel> {
    /**
     * Set in onAttach from the "isUsed" argument that newInstance stores; bindViewHolder and
     * showBuyCardDialog call equals on it directly, so it has to be set before either runs. "1"
     * marks the renewal case.
     */
    public String usedFlag;
    public ArrayList<com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel> cardList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments usedFlag keeps its previous value; newInstance always supplies the
        // bundle.
        if (getArguments() != null) {
            usedFlag = this.getArguments().getString("isUsed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the order state is queried again each time while orderNo stays
        // non-empty; the answer goes to MonthCardPayResultCallback, which holds this fragment.
        if (!StringUtils.isNullOrEmpty(orderNo)) {
            UserModel model = new UserModel(new MonthCardPayResultCallback(this));
            model.searchOrderState(activity, orderNo, "1");
        }
    }

    @Override
    public void loadData() {
        MonthCardListModel model = new MonthCardListModel(new ParkMonthCardListCallback(this));
        // Loads one page of the month card list. The result is delivered through
        // ParkMonthCardListCallback.
        model.getParkMonthCardList(pageIndex, pageSize);
    }

    /**
     * The flag goes into the arguments bundle rather than a field because Android keeps arguments
     * when it recreates the fragment, and onAttach reads it back from there.
     */
    public static Fragment newInstance(String isUsed) {
        Fragment fragment = new ParkMonthlyCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isUsed", isUsed);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // There is a single row layout, so viewType is not consulted.
        return new CardViewHolder(inflate2(R.layout.item_shared_monthly_card));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int pos, Object item) {
        RoadMonthCardModel data = (RoadMonthCardModel) item;
        TextView tvParkName = (TextView) ((CardViewHolder) holder).getView(R.id.tvParkName);
        Button btRenew = (Button) ((CardViewHolder) holder).getView(R.id.btCardRenew);
        RelativeLayout rlExpire = (RelativeLayout) ((CardViewHolder) holder).getView(R.id.rlCardExpire);
        TextView tvExpire = (TextView) ((CardViewHolder) holder).getView(R.id.tvCardExpire);
        TextView tvDate = (TextView) ((CardViewHolder) holder).getView(R.id.tvStartEndDate);
        LinearLayout llDate = (LinearLayout) ((CardViewHolder) holder).getView(R.id.llStartEndDate);
        TextView tvStartDate = (TextView) ((CardViewHolder) holder).getView(R.id.tvStartDate);
        TextView tvEndDate = (TextView) ((CardViewHolder) holder).getView(R.id.tvEndDate);
        RelativeLayout rlTime = (RelativeLayout) ((CardViewHolder) holder).getView(R.id.rlShareTime);
        TextView tvTime = (TextView) ((CardViewHolder) holder).getView(R.id.tvStartEndTime);
        LinearLayout llTime = (LinearLayout) ((CardViewHolder) holder).getView(R.id.llStartEndTime);
        TextView tvStartTime = (TextView) ((CardViewHolder) holder).getView(R.id.tvStartTime);
        TextView tvEndTime = (TextView) ((CardViewHolder) holder).getView(R.id.tvEndTime);
        TextView tvCarNo = (TextView) ((CardViewHolder) holder).getView(R.id.tvCarNo);
        // Each row always uses the separate start and end views; the combined date and time texts
        // are always hidden.
        tvTime.setVisibility(View.GONE);
        llTime.setVisibility(View.VISIBLE);
        tvDate.setVisibility(View.GONE);
        llDate.setVisibility(View.VISIBLE);

        // Used cards ("1") hide the expiry line. Every other value shows "于…月卡到期". Both cases hide
        // the time row and show the renew button.
        if (usedFlag.equals("1")) {
            rlExpire.setVisibility(View.GONE);
            rlTime.setVisibility(View.GONE);
            btRenew.setVisibility(View.VISIBLE);
        } else {
            rlExpire.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.GONE);
            btRenew.setVisibility(View.VISIBLE);
        }


        /* 车场名称 */
        if (!StringUtils.isNullOrEmpty(data.getPloName())) {
            tvParkName.setText(data.getPloName());
        } else {
            tvParkName.setText("");
        }
        /* 车牌号 */
        if (!StringUtils.isNullOrEmpty(data.getCarPlate())) {
            tvCarNo.setText(data.getCarPlate());
        } else {
            tvCarNo.setText("");
        }
        /* 开始日期，FLY 车场的日期格式不同 */
        if (!StringUtils.isNullOrEmpty(data.getCardbegIntime())) {
            if (!StringUtils.isNullOrEmpty(data.getParkType()) && data.getParkType().equals("FLY")) {
                tvStartDate.setText(DateUtils.formatStandardDate(data.getCardbegIntime(), "yyyy-MM-dd"));
            } else {
                tvStartDate.setText(DateUtils.formatCompactDate(data.getCardbegIntime(), "yyyy-MM-dd"));
            }
        } else {
            tvStartDate.setText("");
        }
        /* 有效期 */
        if (!StringUtils.isNullOrEmpty(data.getCardEndtime())) {
            // FLY parks store their times in the standard format, other parks in the compact one,
            // and the same formatter fills both the end date and the expiry sentence.
            if (!StringUtils.isNullOrEmpty(data.getParkType()) && data.getParkType().equals("FLY")) {
                tvEndDate.setText(DateUtils.formatStandardDate(data.getCardEndtime(), "yyyy-MM-dd"));
                tvExpire.setText("于" + DateUtils.formatStandardDate(data.getCardEndtime(), "yyyy-MM-dd") + "月卡到期");
            } else {
                tvEndDate.setText(DateUtils.formatCompactDate(data.getCardEndtime(), "yyyy-MM-dd"));
                tvExpire.setText("于" + DateUtils.formatCompactDate(data.getCardEndtime(), "yyyy-MM-dd") + "月卡到期");
            }
        } else {
            tvEndDate.setText("");
            tvExpire.setText("");
        }
        /* 起始时间 */
        if (!StringUtils.isNullOrEmpty(data.getCardbegIntime()) && data
                .getCardbegIntime().length() >= 14) {
            tvStartTime.setText(DateUtils.formatCompactDate(data.getCardbegIntime(), "HH:mm"));
        } else {
            tvStartTime.setText("");
        }
        /* 截止时间 */
        if (!StringUtils.isNullOrEmpty(data.getCardEndtime()) && data
                .getCardEndtime().length() >= 14) {
            tvEndTime.setText(DateUtils.formatCompactDate(data.getCardEndtime(), "HH:mm"));
        } else {
            tvEndTime.setText("");
        }

        // Each bind makes a new listener bound to this row's model, so recycled holders never keep
        // an old card.
        btRenew.setOnClickListener(new ParkMonthCardRenewListener(this, data));
    }

    /**
     * Builds and wires the buy popup but does not show it itself. It stores the count field, price
     * texts, end-date text and stepper icons in fields for refreshPrice and updateCountButtons,
     * resets buyCount and unitPrice, and works out startDate and baseDate. A non-null seaModel
     * hides the count row.
     */
    public final void showBuyCardDialog(RoadMonthCardModel data, QueryMemberSeaModel seaModel) {
        detailPopup = new BottomPopup(activity, R.style.BottomScheme, R.layout.pop_month_card_detail);
        detailPopup.setAnimationStyle(R.style.AnimationBottomFade);
        detailPopup.setCancelable(true);

        ImageView imgCancel = (ImageView) detailPopup.getContentView().findViewById(R.id.ivCancel);
        TextView tvCarStartDate = (TextView) detailPopup.getContentView().findViewById(R.id.tvCarStartDate);
        lastDateText = (TextView) detailPopup.getContentView().findViewById(R.id.tvCarLastDate);
        RelativeLayout rlBuyCount = (RelativeLayout) detailPopup.getContentView().findViewById(R.id.rlBuyCount);
        minusView = (ImageView) detailPopup.getContentView().findViewById(R.id.ivCarMinus);
        carCountEdit = (EditText) detailPopup.getContentView().findViewById(R.id.etCarCount);
        plusView = (ImageView) detailPopup.getContentView().findViewById(R.id.ivCarPlus);
        buyCostText = (TextView) detailPopup.getContentView().findViewById(R.id.tvBuyCost);
        discountCostText = (TextView) detailPopup.getContentView().findViewById(R.id.tvDiscountCost);
        TextView tvCarNo = (TextView) detailPopup.getContentView().findViewById(R.id.tvBuyCarNo);
        CheckBox cbAuthSelect = (CheckBox) detailPopup.getContentView().findViewById(R.id.cbAuthSelect);
        TextView tvMonthAgreement = (TextView) detailPopup.getContentView().findViewById(R.id.tvMonthAgreement);
        Button btBuyCard = (Button) detailPopup.getContentView().findViewById(R.id.btBuyCard);

        if (seaModel != null) {
            rlBuyCount.setVisibility(View.GONE);
        } else {
            rlBuyCount.setVisibility(View.VISIBLE);
        }


        if (!StringUtils.isNullOrEmpty(data.getCarPlate())) {
            tvCarNo.setText(data.getCarPlate());
        } else {
            tvCarNo.setText("");
        }
        if (!StringUtils.isNullOrEmpty(data.getUnitPrice())) {
            buyCostText.setText("￥" + data.getUnitPrice());
        } else {
            buyCostText.setText("");
        }

        // Reset on every popup so a count from an earlier card does not carry over.
        buyCount = 1;
        // An empty price becomes 0. A non-numeric one makes parseDouble throw, so "30" gives 30.0
        // but any text that is not a number fails here.
        unitPrice = Double
                .parseDouble(!StringUtils.isNullOrEmpty(data.getUnitPrice()) ? data.getUnitPrice()
                        : "0");

        // The watcher is added before carCountEdit.setText further down, so that setText fires it
        // too.
        carCountEdit.setOnEditorActionListener(new PurchaseCountEditorListener(this, data));
        carCountEdit.addTextChangedListener(new MonthCardInputWatcher(this, data));


        // baseDate is the date that months are counted from, and startDate is the first day shown.
        // Renewals (usedFlag "1") start the day after the current card ends. New cards start at
        // DateUtils.nextStartTime(). Parks that are not FLY always use the compact date format.
        if (seaModel != null && !StringUtils.isNullOrEmpty(data.getParkType()) && data.getParkType()
                .equals("FLY")) {
            if (!StringUtils.isNullOrEmpty(data.getParkType()) && data.getParkType()
                    .equals("FLY")) {
                // For JBT the start date comes from seaModel's start date rather than from the
                // card or today.
                if (data.getThirdpartyCompanies().equals("JBT")) {
                    startDate = DateUtils.formatStandardDate(seaModel.getStart_date(), "yyyy-MM-dd");
                    baseDate = startDate;
                } else {
                    if (usedFlag.equals("1")) {
                        baseDate = DateUtils
                                .formatStandardDate(data.getCardEndtime(), "yyyy-MM-dd");
                        startDate = DateUtils.formatStandardDate(
                                DateUtils.offsetStandardDate(1, data.getCardEndtime()), "yyyy-MM-dd");
                    } else {
                        // A new card on a FLY park still formats now() and nextStartTime() with
                        // the compact formatter.
                        baseDate = DateUtils
                                .formatCompactDate(DateUtils.now(), "yyyy-MM-dd");
                        startDate = DateUtils.formatCompactDate(
                                DateUtils.nextStartTime(), "yyyy-MM-dd");
                    }
                }
            }
        } else {
            // Taken when seaModel is null or the park is not FLY, so a FLY card without seaModel
            // also reads its end time in the compact format.
            if (usedFlag.equals("1")) {
                baseDate = DateUtils.formatCompactDate(data.getCardEndtime(), "yyyy-MM-dd");
                startDate = DateUtils.formatCompactDate(
                        DateUtils.offsetCompactDate(1, data.getCardEndtime()), "yyyy-MM-dd");
            } else {
                baseDate = DateUtils
                        .formatCompactDate(DateUtils.now(), "yyyy-MM-dd");
                startDate = DateUtils.formatCompactDate(
                        DateUtils.nextStartTime(), "yyyy-MM-dd");
            }

        }
        tvCarStartDate.setText(startDate);
        carCountEdit.setText(buyCount + "");
        // Puts the cursor after the text, after "1".
        carCountEdit.setSelection(carCountEdit.getText().length());

        // When seaModel is null or the park is not FLY, this method writes nothing to
        // lastDateText.
        if (seaModel != null) {
            if (!StringUtils.isNullOrEmpty(data.getParkType()) && data.getParkType()
                    .equals("FLY")) {
                if (data.getThirdpartyCompanies().equals("JBT")) {
                    //截止日期
                    String str = DateUtils.formatStandardDate(seaModel.getEnd_date(), "yyyy-MM-dd");
                    lastDateText.setText(str);
                } else {
                    String lastDate;
                    // buyCount is always 1 at this point, having been reset above, so the end date
                    // is baseDate plus one unit. Type "3" gives multiplyTruncated("1", "6"), which
                    // is "6", so baseDate plus 6 months. Empty type or "1" gives 1 month.
                    if (!StringUtils.isNullOrEmpty(data.getCardType())
                            && !data.getCardType().equals("1")) {
                        String unit = monthsPerUnit(data.getCardType());
                        // The product string must parse as an int, or parseInt throws.
                        int countAdd = Integer.parseInt(
                                CompareUtils.multiplyTruncated("" + buyCount, unit));
                        lastDate = DateUtils.addMonths(countAdd, baseDate);
                    } else {
                        lastDate = DateUtils.addMonths(
                                Integer.parseInt(
                                        CompareUtils.multiplyTruncated("" + buyCount, "1")), baseDate);
                    }
                    lastDateText.setText(lastDate);
                }
            }
        }

        minusView.setOnClickListener(new MonthCardDecreaseListener(this, data));
        plusView.setOnClickListener(new MonthCardIncreaseListener(this, data));
        tvMonthAgreement.setOnClickListener(new AgreementClickListener(this));

        // The buy button gets the agreement checkbox as well as seaModel and the card.
        btBuyCard.setOnClickListener(new MonthlyAgreementClickListener(this, cbAuthSelect, seaModel, data));
        // The close icon is given a refresh listener rather than a plain dismiss.
        imgCancel.setOnClickListener(new ParkCardRefreshClickListener(this));

    }

    /**
     * buyCount is meant to stay between 1 and 12, the range updateCountButtons draws. payType
     * starts at 1, but showPayDialog selects 2 when it builds its dialog.
     */
    public int buyCount = 1, payType = 1;
    public TextView buyCostText, discountCostText, lastDateText;
    public EditText carCountEdit;
    public double unitPrice;
    public String startDate, baseDate;
    /**
     * Shared by both pay dialogs. Whichever method ran last owns it, and each checks for its own
     * views to tell.
     */
    public AlertDialog dialog;
    public BottomPopup detailPopup, payPopup;

    public RelativeLayout wxPayLayout, aliPayLayout, unionPayLayout;
    public ImageView minusView, plusView, weixinIcon, aliIcon, unionIcon;

    /**
     * 选择支付方式 弹框
     */
    public final void showPaySelectDialog(final List<ExpandsModel> list, final RoadMonthCardModel data, QueryMemberSeaModel seaModel) {
        // payListView only matches while this dialog is the one held in the field. Otherwise a new
        // one is inflated, and any visible old dialog is dismissed first so two pay dialogs are
        // never open together.
        if (dialog == null || payListView == null || dialog.findViewById(R.id.listView) != payListView) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            View  dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_pay_select, null);
            payListView = (ListView) dialogView.findViewById(R.id.listView);
            payButton = (Button) dialogView.findViewById(R.id.btPay);
            payAdapter = new PaySelectAdapter(activity);
            payListView.setAdapter(payAdapter);

            dialog = DialogUtils.createAlertDialog(activity, dialogView);
        }
        // The adapter gets this call's list even when the dialog is reused.
        payAdapter.setPayModels(list);

        payListView.setOnItemClickListener(new ExpandsItemClickListener(this, list));
        payButton.setOnClickListener(
                new ParkCardPayClickListener(this, data, seaModel));
        // Both pay dialogs share this one dialog field. This method builds it again when it holds
        // the other dialog; otherwise it is only shown again, pointed at this call's card.
        if (!dialog.isShowing()) {
            dialog.show();
            // The width is set after show, to the screen width minus 200, and only when the dialog
            // was not already showing.
            DialogUtils
                    .setDialogCenteredWidth(dialog, activity, ScreenUtils.getScreenWidth(activity) - 200);
        }
    }

    /**
     * 选择支付方式 弹框
     */
    public final void showPayDialog(final RoadMonthCardModel data, String orderNo) {
        // The same reuse test as showPaySelectDialog, keyed on the wxPay container instead of the
        // list view.
        if (dialog == null || wxPayLayout == null || dialog.findViewById(R.id.wxPayContainer) != wxPayLayout) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            View  dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_pay, null);
            wxPayLayout = (RelativeLayout) dialogView.findViewById(R.id.wxPayContainer);
            aliPayLayout = (RelativeLayout) dialogView.findViewById(R.id.zfbPayCcontainer);
            unionPayLayout = (RelativeLayout) dialogView.findViewById(R.id.unionPayCcontainer);
            aliIcon = (ImageView) dialogView.findViewById(R.id.aliIcon);
            weixinIcon = (ImageView) dialogView.findViewById(R.id.weixinIcon);
            unionIcon = (ImageView) dialogView.findViewById(R.id.unionIcon);
            // payButton is shared with showPaySelectDialog and now points at this dialog's button.
            payButton = (Button) dialogView.findViewById(R.id.btPay);

            // Runs only when the dialog is built, so a reused dialog keeps whatever option was
            // picked last time.
            selectPayType(2);

            wxPayLayout.setOnClickListener(new ParkMonthlyCardWxPayOptionListener(this));
            aliPayLayout.setOnClickListener(new ParkMonthlyCardAliPayOptionListener(this));
            unionPayLayout.setOnClickListener(new ParkMonthlyCardUnionPayOptionListener(this));

            dialog = DialogUtils.createAlertDialog(activity, dialogView);
        }
        // Rebound on every call so the button carries this call's card and orderNo. The orderNo
        // parameter hides the field and leaves it unchanged.
        payButton.setOnClickListener(new MonthCardRenewListener(this, data, orderNo));
        if (!dialog.isShowing()) {
            dialog.show();
            DialogUtils
                    .setDialogCenteredWidth(dialog, activity, ScreenUtils.getScreenWidth(activity) - 200);
        }
    }

    /**
     * 选择支付方式
     */
    public final void selectPayType(int checkType) {
        // weixinIcon, aliIcon and unionIcon come from showPayDialog, so its dialog must have been
        // built first. 1, 2 and 3 each mark one icon selected and the other two plain. Any other
        // value still sets payType but changes no icon.
        payType = checkType;
        if (checkType == 1) {
            weixinIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn_selected);
            aliIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn);
        } else if (checkType == 2) {
            weixinIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn_selected);
            unionIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn);
        } else if (checkType == 3) {
            weixinIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(
                    R.drawable.ic_radio_btn_selected);
        }
    }

    public PaySelectAdapter payAdapter;
    public ListView payListView;
    public String orderNo;
    public Button payButton;

    public final void startUnionPay(String tn) {
        // 启动并初始化支付控件
        CloudQuickPayChecker.startPay(activity, null, null, tn,
                "00");
        // Only tn is logged; the two nulls and the "00" string go to startPay unchanged.
        LogUtils.debug(tag, "云闪付支付 tn = " + tn);
    }

    /**
     * 更新月卡购买数量
     */
    public final void updateCountButtons(ImageView minusView, ImageView plusView, RoadMonthCardModel data) {
        // At 1 the minus icon shows disabled and at 12 the plus icon does. Between them both show
        // normal, and a count outside 1 to 12 leaves one or both icons as they were.
        if (buyCount == 1) {
            minusView.setImageResource(
                    R.mipmap.spell_course_ic_subtract_disable);
            plusView.setImageResource(
                    R.mipmap.spell_course_ic_add_normal);
        } else if (buyCount > 1) {
            minusView.setImageResource(
                    R.mipmap.spell_course_ic_subtract_normal);
            if (buyCount < 12) {
                plusView.setImageResource(
                        R.mipmap.spell_course_ic_add_normal);
            } else if (buyCount == 12) {
                plusView.setImageResource(
                        R.mipmap.spell_course_ic_add_disable);
            }
        }
        // Always recomputes the end date and price, whatever the count.
        refreshPrice(data);
    }

    /**
     * Months one unit of the card type covers: "2" is 3, "3" is 6, "4" is 12, any other type 1.
     */
    static String monthsPerUnit(String cardType) {
        // Uses constant.equals, so a null or empty type falls through to "1" with no exception.
        if ("2".equals(cardType)) {
            return "3";
        } else if ("3".equals(cardType)) {
            return "6";
        } else if ("4".equals(cardType)) {
            return "12";
        }
        return "1";
    }

    /**
     * 更新月卡购买价格
     */
    public final void refreshPrice(RoadMonthCardModel data) {
        // This adds buyCount units to baseDate; the card type sets the months per unit as in
        // showBuyCardDialog.
        String unit = monthsPerUnit(data.getCardType());
        // Needs baseDate, lastDateText and unitPrice from showBuyCardDialog. With buyCount 3 and
        // type "2" the months are 3 × 3 = 9. For a JBT card this replaces the end date that
        // showBuyCardDialog took from seaModel.
        String lastDate = DateUtils.addMonths(
                Integer.parseInt(
                        CompareUtils.multiplyTruncated("" + buyCount, unit)), baseDate);
        lastDateText.setText(lastDate);

        // With buyCount 3 and unitPrice 30.0 this gives 90.0, which is shown as "￥90.0" because
        // the double is joined to the text as it is.
        double buyCost = CompareUtils.multiplyDouble(buyCount, unitPrice);
        // Only a count of exactly 12 asks the server for the park's discount. The result is
        // handled in MonthCardDiscountCallback with the undiscounted cost, and this method leaves
        // both price texts unchanged for it.
        if (buyCount == 12) {
            UserModel userModel = new UserModel(
                    new MonthCardDiscountCallback(this, buyCost));
            userModel.getParkMonthCardDiscount(activity, data.getParkComid());
        } else {
            // Below 12 no discount applies, so the discount text is hidden and the full cost is
            // shown.
            discountCostText.setVisibility(View.GONE);
            buyCostText.setText("￥" + buyCost);
        }
    }


}
