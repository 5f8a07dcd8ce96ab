/*
 * Presenter for the feedback detail page that only passes the activity, view and
 * FeedbackDetailsModel to BasePresenter; it defines no requests, and that model declares no
 * methods either.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.lanlatro.epark.mine.interfaces.FeedbackDetailsContract;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

/**
 * 描述：反馈详情页面的presenter，详情请求由FeedbackNJDetailsPresenter发起
 */
public class FeedbackDetailsPresenter extends BasePresenter<FeedbackDetailsContract.IViewSub, FeedbackDetailsModel> {

    public FeedbackDetailsPresenter(Activity context, FeedbackDetailsContract.IViewSub iView, FeedbackDetailsModel model) {
        super(context, iView, model);
    }
}
