/*
 * Shows the price breakdown for applying for or renewing a month card and starts payment. The card
 * type, section, car number and, for a renewal, an existing card id arrive as intent extras; a
 * non-null card id puts the screen in renewal mode. Card info passed in the intent is shown at
 * once, and each onResume requests a fresh quote that replaces mCardInfo. For a renewal the button
 * pays directly. For a new card it first calls addMonthCard and pays once onApplyCardResult
 * returns the new card's id and amount.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardDetailContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardDetailModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardDetailPresenter;
import com.lanlatro.epark.util.AppUiUtil;

public class MonthCardDetailActivity extends BasisActivity<MonthCardDetailPresenter> implements PayContract.IViewSub, MonthCardDetailContract.IViewSub {
    @BindView(R.id.head_title)
    TextView mTitle;
    @BindView(R.id.card_detail_unit_price)
    TextView mTextUnitPrice;
    @BindView(R.id.card_detail_count)
    TextView mTextCount;
    @BindView(R.id.card_detail_time_start)
    TextView mTextTimeStart;
    @BindView(R.id.card_detail_time_end)
    TextView mTextTimeEnd;
    @BindView(R.id.card_detail_amount)
    TextView mTextAmount;
    @BindView(R.id.btn_month_card)
    TextView mBtn;

    /**
     * The latest quote. Its number field is reused as the quantity for later quote and application
     * requests.
     */
    private ResMonthCardInfo mCardInfo;
    private String mCarNumber;
    private String mSectionId;
    private String mSectionName;
    private String mCardTypeId;
    /**
     * Null means a new application; non-null means a renewal of this card.
     */
    private String mMonthCardId;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_card_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MonthCardDetailPresenter(this, this, new MonthCardDetailModel());
        // The pay presenter also uses this activity as its view. It is registered through
        // addOtherPs and handed to the main presenter, which uses it for zero-amount payments.
        PayPresenter payPresenter = new PayPresenter(this, this, new PayModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCarNumber = intent.getStringExtra("carnumber");
        mSectionName = intent.getStringExtra("sectionname");
        mSectionId = intent.getStringExtra("sectionid");
        mCardTypeId = intent.getStringExtra("cardtypeid");
        mMonthCardId = intent.getStringExtra("monthcardid");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout((mMonthCardId == null) ? "办理月卡" : "续费月卡", this, null);
        if (mMonthCardId != null) {
            mBtn.setText("立即续费");
            ViewGroup.LayoutParams params = mBtn.getLayoutParams();
            // Only FrameLayout params are changed; with any other parent the button keeps its
            // layout position.
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
            }
        } else mBtn.setText("立即办理");

        // Shows the intent's info at once. A null extra leaves the fields empty until the quote
        // arrives, and it skips onCardDetailInfo, which would close the screen on null.
        mCardInfo = (ResMonthCardInfo) getIntent().getSerializableExtra("monthcardinfo");
        if (mCardInfo != null) onCardDetailInfo(mCardInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the quantity already held, or 1 when there is no info yet; for example, info
        // with number 3 asks for a quote for 3.
        reqCardDetailInfo(mCardInfo != null ? mCardInfo.number : 1);
    }

    /**
     * 获取月卡价格明细
     */
    private void reqCardDetailInfo(int num) {
        // With no card type, no quote is requested and the screen keeps what it already shows.
        if (!TextUtils.isEmpty(mCardTypeId)) {
            mPresenter.getCardDetailInfo(mCardTypeId, mMonthCardId, num);
        }
    }

    /**
     * 申请月卡接口
     */
    private void reqAddMonthCard() {
        // A tap does nothing until a quote has been loaded.
        if (mCardInfo != null) {
            if (mMonthCardId != null) {
                // A renewal skips addMonthCard and pays the quoted shouldpay against the existing
                // card.
                toPay(mCardInfo.shouldpay, mMonthCardId, mSectionName);
            } else if (!TextUtils.isEmpty(mCarNumber) && !TextUtils.isEmpty(mCardTypeId) &&
                    !TextUtils.isEmpty(mSectionId) && mCardInfo.number > 0) {
                // A new application needs all three ids and a positive quantity; otherwise the tap
                // is ignored.
                mPresenter.addMonthCard(mCarNumber, mCardTypeId, mSectionId, mCardInfo.number);
            }
        }
    }

    private void toPay(String shouldpay, String monthcardid, String sectionname) {
        // The order address is the current title text joined to the section name, so title T and
        // section A give "T-A"; a null section adds nothing.
        mPresenter.toPay(shouldpay, monthcardid, mTitle.getText().toString() + (sectionname != null ? "-" + sectionname : ""));
    }

    @OnClick(R.id.btn_month_card)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_month_card:
                reqAddMonthCard();
                break;
        }
    }

    @Override
    public void onCardDetailInfo(ResMonthCardInfo info) {
        // Stored even when null, so a failed quote also clears the cached info before the screen
        // closes.
        mCardInfo = info;
        if (mCardInfo != null) {
            mTextUnitPrice.setText((mCardInfo.charge != null) ? mCardInfo.charge : "");
            mTextCount.setText(String.valueOf(mCardInfo.number));
            mTextTimeStart.setText((mCardInfo.stime != null) ? mCardInfo.stime : "");
            mTextTimeEnd.setText((mCardInfo.etime != null) ? mCardInfo.etime : "");
            mTextAmount.setText(getResources().getString(R.string.rmb_zh,
                    (mCardInfo.shouldpay != null) ? mCardInfo.shouldpay : ""));
        } else {
            showMsg("月卡信息获取失败");
            // A null quote closes the screen after the message is shown.
            finish();
        }
    }

    @Override
    public void handleUserBalance(Double balance) {

    }

    @Override
    public void onApplyCardResult(ResCardApplyResult res) {
        // The new card's id and amount come from the application result; the section name is the
        // one from the intent.
        toPay(res.shouldpay, res.monthcardid, mSectionName);
    }
}
