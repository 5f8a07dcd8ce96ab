/*
 * Builds the user's account page as a grid of configurable items and opens the matching screen
 * when an item is tapped. getLayoutId reads the mine configuration and picks the layout, and
 * initView then uses that same configuration for the grid's span count, adapter data and spacing,
 * so getLayoutId has to run first. Taps are dispatched on each item's flag string, and most
 * targets first pass a login check that uses request code 10. A login result, RxBus events and the
 * page becoming visible all lead to a user-account request or an adapter redraw, and the redraw
 * updates the feedback badge.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.ComplaintActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.complaint.activity.FeedbackActivitySub;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.main.adapter.MineAdapter;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.presenter.MinePresenter;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardActivity;
import com.lanlatro.epark.trinity.utils.MineItemView2Decoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class MineFragment extends BasisFragment<MinePresenter> implements MineContract.IViewSub,
        AboutUsContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener, MineAdapter.OnExtendIteClickListener, HtmlPresenter.OnHtmlAddressListener {
    @BindView(R.id.mine_recycler_view)
    RecyclerView mRecyclerView;
    protected MineAdapter mMineAdapter;
    /**
     * Set as a side effect of getLayoutId; when it is null, initView creates no adapter and the
     * list stays empty.
     */
    protected MineConfigure mMineConfigure;

    protected HtmlPresenter mHtmlPresenter;

    @Override
    public int getLayoutId() {
        mMineConfigure = Configurator.getConfigure().getMine();
        // A version code of 2 picks the mine2 layout, while any other version or a missing
        // configuration falls back to the default layout.
        return mMineConfigure != null && mMineConfigure.getVersionCode() == 2
                ? R.layout.trinity_fragment_mine2 : R.layout.trinity_fragment_mine;
    }

    @Override
    public void initPresenter() {
        // mPresenter supplies the user model and account requests, and mHtmlPresenter reports page
        // addresses back through onHtmlAddress.
        mPresenter = new MinePresenter(getActivity(), this, null);
        mHtmlPresenter = new HtmlPresenter(getActivity(), this, null);
        mHtmlPresenter.setOnHtmlAddressListener(this);
        addOtherPs(mHtmlPresenter);
    }

    @Override
    public void initData() {
        // Registration lets the RxBusReact methods changeLoginState and changeHeadState receive
        // their tagged events.
        RxBus.getDefault().register(this, true);
    }

    @Override
    public void initView(View v) {
        if (mMineConfigure != null) {
            int itemSpanCount = mMineConfigure.getItemSpanCount();
            // A span count of zero or less becomes one column; for example, 0 gives a single
            // column and 3 gives three.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), itemSpanCount > 0 ? itemSpanCount : 1));

            List<ItemConfigure> mDataList = mMineConfigure.getList();
            // Created through getMineAdapter so that a subclass can supply its own adapter.
            mMineAdapter = getMineAdapter(getContext(), mDataList);
            mRecyclerView.setAdapter(mMineAdapter);
            // The extend listener lets this fragment decorate single rows as they are bound, and
            // the item listener handles taps.
            mMineAdapter.setOnExtendIteClickListener(this);
            mMineAdapter.setOnItemClickListener(this);

            UMAnalyzer.onEvent(mContext, "Me_page");

            //2版的布局，模块中添加间隔并去掉嵌套滚动
            if (mMineConfigure.getVersionCode() == 2) {
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.addItemDecoration(new MineItemView2Decoration(getContext(), R.color.background_01));
            }
        }
    }

    /**
     * Override point for subclasses; by default it wraps the configured item list in a plain
     * MineAdapter.
     */
    public MineAdapter getMineAdapter(Context context, List<ItemConfigure> datas) {
        return new MineAdapter(context, datas);
    }

    @Override
    public void onExtendItem(ViewHolder holder, ItemConfigure item, String flag, int positon) {
        switch (flag) {
            case "ITEM_MINE_FEEDBACK": {
                UserModel userModel = mPresenter.getUserModel();
                if (userModel != null) {
                    int messageCount = userModel.getUnreadcnt();
                    if (messageCount > 0) {
                        // Counts above nine are capped, so 12 shows "9+" and 5 shows "5". The
                        // break keeps the badge visible, while a null user model or a count of
                        // zero or less falls through to hide it.
                        String count = messageCount > 9 ? "9+" : String.valueOf(messageCount);
                        holder.setText(R.id.item_mine_striking, count);
                        holder.setVisible(R.id.item_mine_striking, true);
                        break;
                    }
                }
                holder.setVisible(R.id.item_mine_striking, false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Every configured item needs a non-null flag, because switching on a null String throws
        // NullPointerException.
        String flag = mMineAdapter.getListItem(position).getFlag();
        switch (flag) {
            case "ITEM_MINE_HEAD":
                // When isNotLogin returns true the target screen is not opened. onActivityResult
                // answers an OK result for request code 10 by calling changeLoginState(true).
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    UMAnalyzer.onEvent(mContext, "Me_login");
                } else {
                    UMAnalyzer.onEvent(mContext, "Me_info");
                    PersonalInfoActivity.to(getActivity(), 10);
                }
                break;
            case "ITEM_MINE_WALLET":
                UMAnalyzer.onEvent(mContext, "Me_wallet");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    AppFunctionUtil.toWallet(getActivity(), null);
                }
                break;
            case "ITEM_MINE_VIOLATION_INQUIRY":
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    AppFunctionUtil.toViolationInquiry(getActivity());
                }
                break;
            case "ITEM_MINE_MONTH_CARD":
                UMAnalyzer.onEvent(mContext, "Me_monthlypass");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    startActivity(new Intent(getActivity(), MonthCardActivity.class));
                }
                break;
            case "ITEM_MINE_COUPON":
                UMAnalyzer.onEvent(mContext, "Me_coupon");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    CouponSubActivity.to(getActivity());
                }
                break;
            case "ITEM_MINE_DISCOUNT":
                UMAnalyzer.onEvent(mContext, "Me_discount");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    startActivity(new Intent(getActivity(), DiscountActivity.class));
                }
                break;
            // Opens the same screen as the coupon item but logs no analytics event.
            case "ITEM_MINE_INTEGRAL":
                //积分兑换
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    CouponSubActivity.to(getActivity());
                }
                break;
            case "ITEM_MINE_BIND_PLATES":
                UMAnalyzer.onEvent(mContext, "Me_licenceplatebinding");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    BindPlatesActivity.to(getContext());
                }
                break;
            case "ITEM_MINE_INVOICE_APPLY":
                if (AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                } else {
                }
                break;
            case "ITEM_MINE_INVOICE":
                UMAnalyzer.onEvent(mContext, "Me_invoice");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    if (Configurator.support().isNeedDivideInvoiceArea()) {
                        startActivity(new Intent(getActivity(), ElectronicInvoiceActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivity.class));
                    }
                }
                break;
            case "ITEM_MINE_PARK_RECORD":
                UMAnalyzer.onEvent(mContext, "Me_record");
                // Unlike most items, the parking record is opened without a login check and goes
                // through swithNativePage with the stop-record item type.
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                break;
            case "ITEM_MINE_RESERVED_RECORD":
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    startActivity(new Intent(getActivity(), RefreshReservedRecordActivity.class));
                }
                break;
            // The offline map needs no login and opens directly.
            case "ITEM_MINE_OFFLINE_MAP":
                UMAnalyzer.onEvent(mContext, "Me_offlinemap");
                Intent it = new Intent(getActivity(), OfflineMapActivity.class);
                startActivity(it);
                break;
            case "ITEM_MINE_OPERATION_GUID":
                // Only asks for the address here; the reply arrives later through onHtmlAddress.
                reqHtmlAddress("operationguide");
                break;
            case "ITEM_MINE_FEEDBACK":
                UMAnalyzer.onEvent(mContext, "Me_advice");
                //意见反馈
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    // Every comparison is between string literals, so only the nanjing test is
                    // true and FeedbackActivitySub.to(getContext()) is the call made at run time.
                    if ("nanjing".equals("lijiang") || "nanjing".equals("zhongshan") || "nanjing".equals("luoyang") || "nanjing".equals("zhenjiang")
                            || "nanjing".equals("huzhou") || "nanjing".equals("wufeng") || "nanjing".equals("nanjing") || "nanjing".equals("changyang")
                            || "nanjing".equals("zhuzhou") || "nanjing".equals("yueyang")) {
                        if ("nanjing".equals("luoyang")) {
                            UserModel userModel = mPresenter.getUserModel();
                            int unreadcnt = userModel != null ? userModel.getUnreadcnt() : -1;
                            FeedbackActivitySub.to(getContext(), unreadcnt);
                        } else if ("nanjing".equals("changyang")) {
                            UserModel userModel = mPresenter.getUserModel();
                            int msgCount = userModel != null ? userModel.getMsgcount() : -1;
                            FeedbackActivitySub.to(getContext(), msgCount);
                        } else {
                            FeedbackActivitySub.to(getContext());
                        }
                    } else {
                        ComplaintActivity.to(getContext());
                    }
                }
                break;
            case "ITEM_MINE_ABOUT_US":
                UMAnalyzer.onEvent(mContext, "Me_aboutus");
                // A class registered under this flag replaces the default screen, and
                // AboutUsActivity is used when nothing is registered.
                Class<?> aClass = Controller.intent().getClass("ITEM_MINE_ABOUT_US");
                startActivity(new Intent(getContext(), aClass == null ? AboutUsActivity.class : aClass));
                break;
            case "ITEM_MINE_SETTING":
                UMAnalyzer.onEvent(mContext, "Me_setup");
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    SettingActivity.to(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves every long click unconsumed.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 11 with RESULT_OK are both treated as a finished login; any other
        // code or result is ignored.
        if ((requestCode == 10 || requestCode == 11) && resultCode == Activity.RESULT_OK) {
            changeLoginState(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Together with onResume, this refreshes the account whether the page is shown by unhiding
        // or by resuming.
        if (!hidden) {
            requestUserAccount();
        }
    }

    @Override
    public void onShowPageChanged(boolean isShow) {
        super.onShowPageChanged(isShow);
        // Starting and stopping the page timer brackets each visible period, and the result
        // arrives in onPageDuration.
        if (isShow) {
            startPageDuration();
            UMAnalyzer.onEvent(mContext, "Me_page");
        } else {
            stopPageDuration();
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // A duration of zero or less is not reported.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Me_time", duration);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            requestUserAccount();
        }
    }

    @RxBusReact(tag = "LOGIN_EXIT_FLAG", clazz = Boolean.class)
    public void changeLoginState(boolean isTokenable) {
        handleChangeLoginState(isTokenable);
    }

    protected void handleChangeLoginState(boolean isTokenable) {
        // On logout (false) no account request is made; the list is only redrawn and scrolled back
        // to the top.
        if (isTokenable) {//已登录
            requestUserAccount();
        }
        notifyDataSetChanged();
        // Guards against the event arriving while the view is not bound.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @RxBusReact(tag = "HEAD_UPDATE_FLAG", clazz = Boolean.class)
    public void changeHeadState(boolean flag) {
        notifyDataSetChanged();
    }

    public void requestUserAccount() {
        // The answer comes back through onHandleDataComplete, which redraws the list so the
        // feedback badge reads the new unread count.
        mPresenter.reqUserAccount();
    }

    @Override
    public void onHandleDataStart(UserModel t) {
    }

    @Override
    public void onHandleDataComplete(UserModel userModel) {
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The adapter is null before initView runs or when no mine configuration exists, so the
        // redraw is skipped then.
        if (mMineAdapter != null) {
            mMineAdapter.notifyDataSetChanged();
        }
    }

    protected void reqHtmlAddress(String htmlType) {
        // Guards against calls made before initPresenter has created the presenter.
        if (mHtmlPresenter != null) {
            mHtmlPresenter.reqHtmlAddress(htmlType);
        }
    }

    @Override
    public boolean onHtmlAddress(String htmlType, UserProtocolEntity entity) {
        return false;
    }
}
