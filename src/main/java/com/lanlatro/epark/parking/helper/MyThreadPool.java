/*
 * Each instance owns one worker thread, so the tasks given to submit run one at a time in
 * submission order.
 */
package com.lanlatro.epark.parking.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 后台任务用的单线程池，提交的任务按顺序执行
 */
public class MyThreadPool {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
