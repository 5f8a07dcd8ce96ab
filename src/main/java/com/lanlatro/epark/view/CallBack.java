/*
 * Callback with no arguments, run when the timing view is clicked.
 */
package com.lanlatro.epark.view;

/**
 * 计时控件被点击时的回调
 */
public interface CallBack {
    void call();
}
