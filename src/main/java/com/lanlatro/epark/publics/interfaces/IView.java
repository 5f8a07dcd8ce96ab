/*
 * View contract shared by the pages. It covers the loading indicator, short and long messages,
 * several dialog shapes that take PubDialogHelper listeners, re-login and page states.
 * NoDataSubscriber drives onNoData, onDataFail and onDataTimeOut, and EFailResultManager uses
 * showMsg and showOnlyMsgDialog.
 */
package com.lanlatro.epark.publics.interfaces;

import android.content.Context;

import com.synedex.ecarnetwork.base.IBaseView;
import com.lanlatro.epark.publics.helper.PubDialogHelper;

/**
 * MVP中view层的公用接口，BasisActivity和BasisFragment实现它：加载框、提示、对话框、重新登录和无数据状态
 */
public interface IView extends IBaseView {

    void showLoading();

    void dismissLoading();

    void showMsg(String msg);

    void showMsgLong(String msg);

    /**
     * EFailResultManager calls this with a null listener and canCancel true, so implementations
     * must accept a missing callback.
     */
    void showOnlyMsgDialog(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel);

    void showSelectDialog(Object msg, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr);

    void showSelectDialogTips(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr);

    void showSubmitDialog(Object msg, String topTips, String sureStr, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel, boolean isSucc);

    /**
     * 登录失效时重新登录
     */
    void reLogin(Context context, String msg);

    /** 无数据 */
    void onNoData(String msg);

    /** 请求数据失败 */
    void onDataFail(String msg);

    /** 请求超时 */
    void onDataTimeOut(String msg);

    void hasNoDataCallback();
}
