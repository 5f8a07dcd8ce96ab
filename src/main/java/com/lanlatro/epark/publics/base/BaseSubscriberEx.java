/*
 * Project-level subscriber that only forwards the context and view to BaseSubscriber. Subclasses
 * therefore override the same callbacks and keep the base class's handling unchanged.
 */
package com.lanlatro.epark.publics.base;

import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 项目中使用的订阅者，回调与BaseSubscriber相同：onUserSuccess、onUserError、onUnifiedError、onCheckNgisFailed、onOtherNext
 */
public abstract class BaseSubscriberEx<T> extends BaseSubscriber<T> {

    public BaseSubscriberEx(Context context, IView view) {
        super(context, view);
    }
}
