/*
 * Requests a link for a phone number and hands the returned link to the view's onXJJYLinkResult,
 * leaving errors to BaseSubscriberEx.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.XJJYLinkInfo;
import com.lanlatro.epark.main.interfaces.XJJYLinkContract;
import com.lanlatro.epark.main.model.XJJYLinkModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import rx.Subscription;

public class XJJYLinkPresenter extends BasePresenter<XJJYLinkContract.IViewSub,XJJYLinkModel> {

	public XJJYLinkPresenter(Activity context, XJJYLinkContract.IViewSub mView, XJJYLinkModel model) {
		super(context, mView,model);
	}

	public void reqXJJYLinkInfo(String tel) {
		// Emptying rxManage first leaves it holding only this request's subscription when the
		// method returns.
		rxManage.clear();
		Subscription subscribe = mModel.reqXJJYLinkInfo(tel).compose(RxUtils.getScheduler(true, mView))
				.subscribe(new BaseSubscriberEx<XJJYLinkInfo>(mContext, mView) {
					@Override
					protected void onUserSuccess(XJJYLinkInfo data) {
						mView.onXJJYLinkResult(data.link);

					}
				});

		rxManage.add(subscribe);
	}


}
