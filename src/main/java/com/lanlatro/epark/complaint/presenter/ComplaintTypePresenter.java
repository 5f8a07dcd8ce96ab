/*
 * Loads complaint type names through ComplaintTypeModel and reports the outcome to the ISubView.
 * The request runs on schedulers from RxUtils.getScheduler, and its result arrives through a
 * BaseSubscriber. The Subscription is kept in rxManage from BasePresenter.
 */
package com.lanlatro.epark.complaint.presenter;

import android.app.Activity;
import android.util.Log;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.complaint.interfaces.ComplaintTypeContract;
import com.lanlatro.epark.complaint.model.ComplaintTypeModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

public class ComplaintTypePresenter extends BasePresenter<ComplaintTypeContract.ISubView, ComplaintTypeModel> {

    public ComplaintTypePresenter(Activity context, ComplaintTypeContract.ISubView view, ComplaintTypeModel model) {
        super(context, view, model);
    }

    public void getComplaintType() {
        Subscription subscription = mModel.getComplaintType()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<String>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<String> res) {
                        Log.e("onUserSuccess: ", "111");
                        // A null or empty list counts as failure, so the view gets
                        // onLoadComplaintTypeFail instead of a success call with nothing in it.
                        if (res.data != null && res.data.size() > 0) {
                            mView.onLoadComplaintTypeSuccess(res.data);
                        } else {
                            mView.onLoadComplaintTypeFail();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The base class handling runs first, then the view is told loading
                        // failed, so request errors and empty results reach the same callback.
                        super.onError(e);
                        mView.onLoadComplaintTypeFail();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        rxManage.add(subscription);
    }

}
