/*
 * Turns tagged RxBus timing events into Handler messages for a parking timer. The subscription
 * keeps only the newest event under backpressure. It filters off the main thread by tag and by an
 * exact ResTimeInfo payload class. On the main thread, solveRoadTime splits the signed park time
 * into a size and a direction flag. onDestroy drops the handler first, so late deliveries are
 * discarded, and then unsubscribes.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.ResTimeInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

public class MsgReceiver {
    protected Subscription subscribe;

    public static final int PARK_SIDE_CLOCK_FLAG_POSITIVE = 3;//顺时
    public static final int PARK_SIDE_CLOCK_FLAG_NEGATIVE = 4;//逆时
    public static final String TIMES_PARK_ROAD_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.roadnanjing";
    public static final String TIMES_PARK_LOT_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.parklotnanjing";

    private Handler handler;

    public MsgReceiver() {
    }

    public MsgReceiver(Handler _handler) {
        this.handler = _handler;
    }


    /**
     * 订阅指定tag的计时事件
     */
    public void resisterCountReceiver(Context context,final String tag) {
        // onBackpressureLatest keeps only the newest event when the consumer falls behind, so
        // older ticks are skipped rather than queued.
        subscribe = RxBus.getDefault().getObservable().onBackpressureLatest()
                .subscribeOn(Schedulers.io())//指定订阅在io线程
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusType) {
                        // The class must match exactly, so subclasses of ResTimeInfo are rejected
                        // along with other payload types.
                        return ResTimeInfo.class.equals(rxBusType.getObj().getClass())&&tag.equals(rxBusType.getTag());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusType) {
                        ResTimeInfo timeInfo = (ResTimeInfo) rxBusType.getObj();
                        solveRoadTime(timeInfo);
                    }
                });
    }

    private void solveRoadTime(ResTimeInfo timeInfo) {
        Message message = Message.obtain();
        long sec = timeInfo.parktime;// 秒
        // The sign gives the direction. parktime 90 sends arg1 = 3 with time 90, and parktime -90
        // sends arg1 = 4 with time 90.
        if (timeInfo.parktime >= 0) {
            message.arg1 = PARK_SIDE_CLOCK_FLAG_POSITIVE;
        } else {
            sec = timeInfo.parktime * -1;
            message.arg1 = PARK_SIDE_CLOCK_FLAG_NEGATIVE;
        }
        // The event's own ResTimeInfo is changed in place and sent as obj, so any other holder of
        // that object sees the new time and countdown.
        timeInfo.time = sec;
        message.obj = timeInfo;
        // countdown goes down by one for each event delivered here; a null or zero value is left
        // unchanged.
        if (timeInfo.countdown != null && timeInfo.countdown > 0) {//存在离线倒计时则每次减一
            Long countdown = timeInfo.countdown;
            timeInfo.countdown -= 1;
        }
        // After onDestroy, handler is null, so events still in flight are dropped here.
        if(handler!=null){
            handler.sendMessage(message);
        }
    }

    public void onDestroy() {
        if(handler!=null){
            handler=null;
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
