/*
 * Contract for the verification-code countdown; its view needs nothing beyond IView.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 获取验证码倒计时的契约
 */
public interface MsgTimerContract {

    interface IViewSub extends IView {
    }
}
