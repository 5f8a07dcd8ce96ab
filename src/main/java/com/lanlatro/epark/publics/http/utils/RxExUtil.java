/*
 * Holds RetryWithDelay, a retryWhen handler that delays each resubscription after an error and
 * caps how many happen.
 */
package com.lanlatro.epark.publics.http.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx的扩展工具
 */
public class RxExUtil {

    /**
     * 用于retryWhen：出错后等待retryDelayMillis再重试，最多重试maxRetries次，之后把错误继续抛出
     */
    public static class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
        private final int maxRetries;
        private final int retryDelayMillis;
        private int retryCount;

        public RetryWithDelay(int maxRetries, int retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> attempts) {
            return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(Throwable throwable) {
                    // Each error increments the counter held by this instance. With maxRetries 3
                    // and a 500 ms delay, errors one to three each wait 500 ms and then
                    // resubscribe, and the fourth error goes downstream. The count is never reset,
                    // so one instance covers one retry sequence.
                    if (++retryCount <= maxRetries) {
                        return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }
}
