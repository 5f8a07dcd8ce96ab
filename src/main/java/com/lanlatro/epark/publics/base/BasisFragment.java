/*
 * Base fragment for MVP screens, working like the activity base. onCreateView builds the root view
 * once, reuses it later and binds it. onViewCreated takes the host activity as mContext and runs
 * initPresenter, initData, initView and initReq in that order. onDestroy releases the presenters,
 * the bindings and the RxBus registration. Resume, pause and hide/show changes all feed one
 * onShowPageChanged callback, and IView calls go to a PubDialogHelper, a reused centered toast and
 * an optional ListNoDataView.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public abstract class BasisFragment<T extends BasePresenter> extends Fragment implements IView {

    /**
     * The root view is kept across view re-creation and reused by setContentView instead of being
     * inflated again.
     */
    private View viewFragRoot;

    private long UM_PAGE_DURATION = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setContentView(inflater, container, savedInstanceState);
        // Binds to the reused root every time the view is created, replacing the previous
        // unbinder.
        mUnbinder = ButterKnife.bind(this, viewFragRoot);
        return viewFragRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext comes from the host here, so the toasts, the dialog helper and the hooks below
        // depend on onViewCreated having run.
        mContext = getActivity();
        initPubDialogHelper();
        initPresenter();
        initData();
        initView(view);
        initReq();
    }


    //region ==============请求网络=====================================================
    public void initReq() {
    }
    //endregion



    @Override
    public void onResume() {
        super.onResume();
        // Reports visibility only when the fragment is not hidden. A visible fragment gets true on
        // resume, false when hidden through onHiddenChanged, and nothing when it is later paused
        // while still hidden.
        if (!isHidden()) {
            onShowPageChanged(true);
        }
        UMAnalyzer.onFragmentResume(this, getClass().getSimpleName());// 统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onShowPageChanged(false);
        }
        UMAnalyzer.onFragmentPause(this, getClass().getSimpleName());

    }

    /*fragment隐藏*/
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show/hide transaction reports the new visibility directly, since it does not pass
        // through onResume or onPause.
        onShowPageChanged(!hidden);
    }


    /** 修改为show视图来显示fragment的时候用下面方法比较好, 配合onResume onPause以及hidden一起用*/
    public void onShowPageChanged(boolean isShow) {}

    public void startPageDuration(){
        UM_PAGE_DURATION = SystemClock.uptimeMillis();
    }

    public void stopPageDuration(){
        if(UM_PAGE_DURATION > 0){
            // Same arithmetic as the activity: a start at 5000 ms and a stop at 7400 ms gives 2400
            // / 1000 = 2 seconds; under one second nothing is reported.
            int time = (int) (SystemClock.uptimeMillis() - UM_PAGE_DURATION) / 1000;
            if(time > 0){
                onPageDuration(time);
            }
        }
        // Cleared so a repeated stop without a new start reports nothing.
        UM_PAGE_DURATION = 0;
    }

    protected void onPageDuration(@IntRange(from = 1, to = Integer.MAX_VALUE) int duration){}

    //------------------------------处理界面--------------------------------------------------

    protected Activity mContext;

    /**
     * 设置基本数据
     */
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call, a view from getLayoutView wins; otherwise getLayoutId is inflated
        // with attachToRoot false, because the fragment manager adds the returned view to the
        // container itself.
        if (viewFragRoot == null) {
            viewFragRoot = getLayoutView();
            if (viewFragRoot == null) {
                viewFragRoot = inflater.inflate(getLayoutId(), container, false);
            }
        } else {
            // On later calls the cached root is detached from its old parent first, since Android
            // rejects adding a view that already has a parent.
            if (viewFragRoot.getParent() != null) {
                ((ViewGroup) viewFragRoot.getParent()).removeView(viewFragRoot);
            }
        }

        return viewFragRoot;
    }

    public View getLayoutView() {
        return null;
    }

    /**
     * Used by setContentView only when getLayoutView returns null.
     */
    public abstract int getLayoutId();

    public abstract void initPresenter();

    protected abstract void initData();

    public abstract void initView(View v);

    //------------------------------在此补充生命周期---------------------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only once onViewCreated has run, so the loading dialog is dismissed
        // only in that case.
        if (pubDialogHelper != null) {
            dismissLoading();
        }
        if (null != mPresenter) {
            mPresenter.onDestroy();
            // Set to null after its onDestroy so nothing later in this instance can reach the
            // destroyed presenter.
            mPresenter = null;
        }
        if (otherPs != null) {
            for (BasePresenter p : otherPs) {
                p.onDestroy();
            }
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        RxBus.getDefault().unregister(this);
        // With mContext cleared, showMsg and showMsgLong do nothing from here on.
        mContext = null;
    }

    public void initRxbus() {
        RxBus.getDefault().register(this);
    }

    public void initRxbus(Class aClass) {
        // Registers with the two-argument form and true when the given class differs from this
        // fragment's runtime class; otherwise it uses plain registration.
        if (!aClass.getName().equals(getClass().getName())) {
            RxBus.getDefault().register(this, true);
        } else {
            initRxbus();
        }
    }

    private Unbinder mUnbinder;
    //用于收集其他的presenter
    protected List<BasePresenter> otherPs;
    protected T mPresenter;

    /**
     * The list is created on first use; onDestroy calls onDestroy on each entry after mPresenter.
     */
    protected void addOtherPs(BasePresenter p) {
        if (otherPs == null) {
            otherPs = new ArrayList<>();
        }
        otherPs.add(p);
    }

    //region===================处理对话框===================================
    protected PubDialogHelper pubDialogHelper;

    private void initPubDialogHelper() {
        // Built from mContext, so it exists only after onViewCreated; the loading and dialog
        // methods must not be called before then.
        pubDialogHelper = new PubDialogHelper(mContext);
    }


    @Override
    public void showLoading() {
        pubDialogHelper.showLoading();
    }

    @Override
    public void dismissLoading() {
        pubDialogHelper.dismissLoading();
    }

    /**
     * One toast is shared by showMsg and showMsgLong; later messages only swap its text.
     */
    private Toast mToast;
    TextView iostoastView;
    @Override
    public void showMsg(String msg) {
        if (mContext != null) {
            if (TextUtils.isEmpty(msg)) {
                // A null or empty message is replaced by fixed fallback text.
                msg = "接口异常，msg为空";
            }
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                // The toast is rebuilt with the ios_toast layout, centered, and its TextView is
                // kept in iostoastView for later text updates.
                if("nanjing".equals("nanjing")) {
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    final View view = inflater.inflate(R.layout.ios_toast, null);
                    iostoastView = (TextView) view.findViewById(R.id.iostoast);
                    mToast = new Toast(mContext);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(view);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                }
            }
            if("nanjing".equals("nanjing")) {
                // Writes into the TextView captured when the toast was built.
                iostoastView.setText(msg);
            }else {
                mToast.setText(msg);
            }
            mToast.show();
        }
    }

    @Override
    public void showMsgLong(String msg) {
        if (mContext != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = "接口异常，msg为空";
            }
            // On API 28 a separate plain long toast is shown and the method returns, leaving the
            // cached toast untouched.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                return;
            }
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
                // Same custom centered layout as in showMsg; either method may be first to build
                // the shared toast.
                if("nanjing".equals("nanjing")) {
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    final View view = inflater.inflate(R.layout.ios_toast, null);
                    iostoastView = (TextView) view.findViewById(R.id.iostoast);
                    mToast = new Toast(mContext);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(view);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                }
            }
            if("nanjing".equals("nanjing")) {
                iostoastView.setText(msg);
            }else {
                mToast.setText(msg);
            }
            mToast.show();
        }
    }

    @Override
    public void showOnlyMsgDialog(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel) {
        pubDialogHelper.showOnlyMsgDialog(msg, topTips, subCallBack, canCancel);
    }

    @Override
    public void showSelectDialog(Object msg, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        pubDialogHelper.showSelectDialog(msg, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSelectDialogTips(Object msg, String msgTips, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        pubDialogHelper.showSelectDialogTips(msg, msgTips, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSubmitDialog(Object msg, String topTips, String sureStr, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel, boolean isSucc) {
        pubDialogHelper.showSubmitDialog(msg, topTips, sureStr, subCallBack, canCancel, isSucc);
    }

    @Override
    public void reLogin(Context context, String msg) {
        if (context != null) {
            // The passed context is only checked for null; the prompt itself goes through this
            // fragment's helper.
            pubDialogHelper.reLogin(msg);
        } else {
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }
    }
    //endregion

    //region===================处理无数据===================================
    private ListNoDataView mBaseNoDataView;

    /**
     * @param view 设置默认的无数据view
     */
    public void setNoDataView(ListNoDataView view) {
        // Until a view is set, onNoData, onDataFail and onDataTimeOut do nothing.
        this.mBaseNoDataView = view;
    }

    /**
     * 如果无数据view不为空，设置无数据背景
     */
    @Override
    public void onNoData(String msg) {
        if (mBaseNoDataView != null) {
            // State 1 prefers the view's preset content and uses the message only when that
            // content is empty, with null turned into an empty string.
            mBaseNoDataView.setContentState(1, TextUtils.isEmpty(mBaseNoDataView.content) ? (msg != null ? msg : "") : mBaseNoDataView.content);
        }
    }

    /**
     * @param msg 请求数据失败的文字
     */
    @Override
    public void onDataFail(String msg) {
        if (mBaseNoDataView != null) {
            // State 2 always shows the given message, with null turned into an empty string.
            mBaseNoDataView.setContentState(2, msg == null ? "" : msg);
        }
    }

    /**
     * @param msg 请求超时的文字
     */
    @Override
    public void onDataTimeOut(String msg) {
        if (mBaseNoDataView != null) {
            // Same as onDataFail but with state 3.
            mBaseNoDataView.setContentState(3, msg == null ? "" : msg);
        }
    }

    /**
     * Empty default left for subclasses to override.
     */
    @Override
    public void hasNoDataCallback() {

    }
    //endregion

}
