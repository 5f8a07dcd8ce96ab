/*
 * Contract for a bottom pop-up list. The tag given to showBottomPop is handed back to
 * CallBack.onClickItem together with the tapped position.
 */
package com.lanlatro.epark.publics.helper.mvp.functionutil;

/**
 * 底部弹出的选择列表
 */
public interface BottomPopViewUtil {

    /**
     * @param tag 点击条目时随回调带回
     */
    void showBottomPop(Object tag);

    void showBottomPop();

    /** 列表上方的提示文字 */
    void setTxPs(String txPs);

    void hideBottomPop();

    void setCallBack(CallBack callBack);

    interface CallBack {
        void onClickItem(Object tag, int postion);
    }
}
