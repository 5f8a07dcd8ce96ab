/*
 * Subclasses set handler in initHandler and build the card in getControlView. Callers reach the
 * card through getView, closeCountText and reqPostRun, and onDestroy does nothing unless a
 * subclass overrides it.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * 首页头部翻页中的一张卡片：持有页面、处理计时消息的handler和它在翻页中的位置
 */
public abstract class AbstractHomeViewControl {

    protected Activity context;
    /**
     * Stays null until a subclass's initHandler sets it; the constructor never calls initHandler.
     */
    protected Handler handler;
    /** 卡片在首页翻页中的位置 */
    protected int index;

    public AbstractHomeViewControl(Activity context, int index) {
        this.context = context;
        this.index = index;
    }

    /**
     * 建立接收计时消息的handler
     */
    protected abstract void initHandler();

    /**
     * 卡片的布局，第一次调用时建立
     */
    public abstract View getControlView();

    public View getView() {
        return getControlView();
    }

    /**
     * 关闭（true）或显示计时内容
     */
    public abstract void closeCountText(boolean isClose);

    /**
     * 布局显示后开始接收第flag张卡片的计时消息
     */
    public abstract void reqPostRun(int flag);

    public void onDestroy() {
    }
}
