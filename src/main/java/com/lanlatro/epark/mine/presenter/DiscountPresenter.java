/*
 * Requests the member's discount summary from DiscountModel. Depending on the reported total
 * count, the view gets either the data entry or null. The subscription is added to rxManage, and
 * no error callback is overridden here.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.interfaces.DiscountContract;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 描述：查询优惠券列表相关数据
 */
public class DiscountPresenter extends BasePresenter<DiscountContract.IViewSub,DiscountModel> {

    public DiscountPresenter(Activity context, DiscountContract.IViewSub iView, DiscountModel model) {
        super(context, iView, model);
    }

    public void reqMebDiscount(){
        Subscription s = mModel.getMebDiscount()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResDiscount>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResDiscount resDiscount) {
                        ResDiscountDataEntity bean = null;
                        // A missing or empty totalCount means there is no discount, so the view
                        // receives null.
                        if(resDiscount.totalCount==null||resDiscount.totalCount.equals("")) {
                            mView.showDiscountInfo(null);
                        } else {
                            // totalCount must parse as an integer. "3" passes the data through,
                            // while "0" leaves bean null.
                            if(Integer.valueOf(resDiscount.totalCount)>0)
                                bean = resDiscount.data;
                            mView.showDiscountInfo(bean);
                        }
                    }
                });
        rxManage.add(s);
    }
}
