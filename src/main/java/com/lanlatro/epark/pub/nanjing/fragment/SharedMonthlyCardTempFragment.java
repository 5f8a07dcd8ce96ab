/*
 * Shows the user's shared monthly parking cards as a refreshable list and drives renewal and
 * payment from it. newInstance stores expireType, onAttach reads it back, and loadData sends it to
 * BoughtShareMonthCardModel, whose ShareCardListCallback gets this fragment and feeds the list.
 * bindViewHolder fills each row in one of two layouts, chosen by the card's ptype, and decides
 * whether a renewal notice and button appear. The renew button's handler and the popup and dialog
 * methods below carry the flow onward: a detail popup, a pay-way dialog, then a UnionPay start.
 * onResume later checks any pending orderNo.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BoughtShareMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.BaseShareMonthCard;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.arrears.ui.PaySelectAdapter;
import app.ui.listener.PaymentCallback;
import app.ui.listener.ShareCardListCallback;
import app.ui.listener.SharedCardRenewHandler;
import app.ui.listener.SharedAgreementClickListener;
import app.ui.listener.SharedCardQueryClickListener;
import app.ui.listener.SharedCardDismissListener;
import app.ui.listener.SharedPayTypeClickListener;
import app.ui.listener.SharePayClickListener;

import app.validation.DialogUtils;
import app.log.LogUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.event.EventCenter;
import app.date.DateUtils;
import app.grid.dialog.BottomPopup;
import app.recyclerview.holder.CardViewHolder;
import app.unionpay.CloudQuickPayChecker;

import foundation.base.fragment.BaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

public class SharedMonthlyCardTempFragment extends BaseRefreshFragment<BaseShareMonthCard> {
    public ArrayList<BaseShareMonthCard> cardList = new ArrayList<>();
    /**
     * Filter sent to the card query. Its value "1" selects the live layout with renewal checks;
     * any other value selects the expired layout. It must be non-null before rows bind, because
     * bindViewHolder calls equals on it.
     */
    public String expireType;
    /**
     * Pending payment order. When it is non-empty, every onResume asks for that order's state
     * again.
     */
    public String orderNo;
    /**
     * Rebuilt on each showDetailPopup call. It is kept so onResume can close it when the user
     * comes back.
     */
    public BottomPopup detailPopup;
    public BottomPopup buyPopup;
    /**
     * Built on first use in showPaySelectDialog. It is reused with payListView, payAdapter and
     * payButton after that.
     */
    public AlertDialog payDialog;
    public ListView payListView;
    public PaySelectAdapter payAdapter;
    public Button payButton;


    /**
     * The filter goes through the arguments Bundle, not a constructor, so the fragment can be
     * rebuilt with it. onAttach reads it back.
     */
    public static Fragment newInstance(String expireType) {
        Fragment fragment = new SharedMonthlyCardTempFragment();
        Bundle bundle = new Bundle();
        bundle.putString("expireType", expireType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments expireType stays null, and binding any row would then throw.
        if (getArguments() != null) {
            expireType = getArguments().getString("expireType");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets a white background on the inherited content view. It runs here, after the base
        // class has set up its views.
        contentView.setBackground(activity.getDrawable(R.color.color_ffffffff));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a detail popup left open, for example after returning from an outside payment
        // screen.
        if (detailPopup != null) {
            detailPopup.dismiss();
        }
        EventCenter.INSTANCE.remove("share_monthcard_refresh");
        // Only runs when orderNo is non-empty. PaymentCallback gets this fragment so the result
        // can come back to it.
        if (!StringUtils.isNullOrEmpty(orderNo)) {
            new UserModel(new PaymentCallback(this)).searchOrderState(activity, orderNo, "1");
        }
    }

    @Override
    public void loadData() {
        // The result comes back through ShareCardListCallback, which holds this fragment.
        BoughtShareMonthCardModel model = new BoughtShareMonthCardModel(new ShareCardListCallback(this));
        model.queryBuyedShareMonthCard(expireType);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder baseHolder, int position, int viewType, Object o) {
        // The item is cast without a check, so every list item must be a BaseShareMonthCard. Every
        // holder must come from createViewHolder.
        BaseShareMonthCard msg = (BaseShareMonthCard) o;
        CardViewHolder holder = (CardViewHolder) baseHolder;
        TextView tvParkName = (TextView) holder.getView(R.id.tvParkName);
        Button btCardRenew = (Button) holder.getView(R.id.btCardRenew);//续费按钮
        TextView tvMonthTitle = (TextView) holder.getView(R.id.tvMonthTitle);//包月周期(月)
        TextView tvMonths = (TextView) holder.getView(R.id.tvMonth);
        TextView tvCarNo = (TextView) holder.getView(R.id.tvCarNo);
        RelativeLayout rlCardExpire = (RelativeLayout) holder.getView(R.id.rlCardExpire);//续费提示栏
        TextView tvCardExpire = (TextView) holder.getView(R.id.tvCardExpire);
        LinearLayout llCardBottom = (LinearLayout) holder.getView(R.id.llCardBottom);
        RelativeLayout rlStartEndDate = (RelativeLayout) holder.getView(R.id.rlStartEndDate);//有效期
        TextView tvStartEndTitle = (TextView) holder.getView(R.id.tvStartEndDateTitle);//有效期title
        TextView mStartEndDate = (TextView) holder.getView(R.id.tvStartEndDate);
        LinearLayout llStartEndDate = (LinearLayout) holder.getView(R.id.llStartEndDate);//开始和结束时间
        TextView mStartDate = (TextView) holder.getView(R.id.tvStartDate);//开始时间
        TextView mEndDate = (TextView) holder.getView(R.id.tvEndDate);//结束时间
        RelativeLayout rlCardType = (RelativeLayout) holder.getView(R.id.rlCardType);//缴费方式
        TextView tvPayType = (TextView) holder.getView(R.id.tvCardType);
        RelativeLayout rlCardCost = (RelativeLayout) holder.getView(R.id.rlCardCost);//支付金额
        TextView tvPayAmount = (TextView) holder.getView(R.id.tvCardCost);

        // ptype 1 uses the month-count layout and its date-window renewal rules. Any other ptype
        // uses the group-price layout, with a validity text and a status-based renewal
        // confirmation.
        if (msg.getPtype() == 1) {
            //包月周期
            tvMonthTitle.setText("包月周期");

            // For live cards the validity, pay-way and amount rows show with an orange notice
            // background. Otherwise validity and amount are hidden and the notice background is
            // grey.
            if (expireType.equals("1")) {
                llCardBottom.setVisibility(View.VISIBLE);
                rlStartEndDate.setVisibility(View.VISIBLE);
                rlCardType.setVisibility(View.VISIBLE);
                rlCardCost.setVisibility(View.VISIBLE);
                rlCardExpire.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_expire_orange));//橙色提示框
            } else {
                llCardBottom.setVisibility(View.VISIBLE);
                rlStartEndDate.setVisibility(View.GONE);
                rlCardType.setVisibility(View.VISIBLE);
                rlCardCost.setVisibility(View.GONE);
                rlCardExpire.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_expire_grey));//灰色提示框
            }

            //停车场名字
            if (!StringUtils.isNullOrEmpty(msg.getParkName())) {
                tvParkName.setText(msg.getParkName());
            } else {
                tvParkName.setText("");
            }

            //月数
            if (!StringUtils.isNullOrEmpty(msg.getMonthNum() + "")) {
                tvMonths.setText(msg.getMonthNum() + "个月");
            } else {
                tvMonths.setText("");
            }

            //车牌号
            if (!StringUtils.isNullOrEmpty(msg.getCarId())) {
                StringBuilder carNumber = new StringBuilder(msg.getCarId());
                // A separator goes in after the first character, so "AB1234" is shown as
                // "A·B1234".
                tvCarNo.setText(carNumber.insert(1, "·").toString());
            } else {
                tvCarNo.setText("");
            }

            /**有效期**/
            mStartEndDate.setVisibility(View.GONE);
            llStartEndDate.setVisibility(View.VISIBLE);
            //开始时间
            if (!StringUtils.isNullOrEmpty(msg.getStartDate())) {
                // Dates come in two lengths. A 14-character timestamp goes to convertDateFormat,
                // an 8-character compact date to convertCompactDate. Any other length leaves the
                // old text, which may come from a recycled row.
                if (msg.getStartDate().length() == 14) {
                    mStartDate.setText(DateUtils.convertDateFormat(msg.getStartDate(), "yyyy.MM.dd"));
                } else if (msg.getStartDate().length() == 8) {
                    mStartDate.setText(DateUtils.convertCompactDate(msg.getStartDate(), "yyyy.MM.dd"));
                }
            } else {
                mStartDate.setText("");
            }
            //结束时间
            if (!StringUtils.isNullOrEmpty(msg.getEndDate())) {
                if (msg.getEndDate().length() == 14) {
                    mEndDate.setText(DateUtils.convertDateFormat(msg.getEndDate(), "yyyy.MM.dd"));
                } else if (msg.getEndDate().length() == 8) {
                    mEndDate.setText(DateUtils.convertCompactDate(msg.getEndDate(), "yyyy.MM.dd"));
                }
            } else {
                mEndDate.setText("");
            }

            //缴费方式和支付金额
            if (!StringUtils.isNullOrEmpty(msg.getMonthPayWay() + "")) {
                // Pay way 1 shows the one-off coupon amount and pay way 2 shows the monthly price.
                // Any other value blanks both the pay-way and amount texts.
                if (msg.getMonthPayWay() == 1) {
                    tvPayType.setText("一次性缴费");
                    if (!StringUtils.isNullOrEmpty(msg.getOnceCouponAmount() + "")) {
                        tvPayAmount.setText(msg.getOnceCouponAmount() + "");
                    } else {
                        tvPayAmount.setText("");
                    }
                } else if (msg.getMonthPayWay() == 2) {
                    tvPayType.setText("按月缴费");
                    if (!StringUtils.isNullOrEmpty(msg.getPrice() + "")) {
                        tvPayAmount.setText(msg.getPrice() + "");
                    } else {
                        tvPayAmount.setText("");
                    }
                } else {
                    tvPayType.setText("");
                    tvPayAmount.setText("");
                }
            } else {
                tvPayType.setText("");
                tvPayAmount.setText("");
            }

            //判断是否在续费期
            if (expireType.equals("1")) {
                // A value of -1 means "not given" and fails every > 0 and == 0 test below, so the
                // notice and button stay hidden.
                int leftMonthNum = -1;//可续费多少个月
                int rebuyDayLimit = -1;//续费多少天
                int rebuyCycleLimit = -1;//续费周期(天数)

                if (StringUtils.isNotEmpty(msg.getLeftMonthNum() + "")) {
                    leftMonthNum = msg.getLeftMonthNum();
                }
                if (StringUtils.isNotEmpty(msg.getRebuyDayLimit() + "")) {
                    rebuyDayLimit = msg.getRebuyDayLimit();
                }
                if (StringUtils.isNotEmpty(msg.getRebuyCycleLimit() + "")) {
                    rebuyCycleLimit = msg.getRebuyCycleLimit();
                }

                if (!StringUtils.isNullOrEmpty(msg.getEndDate())) {
                    // With months left to renew, rebuyDayLimit sets the window. With exactly zero
                    // left, rebuyCycleLimit sets it. A negative count hides the renewal UI.
                    if (leftMonthNum > 0) {
                        // The window starts rebuyDayLimit + 1 days before the end date and runs to
                        // the end date. The current time is checked against it. The text shown
                        // starts one day later: with a limit of 5 and an end on day 31, the check
                        // opens on day 25 and the prompt reads day 26 to day 31.
                        if (rebuyDayLimit > 0) {//续费周期有值
                            //当前在该卡的续费周期内
                            if (DateUtils.isInRange(DateUtils.formatDate(DateUtils.subtractDays(DateUtils.parseDateTime(msg.getEndDate()), rebuyDayLimit + 1), "yyyyMMddHHmmss"), msg.getEndDate(), DateUtils.getNowTimestamp())) {
                                //结束时间的前rebuyDayLimit天内显示续费文本提示
                                rlCardExpire.setVisibility(View.VISIBLE);
                                // Both ends of the prompt are formatted with convertDateFormat, so
                                // this path expects the 14-character end date.
                                tvCardExpire.setText("请于" + DateUtils.convertDateFormat((DateUtils.formatDate(DateUtils.subtractDays(DateUtils.parseDateTime(msg.getEndDate()), rebuyDayLimit), "yyyyMMddHHmmss")), "yyyy.MM.dd") + "至" + DateUtils.convertDateFormat(msg.getEndDate(), "yyyy.MM.dd") + "期间续费");

                                //显示续费按钮
                                btCardRenew.setVisibility(View.VISIBLE);
                            } else {
                                rlCardExpire.setVisibility(View.GONE);
                                btCardRenew.setVisibility(View.GONE);
                            }
                        } else {//续费周期没有值
                            rlCardExpire.setVisibility(View.GONE);
                            btCardRenew.setVisibility(View.GONE);
                        }
                    } else if (leftMonthNum == 0) {
                        // Same window rule as above, with rebuyCycleLimit in place of
                        // rebuyDayLimit: the check starts one day before the first date shown.
                        if (rebuyCycleLimit > 0) {//续费周期天数有值
                            //当前在该卡的续费周期内
                            if (DateUtils.isInRange(DateUtils.formatDate(DateUtils.subtractDays(DateUtils.parseDateTime(msg.getEndDate()), rebuyCycleLimit + 1), "yyyyMMddHHmmss"), msg.getEndDate(), DateUtils.getNowTimestamp())) {
                                //结束时间的前rebuyCycleLimit天内显示续费文本提示
                                rlCardExpire.setVisibility(View.VISIBLE);
                                tvCardExpire.setText("请于" + DateUtils.convertDateFormat((DateUtils.formatDate(DateUtils.subtractDays(DateUtils.parseDateTime(msg.getEndDate()), rebuyCycleLimit), "yyyyMMddHHmmss")), "yyyy.MM.dd") + "至" + DateUtils.convertDateFormat(msg.getEndDate(), "yyyy.MM.dd") + "期间续费");

                                //显示续费按钮
                                btCardRenew.setVisibility(View.VISIBLE);
                            } else {
                                rlCardExpire.setVisibility(View.GONE);
                                btCardRenew.setVisibility(View.GONE);
                            }
                        } else {//续费周期没有值
                            rlCardExpire.setVisibility(View.GONE);
                            btCardRenew.setVisibility(View.GONE);
                        }
                    } else {
                        rlCardExpire.setVisibility(View.GONE);
                        btCardRenew.setVisibility(View.GONE);
                    }
                } else {
                    rlCardExpire.setVisibility(View.GONE);
                    btCardRenew.setVisibility(View.GONE);
                }
            } else {
                //不显示续费按钮
                btCardRenew.setVisibility(View.GONE);

                //显示过期提示
                rlCardExpire.setVisibility(View.VISIBLE);
                // Expired cards always show the notice with the end date, formatted by its length
                // just like the date rows above.
                if (msg.getEndDate().length() == 14) {
                    tvCardExpire.setText("已于" + DateUtils.convertDateFormat(msg.getEndDate(), "yyyy.MM.dd") + "日过期");
                } else if (msg.getEndDate().length() == 8) {
                    tvCardExpire.setText("已于" + DateUtils.convertCompactDate(msg.getEndDate(), "yyyy.MM.dd") + "日过期");
                }
            }
        } else {
            //包月有效期
            mStartEndDate.setVisibility(View.VISIBLE);

            //金额标题
            tvMonthTitle.setText("支付金额 (元)");
            // Non-ptype-1 cards always use the grey notice background. The title row holds the
            // total price, not a month count.
            rlCardExpire.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_expire_grey));


            llCardBottom.setVisibility(View.VISIBLE);
            rlStartEndDate.setVisibility(View.VISIBLE);
            // The single validity text replaces the separate start and end dates, and the pay-way
            // and amount rows are hidden.
            llStartEndDate.setVisibility(View.GONE);
            tvStartEndTitle.setText("包月有效期");
            rlCardType.setVisibility(View.GONE);
            rlCardCost.setVisibility(View.GONE);


            //停车场名字
            if (!StringUtils.isNullOrEmpty(msg.getGroupname())) {
                tvParkName.setText(msg.getGroupname());
            } else {
                tvParkName.setText("");
            }

            //费用
            if (!StringUtils.isNullOrEmpty(msg.getTotalprice())) {
                tvMonths.setText(msg.getTotalprice());
            } else {
                tvMonths.setText("");
            }

            //车牌号
            if (!StringUtils.isNullOrEmpty(msg.getCarnumber())) {
                StringBuilder carNumber = new StringBuilder(msg.getCarnumber());
                tvCarNo.setText(carNumber.insert(1, "·").toString());

            } else {
                tvCarNo.setText("");
            }

            //有效期
            if (!StringUtils.isNullOrEmpty(msg.getTermofvalidity())) {
                // The range text is made readable by turning "-" into "." and the separator 至 into
                // " - ". For example "Y-M-D至Y-M-D" becomes "Y.M.D - Y.M.D".
                mStartEndDate.setText(msg.getTermofvalidity().replace("-", ".").replace("至", " - "));

                //续费提示语
                if (msg.getTermofvalidity().contains("至")) {
                    // The end date is everything after 至, with 至 removed and "-" turned into ".".
                    // With no 至 in the text, the notice keeps whatever text it had before.
                    String endDate = msg.getTermofvalidity().substring(msg.getTermofvalidity().indexOf("至"), msg.getTermofvalidity().length()).replace("至", "").replace("-", ".");
                    tvCardExpire.setText("请于" + endDate + "前续费确认方可续费购买");
                }
            } else {
                mStartEndDate.setText("");
            }


            if (expireType.equals("1")) {
                if (!StringUtils.isNullOrEmpty(msg.getCardstatus()) && !StringUtils.isNullOrEmpty(msg.getMonthstatus())) {
                    // The confirmation button and its notice appear only when cardstatus is "2"
                    // and monthstatus is "3". Any other pair, or a missing value, hides both.
                    if (msg.getCardstatus().equals("2") && msg.getMonthstatus().equals("3")) {
                        rlCardExpire.setVisibility(View.VISIBLE);
                        btCardRenew.setVisibility(View.VISIBLE);
                        // The same button, relabelled, serves as a renewal confirmation in this
                        // layout. The shared handler below gets the card and can tell the two
                        // apart.
                        btCardRenew.setText("续费确认");
                        //提示语
                        tvCardExpire.setText("您本月的共享包月即将到期，如下月还需要使用，请点击续费确认按钮，并在下月及时缴费，如未进行确认，下月默认自动注销包月");
                    } else {
                        rlCardExpire.setVisibility(View.GONE);
                        btCardRenew.setVisibility(View.GONE);
                    }
                } else {
                    rlCardExpire.setVisibility(View.GONE);
                    btCardRenew.setVisibility(View.GONE);
                }
            } else {
                // Expired cards of this type always show the notice. Its text is the renewal hint
                // set above, if the validity text had one.
                rlCardExpire.setVisibility(View.VISIBLE);

            }

        }

        // The handler is set again on every bind, so a recycled holder always acts on the card now
        // in it.
        btCardRenew.setOnClickListener(new SharedCardRenewHandler(this, msg));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every row uses the same layout, whatever viewType is, so bindViewHolder can look up both
        // layouts' views by id.
        return new CardViewHolder(inflate2(R.layout.item_shared_monthly_card_temp));
    }

    //续费详情弹窗
    public final void showDetailPopup(BaseShareMonthCard msg) {
        // A new popup is made on every call, and the field is replaced. onResume can only close
        // the most recent one.
        detailPopup = new BottomPopup(activity, R.style.BottomScheme, R.layout.pop_month_card_detail_other_temp);
        detailPopup.setAnimationStyle(R.style.AnimationBottomFade);
        detailPopup.show(true);

        //取消
        ImageView ivCancel = (ImageView) detailPopup.getContentView().findViewById(R.id.ivCancel);
        //包月价格
        TextView tvBuyCost = detailPopup.getContentView().findViewById(R.id.tvBuyCost);
        //车牌号码
        TextView tvBuyCarNo = detailPopup.getContentView().findViewById(R.id.tvBuyCarNo);
        //车辆绑定
        CheckBox cbAuthSelect = detailPopup.getContentView().findViewById(R.id.cbAuthSelect);
        //月卡协议
        TextView tvMonthAgreement = detailPopup.getContentView().findViewById(R.id.tvMonthAgreement);

        //续费
        Button tvBuyCard = (Button) detailPopup.getContentView().findViewById(R.id.btBuyCard);

        //包月续费价格
        if (!StringUtils.isNullOrEmpty(msg.getMonthPayWay() + "")) {
            // Picks the renewal price with the same pay-way rule as the list rows: coupon amount
            // for way 1, monthly price for way 2, blank for anything else.
            if (msg.getMonthPayWay() == 1) {
                if (!StringUtils.isNullOrEmpty(msg.getOnceCouponAmount() + "")) {
                    tvBuyCost.setText(msg.getOnceCouponAmount() + "");
                } else {
                    tvBuyCost.setText("");
                }
            } else if (msg.getMonthPayWay() == 2) {
                if (!StringUtils.isNullOrEmpty(msg.getPrice() + "")) {
                    tvBuyCost.setText(msg.getPrice() + "");
                } else {
                    tvBuyCost.setText("");
                }
            } else {
                tvBuyCost.setText("");
            }
        } else {
            tvBuyCost.setText("");
        }

        //车牌
        if (!StringUtils.isNullOrEmpty(msg.getCarId())) {
            // Unlike the list row, the plate is shown here without the separator.
            tvBuyCarNo.setText(msg.getCarId());
        } else {
            tvBuyCarNo.setText("");
        }

        //协议
        tvMonthAgreement.setOnClickListener(new SharedAgreementClickListener(this));
        // The listener gets the checkbox and the card, so it can read the binding choice at click
        // time rather than now.
        tvBuyCard.setOnClickListener(new SharedCardQueryClickListener(this, cbAuthSelect, msg));
        // Closing goes through a listener holding the fragment, which can reach detailPopup from
        // there.
        ivCancel.setOnClickListener(new SharedCardDismissListener(this));

    }

    /**
     * 云闪付支付
     */
    public final void startUnionPayment(String tn) {
        // The transaction number tn is passed straight to the UnionPay checker together with the
        // fixed arguments shown.
        CloudQuickPayChecker.startPay(activity, null, null, tn, "00");
        // tag is inherited from the base fragment.
        LogUtils.log(tag, "云闪付支付");
    }

    /**
     * Called with the pay ways for one card. It may be called again while the dialog is open, to
     * show another card's options.
     */
    public final void showPaySelectDialog(List<ExpandsModel> list, BaseShareMonthCard msg) {
        // The dialog and adapter are built only once and reused; the list and the pay button are
        // pointed at this card's pay ways and this card.
        if (payDialog == null) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_select, null);
            payListView = dialogView.findViewById(R.id.listView);
            payButton = dialogView.findViewById(R.id.btPay);
            payAdapter = new PaySelectAdapter(activity);
            payListView.setAdapter(payAdapter);
            payDialog = DialogUtils.createAlertDialog(activity, dialogView);
        }
        // The adapter gets the new list before the listeners are swapped. That way an item click
        // always gets the same list the adapter is showing.
        payAdapter.setPayModels(list);
        payListView.setOnItemClickListener(new SharedPayTypeClickListener(this, list, payAdapter));
        payButton.setOnClickListener(new SharePayClickListener(this, payAdapter, msg));
        // The dialog is shown and sized only when it is not already visible, so a repeat call just
        // swaps the content. Its width is the screen width minus 200: for example 1080 gives 880,
        // in the units ScreenUtils returns.
        if (!payDialog.isShowing()) {
            payDialog.show();
            DialogUtils.setDialogCenteredWidth(payDialog, activity, ScreenUtils.getScreenWidth(activity) - 200);
        }
    }


}
