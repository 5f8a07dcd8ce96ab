/*
 * Lists the user's parking monthly cards in a paged, refreshable list and runs the renewal flow
 * that starts from each card. The flow opens a detail popup to pick how many periods to buy, then
 * either a dialog listing pay methods or a fixed three-option pay dialog, and on resume it checks
 * the order state. The isUsed argument from newInstance decides how each row looks and how the new
 * period's dates are worked out. The fields are public, and many listener objects are given the
 * fragment itself, so the dialog views, mBuyCount, payType and the date strings are shared state.
 * showCardDetailDialog must run before updateCountButtons or refreshPrice, because it fills the
 * views, price and endDate they read.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.app.Activity;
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
import app.ui.listener.BuyCountEditorListener;
import app.ui.listener.BuyCountTextWatcher;
import app.ui.listener.CountMinusClickListener;
import app.ui.listener.CountPlusClickListener;
import app.ui.listener.DiscountDisplayCallback;
import app.ui.listener.MonthCardBuyClickListener;
import app.ui.listener.MonthCardDetailClickListener;
import app.ui.listener.MonthCardListCallback;
import app.ui.listener.ParkCardClick;
import app.ui.listener.ParkTempAgreementClickListener;
import app.ui.listener.PayButtonClickListener;
import app.ui.listener.PaymentResultCallback;
import app.ui.listener.TempCardClickListener;
import app.ui.listener.TempCardWxPayOptionListener;
import app.ui.listener.TempCardUnionPayOptionListener;
import app.ui.listener.TempCardAliPayOptionListener;
import app.ui.listener.TempCardItemClickListener;
import app.util.CompareUtils;
import app.unionpay.CloudQuickPayChecker;
import app.date.DateUtils;
import app.validation.DialogUtils;
import app.log.LogUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;
import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list item is a RoadMonthCardModel. loadData fetches the pages, and bindViewHolder draws
 * each card.
 */
public class ParkMonthlyCardTempFragment extends BaseRefreshFragment<RoadMonthCardModel> {

    /**
     * Read from the arguments in onAttach. The value "1" hides the expiry tag on each card and
     * starts a renewal on the day after the card's end; any other value shows the expiry tag and
     * starts the period today. It must be non-null before binding or opening the detail popup,
     * since both call isUsed.equals directly.
     */
    public String isUsed;

    public BottomPopup mBottomPopup;
    public EditText mEt;
    public ImageView mIvMinus;
    public ImageView mIvPlus;
    /**
     * Number of periods being bought. It is reset to 1 each time the detail popup opens, and
     * updateCountButtons treats 1 and 12 as the ends of the range when choosing the button images.
     */
    public int mBuyCount = 1;
    public TextView mTvBuyCost;
    public TextView mTvDiscountCost;
    /**
     * Price of one period, set by showCardDetailDialog and multiplied by mBuyCount in
     * refreshPrice. When the price text is left empty, the value from the previous popup stays.
     */
    public double mSingleCarMonthPrice;

    /**
     * Both dates are yyyy-MM-dd strings set in showCardDetailDialog. endDate is the base that
     * getEndDate counts from when showing the last covered date.
     */
    public String startDate;
    public String endDate;
    public TextView mTvCarLastDate;

