/*
 * Connects the search screen's view to BerthSearchModel through BasePresenter and defines no
 * requests of its own, so every search call happens outside this class.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.lanlatro.epark.near.interfaces.BerthSearchContract;
import com.lanlatro.epark.near.model.BerthSearchModel;
import com.lanlatro.epark.publics.base.BasePresenter;

/**
 * Presenter of the place search screen; the screen runs the map search itself.
 */
public class BerthSearchPresenter extends BasePresenter<BerthSearchContract.IViewSub, BerthSearchModel> {

    public BerthSearchPresenter(Activity context, BerthSearchContract.IViewSub mView, BerthSearchModel mModel) {
        super(context, mView, mModel);
    }
}
