/*
 * Extends the "mine" page with a verified-status badge, a share dialog and extra menu items. Each
 * requestUserAccount also runs an auth check, whose result sets the verify flag on the
 * MineAdapterSub built in getMineAdapter and redraws the list. A login change clears that flag
 * first. Taps are routed by flag string, and unknown flags go to MineFragment.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.ParkSubApplication;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.auth.ui.activity.UserAuthActivity;
import com.lanlatro.epark.complaint.activity.FeedbackActivitySub;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.main.adapter.MineAdapterSub;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.monthly.ui.activity.MonthlyServiceListActivity;
import com.lanlatro.epark.trinity.main.adapter.MineAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.main.ui.fragment.MineFragment;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.dialog.ShareDialog;

import java.util.List;

public class MineFragmentSub extends MineFragment implements UserAuthContract.IViewSub {

    UserAuthPresenter mUserAuthPresenter;
    /***
     * 分享弹窗
     */
    private ShareDialog mShareDialog;
    /**
     * Null until getMineAdapter runs, which is why every handler that uses it checks for null
     * first.
     */
    MineAdapterSub mMineAdapterSub;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mUserAuthPresenter = new UserAuthPresenter(mContext, this, new UserAuthModel());
        addOtherPs(mUserAuthPresenter);
    }

    /**
     * Runs the auth check whenever the base page reloads account data, so the badge follows the
     * latest server state.
     */
    @Override
    public void requestUserAccount() {
        super.requestUserAccount();
        mUserAuthPresenter.getAuthCheck();
    }

    @Override
    public MineAdapter getMineAdapter(final Context context, List<ItemConfigure> mineList) {
        mMineAdapterSub = new MineAdapterSub(context, mineList);
        mMineAdapterSub.setOnAuthClickListener(new MineAdapterSub.OnAuthClickListener() {
            @Override
            public void onAuthClick() {
                UserAuthActivity.to(mContext);
            }
        });
        return mMineAdapterSub;
    }

    /**
     * On becoming visible, the share entry is shown only when a non-empty app id is available; a
     * null or "" id hides it.
     */
    @Override
    public void onShowPageChanged(boolean isShow) {
        super.onShowPageChanged(isShow);
        if (isShow) {
            if (mMineConfigure != null) {
                ItemConfigure item = mMineConfigure.getItemConfigure("ITEM_MINE_RECOMMEND_SHARE_NJ");
                if (item != null) {
                    String wechat_appId = HomePresenter.getWecahtAppId();
                    item.setShow(wechat_appId != null && !wechat_appId.isEmpty());
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        // The wallet item only shows a message; the monthly, invoice and feedback items check
        // login first.
        ItemConfigure item = mMineAdapter.getListItem(position);
        String flag = item.getFlag();
        switch (flag) {
            case "ITEM_MINE_WALLET_NJ":
                showMsg("功能升级中");
                break;
            case "ITEM_MINE_PAYMENT_OTHERS_NJ":
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                UMAnalyzer.onEvent(mContext, "Home_payforothers");
                break;
            case "ITEM_MINE_MONTHLY_SERVICE_NJ":
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    MonthlyServiceListActivity.to(getContext());
                }
                break;
            case "ITEM_MINE_RECOMMEND_SHARE_NJ"://显示推荐分享弹窗
                showShareDialog();
                break;
            case "ITEM_MINE_INVOICE":
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    // Built on each tap from the current getU() value, so it follows whoever is
                    // logged in at that moment.
                    String url = "http://wechat.parking-app.example/wechat/invoiceChoose.html?mebid=" + SettingPreferences.getInstance().getU();
                    WebViewActivity.to(mContext, url);
                }
                break;
            case "ITEM_MINE_FEEDBACK":
                UMAnalyzer.onEvent(mContext, "Me_advice");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    FeedbackActivitySub.to(getContext());
                }
                break;
            default:
                super.onItemClick(view, vh, position);
                break;
        }
    }


    /**
     * 显示ShareDialog弹窗
     */
    public void showShareDialog() {
        if (mShareDialog == null) {
            String wechat_appId = HomePresenter.getWecahtAppId();
            if (wechat_appId == null || wechat_appId.isEmpty()) return;
            mShareDialog = new ShareDialog(mContext, wechat_appId, null);
        }
        mShareDialog.dismiss();
        String url = "http://wechat.parking-app.example/wechat/download/app.html";
        String title = "欢迎使用宁停车APP";
        String description = "南京路内停车综合信息服务APP，提供泊车查询，线上缴费，欠费补缴，月卡续费等多元化的停车服务并实时提供最全的停车相关讯息，是您出行的得力助手。";
        mShareDialog.show(url, null, title, description);
    }

    /**
     * Clears the verify flag before the base handler runs, so the old account's status does not
     * carry over; the push alias is set to the new state.
     */
    @Override
    protected void handleChangeLoginState(boolean login) {
        if (mMineAdapterSub != null) {
            mMineAdapterSub.clearVerifyFlag();
        }
        ParkSubApplication.toJPushAlias(getContext(), login);//极光Alias操作
        super.handleChangeLoginState(login);
    }

    @Override
    public void onReqAuthCheckResult(UserAuthInfo info) {
    }

    /**
     * A null info counts as unverified, and the list is redrawn only when the adapter exists.
     */
    @Override
    public void onGetAuthCheckResult(UserAuthInfo info) {
        if (mMineAdapterSub != null) {
            mMineAdapterSub.setVerifyFlag(info != null);
            notifyDataSetChanged();
        }
    }

}
