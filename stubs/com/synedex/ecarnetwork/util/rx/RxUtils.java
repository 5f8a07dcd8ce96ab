/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): the common thread switch of
 * a request (work on io, answer on the main thread). With showLoading, a view that is an IBaseView
 * shows its loading layer from the subscription until the request ends or is unsubscribed.
 */
package com.synedex.ecarnetwork.util.rx;

import com.synedex.ecarnetwork.base.IBaseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RxUtils {

    public static <T> Observable.Transformer<T, T> getScheduler(final boolean showLoading, final Object view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> o = observable.subscribeOn(Schedulers.io());
                if (showLoading && view instanceof IBaseView) {
                    final IBaseView v = (IBaseView) view;
                    o = o.doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            v.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread());
                    return o.observeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            v.dismissLoading();
                        }
                    });
                }
                return o.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
