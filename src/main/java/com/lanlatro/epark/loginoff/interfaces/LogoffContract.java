/*
 * Declares the two view callbacks that LogoffPresenter calls: one for the condition texts fetched
 * without a phone, and one for the per-phone eligibility result, which also hands back that phone.
 */
package com.lanlatro.epark.loginoff.interfaces;

import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 账号注销页
 */
public interface LogoffContract {

    interface IViewSub extends IView {
        /**
         * 注销条件说明已取到
         */
        void onLogoffConditions(String conditions, String cancelcopywriting, LogoffInfo info);

        /**
         * 按手机号检查注销条件的结果
         */
        void onLogoff(LogoffInfo info, String phone);
    }
}
