/*
 * Drives the quick-recharge screen. The user picks a preset amount or types one, picks a payment
 * method from the configured list, then taps the recharge button. That sends a MultiPayInfo and
 * the raw amount text to the presenter. The presenter calls back through showLimitTips,
 * setMoneyBtn, showShareDialog and showPayParameterInfo. The submit button's state is driven by
 * the amount field's listener, and setMoneyBtn disables it for a short time.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.adapter.PayListAdapter;
import com.lanlatro.epark.parking.adapter.RechargeAmountAdapter;
import com.lanlatro.epark.parking.interfaces.RechargeContract;
import com.lanlatro.epark.parking.presenter.RechargePresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ClearEditTextForWallet;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 快速充值主界面Fragment
 */

public class RechargeFragment<T extends RechargePresenter> extends BasisFragment<T>
        implements RechargeContract.IViewSub, View.OnClickListener {


    @BindView(R.id.recharge_tips_layout)
    View mTipsLayout;

    @BindView(R.id.recharge_tips)
    TextView mTipsTv;

    @BindView(R.id.recharge_tips_close)
    View mTipsClose;

    @BindView(R.id.amount_recycler_view)
    RecyclerView mAmountRecyclerView;

    @BindView(R.id.recharge_amount_input)
    ClearEditTextForWallet mAmountEdit;

    @BindView(R.id.recharge_amount_close)
    View mAmountClose;

    @BindView(R.id.recharge_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.recharge_btn)
    public Button mRechargeBtn;

    private RechargeAmountAdapter mRechargeAmountAdapter;
    private PayListAdapter mPayListAdapter;

    /**
     * Delay in milliseconds before setMoneyBtn enables the recharge button again.
     */
    public final long INTERVAL = 3000;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {


    }

    @Override
    public void initView(View mainView) {
        //标题
        AppUiUtil.initTitleLayout("快速充值", getActivity(), null);

        //友盟统计，跳转到快速充值页面
        UMAnalyzer.onEvent(mContext, "Topup_click");

        //初始化视图
        mTipsLayout.setVisibility(View.GONE);
        mAmountClose.setVisibility(View.INVISIBLE);
        mAmountRecyclerView.setNestedScrollingEnabled(false);
        // Two-column grid, so the four default amounts fill two rows.
        mAmountRecyclerView.setLayoutManager(new android.support.v7.widget.GridLayoutManager(getContext(), 2));
        mRechargeAmountAdapter = new RechargeAmountAdapter(getContext());
        mAmountRecyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.layout_16)));
        mAmountRecyclerView.setAdapter(mRechargeAmountAdapter);
        //默认金额
        mRechargeAmountAdapter.addData(500, 200, 100, 50);

        mRechargeAmountAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // clearAll is raised only while unselectAny clears the selection; any item click
                // that arrives in that window is ignored.
                if (mAmountEdit.clearAll) {
                    return;
                }
                Integer amount = mRechargeAmountAdapter.getListItem(position);
                // The preset is written only when the field accepts decimal numbers; for example
                // 200 becomes "200.00" and the cursor moves to the end.
                if(mAmountEdit.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)){
                    mAmountEdit.setText(String.valueOf(amount)
                            .concat(".00"));
                    mAmountEdit.setSelection(mAmountEdit.length());
                    mRechargeAmountAdapter.setSelectedPosition(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Without a pay configuration, mPayListAdapter stays null. setPayWayType and
        // showPayParameterInfo then do nothing, and the recharge button returns early.
        PayConfigure payConfigure = Configurator.getConfigure().getPay();
        if (payConfigure != null) {
            List<ItemConfigure> data = payConfigure.getList();
            mPayListAdapter = new PayListAdapter(getContext(), data, true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mPayListAdapter);
            mPayListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    setPayWayType(mPayListAdapter.getListItem(position).getFlag());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

        mRechargeBtn.setOnClickListener(this);
        mTipsClose.setOnClickListener(this);
        mAmountClose.setOnClickListener(this);

        mAmountEdit.setClearListener(new ClearEditTextForWallet.ClearEditListener() {
            @Override
            public void clearEditListen(int id) {
                // Emptying the field clears the preset highlight and disables submit.
                mRechargeAmountAdapter.clearSelectedPosition();
                setSubmitBtn(true);
            }

            @Override
            public void haveEditListen() {
                // Any input enables submit, even text that fails checkAmount. Valid text returns
                // before the cursor is moved; invalid text has the cursor put at the end.
                setSubmitBtn(false);
                mAmountClose.setVisibility(View.VISIBLE);
                String  money = mAmountEdit.getText().toString();
                boolean result = checkAmount(money);
                if (result) return;
                mAmountEdit.setSelection(mAmountEdit.length());
            }

            @Override
            public void unselectAny() {
                //点了下拉选项后，取消选中状态
                mAmountEdit.clearAll = true;
                mRechargeAmountAdapter.clearSelectedPosition();
                mAmountEdit.clearAll = false;
            }
        });

        // The button starts disabled until something is typed or a preset is picked.
        setSubmitBtn(true);

        //请求限额
        reqLimitRecharge();

        if ("taizhou".equals("nanjing")) {
            reqParameterList();
        }
    }

    @Override
    public void onShowPageChanged(boolean show) {
        super.onShowPageChanged(show);
        if (show) {
            startPageDuration();
        } else {
            stopPageDuration();
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // A zero or negative duration is not sent to analytics.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Topup_lasting", duration);
        }
    }

    /**
     * @Description  设置提交按钮是否禁用
     */
    protected void setSubmitBtn(boolean disable) {
        if (disable) {
            mRechargeBtn.setEnabled(false);
            mRechargeBtn.setClickable(false);
        } else {
            mRechargeBtn.setEnabled(true);
            mRechargeBtn.setClickable(true);
        }
    }

    public void setPayWayType(String payType) {
        // Null input or a missing adapter is ignored. Otherwise the adapter records the type and
        // redraws, and only the alipay and wechat flags are reported to analytics.
        if (payType == null || mPayListAdapter == null) {
            return;
        } else {
            mPayListAdapter.setPayType(payType);
            mPayListAdapter.notifyDataSetChanged();

            if ("ITEM_PAY_ALIPAY".equals(payType)) {
                UMAnalyzer.onEvent(mContext, "Topup_alipay");
            } else if ("ITEM_PAY_WECHAT".equals(payType)) {
                UMAnalyzer.onEvent(mContext, "Topup_wechat");
            }
        }
    }

    /**
     * 验证输入金额的合法性
     *
     * @param money
     */
    public boolean checkAmount(String money) {
        // String.matches needs the whole string to match. "12.5", "12.", "0.50" and "7" pass,
        // while "012" and "1.234" fail.
        return money.matches("^([1-9]\\d*\\.?\\d{0,2})|(0\\.\\d{0,2})|([1-9]\\d*)|0$");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_btn:
                UMAnalyzer.onEvent(mContext, "Topup_confirm");
                // Continues only when AppFunctionUtil.isNotLogin returns false. Even then it needs
                // a selected pay item with a non-null type, and a MultiPayInfo that reports itself
                // usable.
                if (!AppFunctionUtil.isNotLogin(mContext, 10)) {
                    // i counts presses for the debug log only.
                    TagUtil.showLogDebug("点击了" + ++i + "次");
                    if (mPayListAdapter == null || !mPayListAdapter.isSelect()) {
                        return;
                    }
                    String payType = mPayListAdapter.getPayType();
                    if (payType == null) {
                        return;
                    }
                    MultiPayInfo payInfo = new MultiPayInfo(payType);
                    //判断是否可使用对应的支付方式
                    if (payInfo.isUsable()) {
                        // The amount is sent as typed; this method does not call checkAmount on
                        // it.
                        String strPayAmount = this.mAmountEdit.getText().toString();
                        //充值
                        reqRechargeChannel(payInfo, strPayAmount);
                    }
                }
                break;

            case R.id.recharge_amount_close:
                // Clearing the text also triggers the edit listener's clear path, if
                // ClearEditTextForWallet fires it on empty text.
                mAmountEdit.setText("");
                mAmountClose.setVisibility(View.INVISIBLE);
                break;

            case R.id.recharge_tips_close:
                mTipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    int i;

    @Override
    public void setMoneyBtn() {
        // Disables submit, then enables it again after INTERVAL (3000 ms) unless the host activity
        // is gone or finishing.
        setSubmitBtn(true);

        mRechargeBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                setSubmitBtn(false);
            }
        }, INTERVAL);
    }


    private void reqLimitRecharge() {
        mPresenter.reqLimitRecharge();
    }

    ;

    private void reqParameterList() {
        mPresenter.reqParameterList();
    }

    ;

    /**
     * 请求充值
     *
     * @param payInfo 支付渠道用户信息
     * @param amount  金额
     */
    protected void reqRechargeChannel(MultiPayInfo payInfo, String amount) {
        mPresenter.reqRechargeChannel(payInfo, amount);
    }

    @Override
    public void showLimitTips(String pLimitTips) {
        //显示充值提示
        mTipsTv.setText(pLimitTips);
        mTipsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserBalance() {
    }

    @Override
    public void showShareDialog(ResPromotionEntity dialogModel, String rechargeId) {
        // Only the first call builds the dialog from dialogModel and rechargeId and stores it in
        // pubDialogHelper. Later calls show the stored dialog again and ignore their arguments.
        if (pubDialogHelper.getShareDialog() == null) {
            // 分享弹框
            dialogModel.localPromoresult = "充值成功";
            dialogModel.localPromoShareTitle = "分享给好友";
            dialogModel.refid = rechargeId;
            ShareRechargeDialog shareDialog = ShareRechargeDialog.createDialog(mContext,
                    dialogModel, "1");
            pubDialogHelper.setShareDialog(shareDialog);
        } else {
            pubDialogHelper.getShareDialog().show();
        }
    }

    @Override
    public void showPayParameterInfo(List<ResParameterInfo> data) {
        // Parameter data is dropped when no pay list was built.
        if (mPayListAdapter !=null){
            mPayListAdapter.notifyData(data);
        }

    }
}
