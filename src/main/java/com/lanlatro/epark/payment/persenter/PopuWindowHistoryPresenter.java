/*
 * Loads and deletes plate search history for a popup view without a base presenter. Each call
 * creates a fresh PopuWindowHistoryModel, composes with RxUtils.getScheduler(false, null) and
 * subscribes with a BaseSubscriber that has no context or view, so results reach the screen only
 * through the IViewSub callbacks.
 */
package com.lanlatro.epark.payment.persenter;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.payment.interfaces.PopuWindowHistoryContract;
import com.lanlatro.epark.payment.model.PopuWindowHistoryModel;
import com.lanlatro.epark.publics.bean.ResBaseList;

public class PopuWindowHistoryPresenter {
    /**
     * Set once in the constructor; every callback below goes to this view.
     */
    PopuWindowHistoryContract.IViewSub mView;

    public PopuWindowHistoryPresenter(PopuWindowHistoryContract.IViewSub mView) {
        this.mView = mView;
    }

    public void reqSearchList() {
        PopuWindowHistoryModel model = new PopuWindowHistoryModel();
        model.requestSearchList(null)
                .compose(RxUtils.<ResBaseList>getScheduler(false, null))
                .subscribe(new BaseSubscriber<ResBaseList>(null, null) {
                    @Override
                    protected void onUserSuccess(ResBaseList model) {
                        // Hands the raw, untyped data list of the response to the view.
                        mView.onGetSearchListSuccess(model.data);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        super.onUserError(ex);
                        mView.onGetSearchListFail(ex.getMsg());
                    }

                    // These overrides only delegate to super and add no behavior.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    public void deleteCar(String carnumber) {
        PopuWindowHistoryModel model = new PopuWindowHistoryModel();
        model.deleteCar(carnumber, "1")
                .compose(RxUtils.<ResBase>getScheduler(false, null))
                .subscribe(new BaseSubscriber<ResBase>(null, null) {
                    @Override
                    protected void onUserSuccess(ResBase model) {
                        mView.onGetSearchDelteSuccess();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        super.onUserError(ex);
                        // Delete failures are reported through the list failure callback, so the
                        // view gets the same call whether loading or deleting failed.
                        mView.onGetSearchListFail(ex.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
