/*
 * Shows a failed response's message to the user, falling back to 操作失败 when the response or its msg
 * is missing.
 */
package com.lanlatro.epark.publics.helper.mvp.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 统一处理请求失败后返回的信息
 */
public class EFailResultManager {
    /** 预约车位 */
    public final int RESERVED_APPLY_TYPE = 1;

    /**
     * 把后台返回的失败信息以对话框提示用户
     */
    public void handleFailInfo(Activity context, IView view, ResBase resObj, int type) {
        // Without an activity or a view there is nothing to show, so the call returns silently.
        if (context == null || view == null) {
            return;
        }
        String msg = resObj == null || TextUtils.isEmpty(resObj.msg) ? "操作失败" : resObj.msg;
        // Type 1, seat reservation, gets a cancellable dialog titled 温馨提示 with no callback. Every
        // other type gets a short message.
        if (type == RESERVED_APPLY_TYPE) {
            view.showOnlyMsgDialog(msg, "温馨提示", null, true);
        } else {
            view.showMsg(msg);
        }
    }
}
