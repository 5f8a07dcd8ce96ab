/*
 * Fetches the app-update result and caches it for twenty seconds, so repeated calls in that window
 * replay the last answer to the view instead of asking the model again. Only replies the server
 * answered, whether success or user error, are cached; a unified error clears the cache flag, so
 * the next call always goes to the network.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;

public class UpdateApkPresenter extends BasePresenter<UpdateApkContract.IViewSub, UpdateApkModel> {
    private  ResAppUpdate resAppUpdate;
    /**
     * isReqUpdate marks a cached answer; isCanUdate records whether that answer came through the
     * success callback.
     */
    private boolean isReqUpdate,isCanUdate;
    private final int INTERVAL = 20 * 1000;//20秒过滤
    /**
     * Starts at 0, so isFrequently is false until a first answer is stored.
     */
    private long currenTime = 0;

    public UpdateApkPresenter(Activity context, UpdateApkContract.IViewSub verificationCodeView, UpdateApkModel verificationCodeModel) {
        super(context, verificationCodeView, verificationCodeModel);
    }

    public  ResAppUpdate getResAppUpdate() {
        return resAppUpdate;
    }

    public void reqAppUpdate( boolean isLoading) {
        // Clears rxManage before either branch, so a request still in flight is dropped when the
        // method is called again.
        rxManage.clear();
        // Example: success stored at time t, called again at t+5 s; period 5000 < 20000, so the
        // cached success is replayed.
        if(isReqUpdate &&isFrequently()){
            if(isCanUdate){
                mView.getUpdateSuc(resAppUpdate);
            }else {
                mView.getUpdateFail(resAppUpdate);
            }
        }else {
            rxManage.add(mModel.reqAppUpdate().compose(RxUtils.getScheduler(isLoading, mView)).subscribe(new BaseSubscriber<ResAppUpdate>(mContext, mView) {
                @Override
                protected void onUserSuccess(ResAppUpdate resUserInfoEntity) {
                    isReqUpdate = true;
                    isCanUdate = true;
                    resAppUpdate = resUserInfoEntity;
                    mView.getUpdateSuc(resAppUpdate);
                    currenTime = System.currentTimeMillis();
                }

                @Override
                protected void onUserError(CommonException ex) {
                    isReqUpdate = true;
                    isCanUdate = false;
                    resAppUpdate = (ResAppUpdate) ex.getResObj();
                    mView.getUpdateFail(resAppUpdate);
                    currenTime = System.currentTimeMillis();
                }
                @Override
                protected void onUnifiedError(CommonException ex) {
                    isReqUpdate = false;
                    isCanUdate = false;
                    mView.getUpdateTimeOut();
                }
            }));
        }
    }

    /**判断是否频繁请求，小于20秒算频繁*/
    public boolean isFrequently(){
        long period = System.currentTimeMillis() - currenTime;
        return period<INTERVAL;
    }

    /**
     * Passing false makes the next reqAppUpdate skip the cache and request again.
     */
    public void setReqUpdate(boolean reqUpdate) {
        isReqUpdate = reqUpdate;
    }
}
