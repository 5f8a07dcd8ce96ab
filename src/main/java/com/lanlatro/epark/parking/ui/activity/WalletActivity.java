/*
 * Shows the user's wallet balance with buttons for recharging and for the recharge history, and
 * offers a share dialog after a recharge. The activity creates a WalletPresenter over a
 * WalletModel and acts as its view. The presenter calls back into showUserBalance, showLimitTips
 * and showShareDialog. A recharge id that arrives in the launching intent or in a later one is
 * passed to the presenter's checkShareDialog, and each resume requests the recharge limit again.
 * Time spent on the page is measured between onResume and onPause and reported to analytics.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.interfaces.WalletContract;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.parking.presenter.WalletPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

/**
 * 我的钱包
 */
public class WalletActivity extends BasisActivity<WalletPresenter> implements WalletContract.IViewSub, View.OnClickListener {

    @BindView(R.id.wallet_balance)
    TextView mBalance;
    @BindView(R.id.head_right_text)
    TextView txTitleRight;
    /**
     * Intent extra key for the recharge id. When it is present, the presenter decides whether to
     * offer the share dialog.
     */
    public static final String EXTRA_RECHARGE_ID = "rechargeid";
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initPresenter() {
        mPresenter = new WalletPresenter(this, this, new WalletModel());
    }

    @Override
    protected void initData() {
        String extra = getIntent().getStringExtra(EXTRA_RECHARGE_ID);
        if (extra!=null){
            mPresenter.checkShareDialog(extra);
        }
    }

    /**
     * Covers the case where the activity is already running and receives a new intent, so a
     * recharge id sent this way also reaches checkShareDialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String extra = intent.getStringExtra(EXTRA_RECHARGE_ID);
        if (extra!=null){
            mPresenter.checkShareDialog(extra);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("钱包", this, null);
        txTitleRight.setText("明细");
        txTitleRight.setVisibility(View.VISIBLE);
        txTitleRight.setOnClickListener(this);
        findViewById(R.id.wallet_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();

        // Runs on each resume, so the limit request is repeated every time the user comes back to
        // the wallet.
        if (mPresenter != null)
            mPresenter.reqLimitRecharge();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Only positive durations are sent, so a zero-length visit produces no analytics event.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Me_wallet_time", duration);
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons need a logged-in user. When the check with code 10 reports no login, the
        // wallet closes instead of opening recharge or history.
        if (AppFunctionUtil.isNotLogin(this, 10)) {
            finish();
            return;
        }

        switch (v.getId()) {
            case R.id.head_right_text://充值明细
                RefreshRechargeActivity.to(this);
                UMAnalyzer.onEvent(mContext, "Me_wallet_detail");
                break;
            case R.id.wallet_btn://充值
                RechargeSubActivity.to(this);
                UMAnalyzer.onEvent(mContext, "Me_wallet_topup");
                break;
        }
    }

    @Override
    public void showLimitTips(String tips) {
    }

    @Override
    public void showUserBalance() {
        // The balance text is read from stored preferences, not passed in, so it must already be
        // saved there when this is called.
        mBalance.setText(SettingPreferences.getInstance().getUserBalanceFormat());
    }

    @Override
    public void showShareDialog(ResPromotionEntity resPromotionEntity, String rechargeid) {
        // On the first call the entity gets the local result title, the share title and the
        // recharge id as refid, and the new dialog is stored in the helper. Later calls reuse the
        // stored dialog and show it, and the new entity is ignored.
        if (mPubDialogHelper.getShareDialog() == null) {
            resPromotionEntity.localPromoresult="充值成功";
            resPromotionEntity.localPromoShareTitle="分享给好友";
            resPromotionEntity.refid=rechargeid;
             ShareRechargeDialog mShareDialog =
                    ShareRechargeDialog.createDialog(mContext,resPromotionEntity,"1");
            mPubDialogHelper.setShareDialog(mShareDialog);
        } else {
            mPubDialogHelper.getShareDialog().show();
        }
    }
}
