/*
 * Forwards RxBus events that carry a chosen tag to a Handler supplied by the caller.
 * resisterCountReceiver subscribes, filters by tag off the main thread, and on the main thread
 * turns each event into a Message. The message's arg1 says whether obj holds an Integer status or
 * a list of ResTimeInfo. onDestroy ends the subscription.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.ResTimeInfo;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

/**
 * 该广播主要用来向activity推送
 *     1、剩余时间信息
 *     2、数据同步异常信息
 */
public class CountReceiver {
    private Subscription subscribe;

    public static final int HANDLER_FLAG_TIMES_COUNT_RECEIVER = 1;
    public static final int HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER = 2;
    public static final int HANDLER_FLAG_DATA_NORMAL_COUNT_RECEIVER1 = 3;

    public static final String COUNT_ITEMS_CHANGE_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all" +
            ".items.changenanjing";
    private Handler handler;

    public CountReceiver() {
    }

    public CountReceiver(Handler _handler) {
        this.handler = _handler;
    }

    /**
     * 订阅指定tag的RxBus事件
     */
    public void resisterCountReceiver(Context context, final String tag) {
        subscribe = RxBus.getDefault().getObservable()
                .subscribeOn(Schedulers.io())//指定订阅在io线程
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusType) {
                        // The comparison uses equals on the tag given at registration, so events
                        // whose tag is null are filtered out rather than matched.
                        return tag.equals(rxBusType.getTag());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusType) {
                        Message message = Message.obtain();
                        int count_state;//数据更新状况

                        // The payload type decides the message kind. An Integer is sent as arg1 =
                        // HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER (2) with the value in obj. Any
                        // other payload is cast unchecked to a List of ResTimeInfo and sent with
                        // arg1 = 1.
                        if (rxBusType.getObj() instanceof Integer) {
                            count_state = (Integer) rxBusType.getObj();
                            message.obj = count_state;
                            message.arg1 = HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER;
                        } else {
                            List<ResTimeInfo> timeInfosCurr = (List<ResTimeInfo>) rxBusType.getObj();
                            message.arg1 = HANDLER_FLAG_TIMES_COUNT_RECEIVER;
                            message.obj = timeInfosCurr;
                        }
                        // handler is used with no null check here, so this object must be built
                        // with the Handler constructor before it subscribes.
                        handler.sendMessage(message);

                    }
                });
    }

    public void onDestroy() {
        // The guard lets onDestroy be called before registering, or more than once, without error.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
