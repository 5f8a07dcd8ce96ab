/*
 * Nests IViewSub, an IView extension with no methods of its own.
 */
package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 注册页的view：presenter 只用到IView的提示和对话框
 */
public interface RegiseterContract {

    interface IViewSub extends IView {
    }

}
