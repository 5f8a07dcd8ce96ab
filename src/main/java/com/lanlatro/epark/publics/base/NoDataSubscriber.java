/*
 * Turns a request outcome into a page state on the view. After success it asks the subclass
 * whether the result is empty and, if so, shows the no-data state. A user error shows the failure
 * state and a unified error shows the timeout state, each after the base handling has run.
 */
package com.lanlatro.epark.publics.base;

import android.content.Context;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 请求成功后由isNoData判断是否显示无数据界面；失败显示失败界面，网络等统一错误显示超时界面
 */
public abstract class NoDataSubscriber<T> extends BaseSubscriberEx<T> {
    private IView iView;

    public NoDataSubscriber(Context context, IView view) {
        super(context, view);
        this.iView = view;
    }

    /**
     * 成功返回的数据
     */
    protected abstract void onUserSucceed(T t);

    /**
     * 在onUserSucceed之后调用，返回true时显示无数据界面
     */
    protected abstract boolean isNoData();

    @Override
    protected void onUserSuccess(T t) {
        // Runs before isNoData so that the subclass can keep the result and then judge emptiness
        // from it. The no-data state is skipped when no view was given.
        onUserSucceed(t);
        if (isNoData() && iView != null) {
            iView.onNoData(null);
        }
    }

    @Override
    protected void onUserError(CommonException ex) {
        // The base handling runs first, and only then is the view switched to the failure state
        // with the exception's message.
        super.onUserError(ex);
        if (iView != null) {
            iView.onDataFail(ex.getMsg());
        }
    }

    @Override
    protected void onUnifiedError(CommonException ex) {
        super.onUnifiedError(ex);
        if (iView != null) {
            iView.onDataTimeOut(ex.getMsg());
        }
    }
}
