/*
 * Nests an IViewSub that extends IView and declares no methods of its own.
 */
package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 找回密码第二步（设置新密码）的view：presenter 只用到IView的提示和对话框
 */
public interface ForgetTwoContract {

    interface IViewSub extends IView {
    }

}
