/*
 * Presenter for the about page that only hands the activity, its view and AboutUsModel to
 * BasePresenter; it issues no requests of its own.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.model.AboutUsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

/**
 * 描述：关于我们
 */
public class AboutUsPresenter extends BasePresenter<AboutUsContract.IViewSub, AboutUsModel> {

    public AboutUsPresenter(Activity context, AboutUsContract.IViewSub iView, AboutUsModel model) {
        super(context, iView, model);
    }
}
