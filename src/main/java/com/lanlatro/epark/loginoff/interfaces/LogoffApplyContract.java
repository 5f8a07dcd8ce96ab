/*
 * Declares the callback for a successful logoff application, carrying its message and review note.
 */
package com.lanlatro.epark.loginoff.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 账号注销申请页
 */
public interface LogoffApplyContract {

    interface IViewSub extends IView {
        void onLogoffSuccess(String message, String approveMessage);
    }
}