    public AlertDialog mAlertDialog = null;
    /**
     * True when mAlertDialog holds the dialog built by showPayDialog and false for the pay-method
     * list. This lets showPayDialog reuse its own dialog but replace the other one.
     */
    private boolean mIsPayTypeDialog;
    public RelativeLayout mWxPayLay;
    public ImageView mWxAc;
    public RelativeLayout mAliPayLay;
    public ImageView mAliAc;
    /**
     * Set by selectPayType: 1, 2 and 3 mark mWxAc, mAliAc and mUnionAc as selected. A freshly
     * built pay dialog starts at 2.
     */
    public int payType = 1;
    public RelativeLayout mUnionPayLay;
    public ImageView mUnionAc;
    public Button mBtPay;
    /**
     * When it is non-empty, onResume asks for the order state with it.
     */
    public String tn;
    public BottomPopup mBottomPopup2;
    public PaySelectAdapter mPaySelectAdapter;
    public ArrayList<RoadMonthCardModel> mCardList = new ArrayList<>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setBackground(activity.getDrawable(R.color.color_ffffffff));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments exist only when the fragment came from newInstance. Without them isUsed stays
        // null, so any fragment that shows cards must be made through newInstance.
        if(getArguments() != null){
            isUsed = getArguments().getString("isUsed");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!StringUtils.isNullOrEmpty(tn)) {
            // Runs on every resume while tn is non-empty, so coming back from a payment screen
            // sends a state query whose result goes to PaymentResultCallback.
            new UserModel(new PaymentResultCallback(ParkMonthlyCardTempFragment.this)).searchOrderState(activity, tn, "1");
        }
    }

    @Override
    public void loadData() {
        // Paging relies on pageIndex and pageSize from BaseRefreshFragment; the results are
        // delivered to MonthCardListCallback.
        new MonthCardListModel(new MonthCardListCallback(this)).getParkMonthCardList(pageIndex, pageSize);
    }

    /**
     * Putting isUsed in the arguments Bundle lets the framework restore it when it recreates the
     * fragment. onAttach reads it back under the same key.
     */
    public static Fragment newInstance(String isUsed) {
        Fragment testFragment = new ParkMonthlyCardTempFragment();
        Bundle args = new Bundle();
        args.putString("isUsed", isUsed);
        testFragment.setArguments(args);
        return testFragment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every view type uses the same card layout.
        return new CardViewHolder(inflate2(R.layout.item_shared_monthly_card_temp));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType, Object item) {
        final RoadMonthCardModel model = (RoadMonthCardModel)item;
        CardViewHolder holder = (CardViewHolder)viewHolder;

        TextView tvParkName = (TextView) holder.getView(R.id.tvParkName);
        Button btCardRenew = (Button) holder.getView(R.id.btCardRenew);

        TextView tvMonth = (TextView) holder.getView(R.id.tvMonth);
        TextView tvMonthTitle = (TextView) holder.getView(R.id.tvMonthTitle);
        TextView tvCarNo = (TextView) holder.getView(R.id.tvCarNo);
        RelativeLayout rlCardExpire = (RelativeLayout) holder.getView(R.id.rlCardExpire);
        TextView tvCardExpire = (TextView) holder.getView(R.id.tvCardExpire);
        LinearLayout llCardBottom = (LinearLayout) holder.getView(R.id.llCardBottom);
        RelativeLayout rlStartEndDate = (RelativeLayout) holder.getView(R.id.rlStartEndDate);
        TextView tvStartEndDateTitle = (TextView) holder.getView(R.id.tvStartEndDateTitle);
        TextView tvStartEndDate = (TextView) holder.getView(R.id.tvStartEndDate);
        LinearLayout llStartEndDate = (LinearLayout) holder.getView(R.id.llStartEndDate);
        TextView tvStartDate = (TextView) holder.getView(R.id.tvStartDate);
        TextView tvEndDate = (TextView) holder.getView(R.id.tvEndDate);
        RelativeLayout rlCardType = (RelativeLayout) holder.getView(R.id.rlCardType);
        TextView tvCardType = (TextView) holder.getView(R.id.tvCardType);
        RelativeLayout rlCardCost = (RelativeLayout) holder.getView(R.id.rlCardCost);
        TextView tvCardCost = (TextView) holder.getView(R.id.tvCardCost);

        // These settings hold for every card: the separate start and end date fields are shown in
        // place of the combined one, and the amount row gets its title.
        tvStartEndDate.setVisibility(View.GONE);
        llStartEndDate.setVisibility(View.VISIBLE);
        tvMonthTitle.setText("支付金额 (元)");

        rlCardExpire.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_expire_grey));

        // The two branches differ only in rlCardExpire. The expiry tag is hidden for "1" and shown
        // otherwise, so tvCardExpire's text is visible only in the second case.
        if(isUsed.equals("1")){

            btCardRenew.setVisibility(View.VISIBLE);
            rlCardExpire.setVisibility(View.GONE);
            llCardBottom.setVisibility(View.VISIBLE);

            rlStartEndDate.setVisibility(View.VISIBLE);
            rlCardType.setVisibility(View.GONE);
            rlCardCost.setVisibility(View.GONE);
        } else {
            btCardRenew.setVisibility(View.VISIBLE);
            rlCardExpire.setVisibility(View.VISIBLE);
            llCardBottom.setVisibility(View.VISIBLE);

            rlStartEndDate.setVisibility(View.VISIBLE);
            rlCardType.setVisibility(View.GONE);
            rlCardCost.setVisibility(View.GONE);
        }

        // 车场名称
        if (!StringUtils.isNullOrEmpty(model.getPloName())) {
            tvParkName.setText(model.getPloName());
        } else {
            tvParkName.setText("");
        }
        // 车牌号
        if (!StringUtils.isNullOrEmpty(model.getCarPlate())) {
            StringBuilder carNo = new StringBuilder(model.getCarPlate());
            // A dot goes after the first character, so "苏A12345" shows as "苏·A12345". The
            // non-empty check guarantees index 1 is valid.
            carNo.insert(1, "·");
            tvCarNo.setText(carNo.toString());
        } else {
            tvCarNo.setText("");
        }

        // 月卡开始时间
        if (!StringUtils.isNullOrEmpty(model.getCardbegIntime())) {
            // FLY cards are formatted with formatDateString and all other cards with
            // formatTimestamp. Each park type's times must therefore be in the form that its
            // helper accepts.
            if(!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")){
                tvStartDate.setText(DateUtils.formatDateString(model.getCardbegIntime(), "yyyy.MM.dd"));
            } else {
                tvStartDate.setText(DateUtils.formatTimestamp(model.getCardbegIntime(), "yyyy.MM.dd"));
            }
        } else {
            tvStartDate.setText("");
        }

        // 月卡结束时间
        if (!StringUtils.isNullOrEmpty(model.getCardEndtime())) {
            if(!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")){
                tvEndDate.setText(DateUtils.formatDateString(model.getCardEndtime(), "yyyy.MM.dd"));
                tvCardExpire.setText("已于" + DateUtils.formatDateString(model.getCardEndtime(), "yyyy.MM.dd") + "日过期");
            } else {
                tvEndDate.setText(DateUtils.formatTimestamp(model.getCardEndtime(), "yyyy.MM.dd"));
                tvCardExpire.setText("已于" + DateUtils.formatTimestamp(model.getCardEndtime(), "yyyy.MM.dd") + "日过期");
            }
        } else {
            tvEndDate.setText("");
            tvCardExpire.setText("");
        }


        // 支付金额
        if(!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")){
            // getThirdpartyCompanies() is compared without a null check, so a FLY card must always
            // carry this value. A FLY card from any other company shows an empty amount.
            if (model.getThirdpartyCompanies().equals("JBT")) {

                if (!StringUtils.isNullOrEmpty("" + model.getUnitPrice())) {
                    tvMonth.setText("" + model.getUnitPrice());
                } else {
                    tvMonth.setText("");
                }

            } else {
                tvMonth.setText("");
            }
        } else {
            // Non-FLY cards show shouldPay as the amount, while FLY cards from JBT show their unit
            // price.
            if (!StringUtils.isNullOrEmpty("" + model.getShouldPay())) {
                tvMonth.setText("" + model.getShouldPay());
            } else {
                tvMonth.setText("");
            }
        }


        // 续费按钮
        btCardRenew.setOnClickListener(new ParkCardClick(this, model));

    }

    /**
     * When monthCardFrontModel is non-null, the count row is hidden, so mBuyCount stays at 1. The
     * dates then come from that model for JBT FLY cards. Without it, the count can be changed and
     * the dates come from the card and isUsed.
     */
    public final void showCardDetailDialog(RoadMonthCardModel model, QueryMemberSeaModel monthCardFrontModel) {
        mBottomPopup = new BottomPopup(activity, R.style.BottomScheme, R.layout.pop_month_card_detail_temp);
        mBottomPopup.setAnimationStyle(R.style.AnimationBottomFade);
        mBottomPopup.setCancelable(true);

        ImageView ivCancel = mBottomPopup.getContentView().findViewById(R.id.ivCancel);

        TextView tvCarStartDate = mBottomPopup.getContentView().findViewById(R.id.tvCarStartDate);
        mTvCarLastDate = mBottomPopup.getContentView().findViewById(R.id.tvCarLastDate);
        RelativeLayout rlBuyCount = mBottomPopup.getContentView().findViewById(R.id.rlBuyCount);

        mIvMinus = mBottomPopup.getContentView().findViewById(R.id.ivCarMinus);
        mEt = mBottomPopup.getContentView().findViewById(R.id.etCarCount);
        mIvPlus = mBottomPopup.getContentView().findViewById(R.id.ivCarPlus);

        mTvBuyCost = mBottomPopup.getContentView().findViewById(R.id.tvBuyCost);
        mTvDiscountCost = mBottomPopup.getContentView().findViewById(R.id.tvDiscountCost);
        TextView tvBuyCarNo = mBottomPopup.getContentView().findViewById(R.id.tvBuyCarNo);


        CheckBox mCbAuthSelect = mBottomPopup.getContentView().findViewById(R.id.cbAuthSelect);
        TextView mTvMonthAgreement = mBottomPopup.getContentView().findViewById(R.id.tvMonthAgreement);
        Button btBuyCard = mBottomPopup.getContentView().findViewById(R.id.btBuyCard);

        if(monthCardFrontModel != null) {
            rlBuyCount.setVisibility(View.GONE);
        } else {
            rlBuyCount.setVisibility(View.VISIBLE);
        }



        // 车牌号
        if (!StringUtils.isNullOrEmpty(model.getCarPlate())) {
            tvBuyCarNo.setText(model.getCarPlate());
        } else {
            tvBuyCarNo.setText("");
        }

        // 月租车单价
        if(!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")){
            // FLY cards of JBT and of other companies alike are priced by their unit price, which
            // is also what the order charges for each one bought.
            if (model.getThirdpartyCompanies().equals("JBT")) {
                if (!StringUtils.isNullOrEmpty("" + model.getUnitPrice())) {
                    mTvBuyCost.setText("" + model.getUnitPrice());
                    // An empty unit price parses as 0, so the total in refreshPrice becomes 0.0
                    // rather than throwing.
                    mSingleCarMonthPrice = Double.parseDouble(StringUtils.isNullOrEmpty(model.getUnitPrice()) ? "0" : model.getUnitPrice());
                } else {
                    mTvBuyCost.setText("");
                }
            } else {
                mTvBuyCost.setText(StringUtils.isNullOrEmpty(model.getUnitPrice()) ? "" : model.getUnitPrice());
                mSingleCarMonthPrice = Double.parseDouble(StringUtils.isNullOrEmpty(model.getUnitPrice()) ? "0" : model.getUnitPrice());
            }
        } else {
            if (!StringUtils.isNullOrEmpty("" + model.getShouldPay())) {
                mTvBuyCost.setText("" + model.getShouldPay());
                // shouldPay is numeric here and is used as the price directly, without parsing.
                mSingleCarMonthPrice = model.getShouldPay();
            } else {
                mTvBuyCost.setText("");
            }
        }

        // The count is reset before the watcher is attached. The later setText to "1" then fires
        // BuyCountTextWatcher with a value that already matches mBuyCount.
        mBuyCount = 1;
        mEt.setOnEditorActionListener(new BuyCountEditorListener(ParkMonthlyCardTempFragment.this, model));
        mEt.addTextChangedListener(new BuyCountTextWatcher(ParkMonthlyCardTempFragment.this, model));

        if(monthCardFrontModel != null) {
            if (!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")) {
                if (model.getThirdpartyCompanies().equals("JBT")) {
                    startDate = DateUtils.formatDateString(monthCardFrontModel.getStart_date(), "yyyy-MM-dd");
                } else {
                    // If the card ends on day D, the new start is D+1 and endDate becomes D, so
                    // getEndDate counts the bought months from the old end. When isUsed is not
                    // "1", the start is today and endDate is the current time, formatted as a
                    // date.
                    if (isUsed.equals("1")) {
                        String lastTime = DateUtils.formatDateString(model.getCardEndtime(), "yyyy-MM-dd");
                        startDate = DateUtils.formatDateString(DateUtils.addToDate(1, model.getCardEndtime()), "yyyy-MM-dd");
                        endDate = lastTime;
                    } else {
                        String currentTime = DateUtils.formatTimestamp(DateUtils.currentTime(), "yyyy-MM-dd");
                        startDate = DateUtils.formatTimestamp(DateUtils.today(), "yyyy-MM-dd");
                        endDate = currentTime;
                    }
                }
            }
        } else {
            if (isUsed.equals("1")) {
                String lastTime = DateUtils.formatTimestamp(model.getCardEndtime(), "yyyy-MM-dd");
                startDate = DateUtils.formatTimestamp(DateUtils.addToTimestamp(1, model.getCardEndtime()), "yyyy-MM-dd");
                endDate = lastTime;
            } else {
                String currentTime = DateUtils.formatTimestamp(DateUtils.currentTime(), "yyyy-MM-dd");
                startDate = DateUtils.formatTimestamp(DateUtils.today(), "yyyy-MM-dd");
                endDate = currentTime;
            }
        }
        tvCarStartDate.setText(startDate);
        mEt.setText(mBuyCount + "");
        // Puts the cursor after the count so that typing adds to it.
        mEt.setSelection(mEt.getText().length());
        if(monthCardFrontModel != null) {
            if (!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")) {
                if (model.getThirdpartyCompanies().equals("JBT")) {
                    mTvCarLastDate.setText(DateUtils.formatDateString(monthCardFrontModel.getEnd_date(), "yyyy-MM-dd"));
                } else {
                    // Card type gives months per period: "1"→1, "2"→3, "3"→6, "4"→12. Any other or
                    // empty type counts as 1. For type "3" and a count of 1, getEndDate gets 6
                    // months from endDate.
                    String cardNum = "1";
                    if (!StringUtils.isNullOrEmpty(model.getCardType())) {
                        if (model.getCardType().equals("1")) {
                            cardNum = "1";
                        } else if (model.getCardType().equals("2")) {
                            cardNum = "3";
                        } else if (model.getCardType().equals("3")) {
                            cardNum = "6";
                        } else if (model.getCardType().equals("4")) {
                            cardNum = "12";
                        }
                    }
                    // multiplyTruncated must return a whole-number string, since Integer.parseInt
                    // throws on a decimal or empty result.
                    mTvCarLastDate.setText(DateUtils.getEndDate(Integer.parseInt(CompareUtils.multiplyTruncated(mBuyCount + "", cardNum)), endDate));
                }
            }
        }

        // Each listener is given this popup's model, so the count buttons, the agreement link and
        // the buy button all act on the card that opened it.
        mIvMinus.setOnClickListener(new CountMinusClickListener(this, model));
        mIvPlus.setOnClickListener(new CountPlusClickListener(this, model));
        mTvMonthAgreement.setOnClickListener(new ParkTempAgreementClickListener(this));
        // The buy listener gets the checkbox itself, so it can read the agreement state at click
        // time rather than at build time.
        btBuyCard.setOnClickListener(new MonthCardBuyClickListener(this, mCbAuthSelect, monthCardFrontModel, model));

        ivCancel.setOnClickListener(new TempCardClickListener(this));

    }

    public final void showPaySelectDialog(List<ExpandsModel> expandsModelList, RoadMonthCardModel model, QueryMemberSeaModel monthCardFrontModel) {
        // The dialog is built again on each call, so the list data and the listeners use this
        // call's model. showPayDialog shares mAlertDialog and builds its own dialog when this one
        // is held there.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        if (mAlertDialog == null) {
            Activity activity = this.activity;
            // A detached fragment has no activity, and the method then returns without building or
            // showing anything.
            if (activity == null) {
                return;
            }
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View view = layoutInflater.inflate(R.layout.dialog_pay_select, null);

            ListView listView = view.findViewById(R.id.listView);
            mBtPay = view.findViewById(R.id.btPay);

            mPaySelectAdapter = new PaySelectAdapter(getActivity());
            listView.setAdapter(mPaySelectAdapter);
            mPaySelectAdapter.setPayModels(expandsModelList);

            // The item listener gets the same list that was given to the adapter, so a clicked
            // position maps to the same ExpandsModel.
            listView.setOnItemClickListener(new TempCardItemClickListener(this, expandsModelList));
            mBtPay.setOnClickListener(new PayButtonClickListener(this, model, monthCardFrontModel));


            mAlertDialog = DialogUtils.createAlertDialog(activity, view);
            // Marks the held dialog as the pay-method list, so a later showPayDialog dismisses it
            // instead of reusing it.
            mIsPayTypeDialog = false;
        }

        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            // Width is set after show(), to the screen width minus 200, and the dialog stays
            // centred.
            DialogUtils.setDialogCenteredWidth(mAlertDialog, activity, ScreenUtils.getScreenWidth(activity) - 200);
        }

    }

    public final void showPayDialog(RoadMonthCardModel model, String orderNo) {
        // Only the pay-method list is dismissed here. A pay dialog built earlier by this method is
        // kept along with its current radio selection.
        if (mAlertDialog != null && !mIsPayTypeDialog) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        if (mAlertDialog == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View view = layoutInflater.inflate(R.layout.dialog_pay, null);

            mWxPayLay = view.findViewById(R.id.wxPayContainer);
            mAliPayLay = view.findViewById(R.id.zfbPayCcontainer);
            mUnionPayLay = view.findViewById(R.id.unionPayCcontainer);

            mAliAc = view.findViewById(R.id.aliIcon);
            mWxAc = view.findViewById(R.id.weixinIcon);
            mUnionAc = view.findViewById(R.id.unionIcon);

            mBtPay = view.findViewById(R.id.btPay);

            // This must follow the three icon lookups, since selectPayType sets their backgrounds.
            // It runs only when the dialog is built, so a reused dialog keeps the last choice.
            selectPayType(2);


            // 微信支付
            mWxPayLay.setOnClickListener(new TempCardWxPayOptionListener(this));
            // 支付宝支付
            mAliPayLay.setOnClickListener(new TempCardAliPayOptionListener(this));
            // 云闪付
            mUnionPayLay.setOnClickListener(new TempCardUnionPayOptionListener(this));

            mAlertDialog = DialogUtils.createAlertDialog(activity, view);
            mIsPayTypeDialog = true;
        }
        // 支付
        mBtPay.setOnClickListener(new MonthCardDetailClickListener(this, model, orderNo));

        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            DialogUtils.setDialogCenteredWidth(mAlertDialog, activity, ScreenUtils.getScreenWidth(activity) - 200);
        }

    }

    /**
     * Needs the icons from showPayDialog. Values other than 1 to 3 change payType but leave every
     * icon as it was.
     */
    public final void selectPayType(int type) {
        payType = type;

        if (type == 1) {
            mWxAc.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            mAliAc.setBackgroundResource(R.drawable.ic_radio_btn);
            mUnionAc.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (type == 2) {
            mWxAc.setBackgroundResource(R.drawable.ic_radio_btn);
            mAliAc.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            mUnionAc.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (type == 3) {
            mWxAc.setBackgroundResource(R.drawable.ic_radio_btn);
            mAliAc.setBackgroundResource(R.drawable.ic_radio_btn);
            mUnionAc.setBackgroundResource(R.drawable.ic_radio_btn_selected);
        }
    }


    public final void payUnionPay(String tn) {
        // 云闪付支付
        CloudQuickPayChecker.startPay(activity, null, null, tn, "00");
        LogUtils.debug(tag, "云闪付支付 tn = " + tn);
    }

    /**
     * A count of 1 disables minus, 2 to 11 enables both buttons, and 12 disables plus. Other
     * counts leave the images as they were. It does not limit mBuyCount, and it always ends by
     * repricing.
     */
    public final void updateCountButtons(ImageView ivMinus, ImageView ivPlus, RoadMonthCardModel model) {
        if (mBuyCount == 1) {
            ivMinus.setImageResource(R.mipmap.spell_course_ic_subtract_disable);
            ivPlus.setImageResource(R.mipmap.spell_course_ic_add_normal);
        } else if (mBuyCount > 1) {
            ivMinus.setImageResource(R.mipmap.spell_course_ic_subtract_normal);
            if (mBuyCount < 12) {
                ivPlus.setImageResource(R.mipmap.spell_course_ic_add_normal);
            } else if(mBuyCount == 12){
                ivPlus.setImageResource(R.mipmap.spell_course_ic_add_disable);
            }
        }

        refreshPrice(model);
    }

    /**
     * Uses mTvCarLastDate, mTvDiscountCost, mTvBuyCost and endDate from showCardDetailDialog, so
     * it must not run before that popup has been built.
     */
    public final void refreshPrice(RoadMonthCardModel model) {
        // 最后一个月的时间
        String cardNum = "1";
        mTvCarLastDate.setText(DateUtils.getEndDate(Integer.parseInt(CompareUtils.multiplyTruncated(mBuyCount + "", cardNum)), endDate));

        // For example, 3 periods at 150.0 give 450.0, shown below as "￥450.0".
        double totalPrice = CompareUtils.multiplyDouble(mBuyCount, mSingleCarMonthPrice);

        // Only a count of 12 asks for the park's discount. The callback receives the total and the
        // park id, and it handles the display, while other counts hide the discount text and show
        // the plain total.
        if (mBuyCount == 12) {
            // 请求折扣接口
            new UserModel(new DiscountDisplayCallback(this, totalPrice)).getParkMonthCardDiscount(activity, model.getParkComid());
        } else {
            mTvDiscountCost.setVisibility(View.GONE);
            mTvBuyCost.setText("￥" + totalPrice);
        }

    }


}
