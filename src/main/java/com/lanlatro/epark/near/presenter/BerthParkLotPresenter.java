/*
 * Loads one parking lot's details by id through the model, then pushes the images, pricing and
 * discount data into the view. It also keeps the lot id and the charge rule text for later reads.
 * Until a successful searchParkDetailById response arrives, getDetailPloid returns null and
 * getCostRule returns the placeholder text. The subscription is added to rxManage from the base
 * presenter.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.near.interfaces.BerthParkLotContract;
import com.lanlatro.epark.near.model.BerthParkLotModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BerthParkLotPresenter extends BasePresenter<BerthParkLotContract.IViewSub, BerthParkLotModel> {
    private String detailPloid;
    /**
     * Placeholder text meaning "no charge details yet". getCostRule returns it until a successful
     * response replaces it, and it is put back when the lot's reform status is "2".
     */
    private String mCurrentCost ="暂无收费详情";
    private boolean isSave;

    public BerthParkLotPresenter(Activity context, BerthParkLotContract.IViewSub mView, BerthParkLotModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * 获取计费规则
     */
    public String getCostRule() {
        return mCurrentCost;
    }

    public boolean isSave() {
        return isSave;
    }

    public String getDetailPloid() {
        return detailPloid;
    }

    public void searchParkDetailById(String ploid) {
        Subscription subscribe = mModel.searchParkDetailById(ploid)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkInfoModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ParkInfoModel res) {
                        // A null body is treated the same as a failed lookup.
                        if(res == null){
                            mView.setFailUI();
                            return ;
                        }
                        // State 1 is success, and states 0 and 2 show the failure UI. Any other
                        // state leaves the view unchanged.
                        switch (res.state){
                            case 1:
                                ParkInfoModel.DataEntity data = res.getData();
                                if (data == null) {
                                    mView.setFailUI();
                                    return;
                                }
                                // Saved here, so later calls to getDetailPloid and getCostRule
                                // return this lot's values.
                                detailPloid = data.getId();
                                mCurrentCost = data.getChargerule();
                                mView.displayBenthImg(res.getParkbeepic(),data.getPicture());
                                // getReformstatus() must be non-null, because calling equals on
                                // null throws. When it is "2", the server rule is replaced by the
                                // placeholder and no price data is shown. For example,
                                // reformstatus "2" makes getCostRule return the placeholder even
                                // though a charge rule came back.
                                if (data.getReformstatus().equals("2")){
                                    mCurrentCost = "暂无收费详情";
                                    mView.setCostRuleUI(mCurrentCost);
                                }else {
                                    mView.setPriceData(data);
                                }
                                //优惠信息
                                mView.setBerthDiscount(data.activitydetails);
                                break;
                            case 0:
                            case 2:
                                mView.setFailUI();
                                break;
                            default:
                                break;
                        }
                    }
                });
        rxManage.add(subscribe);
    }

}
