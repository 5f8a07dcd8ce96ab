/*
 * Adds nothing to BasePresenter beyond fixing the view and model types for the main screen.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.main.interfaces.MainContract;
import com.lanlatro.epark.trinity.main.model.MainModel;

/**
 * Presenter of the trinity main screen; the tabs' own presenters do the requests.
 */
public class MainPresenter extends BasePresenter<MainContract.IViewSub, MainModel> {

    /**
     * Passes the activity, view and model straight to BasePresenter.
     */
    public MainPresenter(Activity context, MainContract.IViewSub mView, MainModel mModel) {
        super(context, mView, mModel);
    }
}
