/*
 * Connects a pull-to-refresh widget to the presenter's view contract. The constructor sets the
 * header and footer labels and the mode, and registers a listener that turns pull-down into
 * loading type 2 and pull-up into type 3, both using the last stored parameters. Requests go to
 * the presenter, which reports back through refreshData, setNoDataView, setDataFailView,
 * setTimeOut and the others. These switch visibility between the refresh widget and the empty
 * view. Loading indicators and messages go to hostView, while the dialog and data-state callbacks
 * have empty bodies.
 */
package com.lanlatro.epark.publics.helper.mvp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;

import java.util.List;

/**
 * 下拉刷新控件帮助类
 * 详情请参看构造函数
 */
public class PtrViewHelper<T> implements PullToRefreshContract.IViewSub<T> {
    // 外部下拉刷新控件
    private PullToRefreshBase ptrView;
    // 外部宿主界面
    private IView hostView;
    // 外部空页面控件
    private ListNoDataView emptyView;

    /**
     * Null until setmPresenter is called; in that case refresh requests just finish the refresh
     * animation.
     */
    private PullToRefreshPresenter mPresenter;
    /**
     * Receives each loaded list so the owner can update its adapter.
     */
    private IRefreshAction<T> iRefreshAction;

    /**
     * 刷新接口
     */
    public interface IRefreshAction<T> {
        /**
         * 刷新数据之后  通知外部处理
         *
         * @param list
         */
        void refreshData(List<T> list);
    }

    /**
     * 下拉参数封装
     * 详细查看 PtrParamInfo 属性字段
     */
    private PtrParamInfo ptrParamInfo;
    public PtrParamInfo getPtrParamInfo() {
        return ptrParamInfo;
    }
    public void setPtrParamInfo(PtrParamInfo ptrParamInfo) {
        this.ptrParamInfo = ptrParamInfo;
    }

    /**
     * @param ptrLayout  刷新控件PullToRefreshBase
     * @param view       父控制View
     * @param emptyLayou 数据状态布局
     */
    public PtrViewHelper(PullToRefreshBase ptrLayout, IView view, ListNoDataView emptyLayou) {
        // ptrLayout must be non-null because initData and setEventListener use it right away.
        this.ptrView = ptrLayout;
        this.hostView = view;
        this.emptyView = emptyLayou;
        initData();
        setEventListener();
        // Default parameters used by pull gestures until reqPullToRefreshData stores others.
        ptrParamInfo = new PtrParamInfo();
    }

    public void setiRefreshAction(IRefreshAction<T> iRefreshAction) {
        this.iRefreshAction = iRefreshAction;
    }

    public void setmPresenter(PullToRefreshPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 下拉初始化参数属性
     */
    private void initData() {
        //需要更改文案，在这里更改下
        ptrView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        // Proxy (true, false) targets the pull-from-start header; (false, true) below targets the
        // pull-from-end footer.
        ptrView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入");
        ptrView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新");

        // BOTH enables both gestures here; an owner may replace it, as PtrMvpHelper does with its
        // configured mode.
        ptrView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        ptrView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
        ptrView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
    }

    /**
     * 事件监听
     */
    private void setEventListener() {
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down reuses ptrParamInfo as it was last stored, with loading type 2.
                reqPullToRefreshData(ptrParamInfo, 2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                reqPullToRefreshData(ptrParamInfo, 3);
            }
        });
    }

    /**
     * 请求刷新数据回调
     *
     */
    public void reqPullToRefreshData(PtrParamInfo ptrInfo, int isLoading) {
        // Stored so later pull gestures send the same parameters.
        ptrParamInfo = ptrInfo;
        if (mPresenter != null) {
            mPresenter.reqPullToRefreshData(ptrInfo, isLoading);

        } else {
            // Without a presenter nothing would end the refreshing state, so it is closed here.
            setCompleteRefresh();

        }
    }

    @Override
    public void setNoDataView(ResBase res, boolean isNoNet) {
        setPtrVisible(false);
        if (emptyView != null) {
            // Shows state 1 with the empty view's own content text.
            emptyView.setContentState(1, emptyView.content);
        }

    }

    @Override
    public void setDataFailView(ResBase res, boolean isNoNet) {
        setPtrVisible(false);
        if (emptyView != null) {
            // res must be non-null; a null or empty msg is shown as an empty string.
            emptyView.setContentState(2, TextUtils.isEmpty(res.msg) ? "" : res.msg);
        }
    }

    @Override
    public void setTimeOut() {
        if (emptyView != null) {
            emptyView.setContentState(3, "网络连接超时");
        }
        setPtrVisible(false);
    }

    @Override
    public void setNoMoreData() {
        // Only shows a message; the list and visibility are left unchanged.
        showMsg("没有更多数据了");
    }

    @Override
    public void setCompleteRefresh() {
        ptrView.onRefreshComplete();
    }

    @Override
    public void refreshData(List<T> list) {
        if (iRefreshAction != null) {
            iRefreshAction.refreshData(list);
        }

        // The widget is shown only for a non-empty list: an empty or null list hides it and shows
        // the empty view.
        setPtrVisible(list != null && !list.isEmpty());
    }

    private void setPtrVisible(boolean isShow) {
        ptrView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The empty view is optional, so only the widget's visibility changes when it is null.
        if (emptyView != null) emptyView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /** ------------------ IView ------------------- */
    @Override
    public void showLoading() {
        // hostView must be non-null for these delegating calls.
        hostView.showLoading();
    }

    @Override
    public void dismissLoading() {
        hostView.dismissLoading();
    }

    @Override
    public void reLogin(Context context, String msg) {
        hostView.reLogin(context, msg);
    }

    @Override
    public void showMsg(String msg) {
        hostView.showMsg(msg);
    }

    @Override
    public void showMsgLong(String msg) {
        hostView.showMsgLong(msg);
    }

    /**
     * The callbacks and dialog methods below have empty bodies, so these presenter calls have no
     * effect here.
     */
    @Override
    public void hasNoDataCallback() {

    }

    @Override
    public void onNoData(String msg) {

    }

    @Override
    public void onDataFail(String msg) {

    }

    @Override
    public void onDataTimeOut(String msg) {

    }

    @Override
    public void showOnlyMsgDialog(Object title, String content, PubDialogHelper.PubDialogListener listener, boolean isCle) {

    }

    @Override
    public void showSelectDialog(Object title, PubDialogHelper.PubDialogListener cancel, PubDialogHelper.PubDialogListener submit, boolean isCancel, String subText, String canText) {

    }

    @Override
    public void showSelectDialogTips(Object title, String tips, PubDialogHelper.PubDialogListener cancel, PubDialogHelper.PubDialogListener submit, boolean isCancel, String subText, String canText) {

    }

    @Override
    public void showSubmitDialog(Object titleTop, String titleDown, String subStr, PubDialogHelper.PubDialogListener listener, boolean isAutoCloseDialog, boolean isSuccessDialog) {

    }

}
