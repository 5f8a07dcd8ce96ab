/*
 * Holds one web view object together with the Activity or Fragment that hosts it, and passes the
 * view to the subclass's init hook during construction. Only one host is set, so the other getter
 * returns null.
 */
package com.lanlatro.epark.webkit;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class AbstractWebkit<T> implements Webkit {

    private T t;
    private Activity activity;
    private Fragment fragment;

    public AbstractWebkit(Activity activity, T t) {
        this.activity = activity;
        this.t = t;
        // init runs inside this constructor, before subclass field initializers, so any field it
        // assigns that also has an initializer is overwritten afterwards.
        init(t);
    }

    public AbstractWebkit(Fragment fragment, T t) {
        this.fragment = fragment;
        this.t = t;
        init(t);
    }

    protected T getWeb() {
        return t;
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    protected abstract void init(T t);

}
