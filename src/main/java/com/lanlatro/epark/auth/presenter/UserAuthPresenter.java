/*
 * Runs the identity-check flows between UserAuthModel and a UserAuthContract view. Lookups and
 * checks clear rxManage, subscribe through RxUtils.getScheduler and report success or failure back
 * to the view. The picture path chains calls: getuv fetches u and v, then submitData_RG uploads
 * the ID image, and a non-empty picurl leads to reqAuthCheck with that URL. submitData follows the
 * same path using the u stored in SettingPreferences. The upload methods do not clear rxManage, so
 * they sit alongside the subscription that started them. The reqAuthCheck they call does clear it.
 */
package com.lanlatro.epark.auth.presenter;

import android.app.Activity;
import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.UploadPicInfo;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.plates.model.BindCheckModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import java.io.File;

import rx.Subscription;

public class UserAuthPresenter extends BasePresenter<UserAuthContract.IViewSub, UserAuthModel> {

    public UserAuthPresenter(Activity context, UserAuthContract.IViewSub IViewSub, UserAuthModel userAuthModel) {
        super(context, IViewSub, userAuthModel);
    }

    public void getAuthCheck(final boolean mOwner) {
        // Clearing rxManage first means this lookup replaces any subscription held there from an
        // earlier request.
        rxManage.clear();
        Subscription subscribe = mModel.getAuthCheck()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<UserAuthInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserAuthInfo userAuthInfo) {
                        // The caller's owner flag is stamped onto the result so the view receives
                        // it together with the server data.
                        userAuthInfo.owner = mOwner;
                        mView.onGetAuthCheckResult(userAuthInfo);
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        // Any failure reaches the view as a null result, so onGetAuthCheckResult
                        // must accept null.
                        mView.onGetAuthCheckResult(null);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Same lookup without the owner flag; the result is passed through unchanged.
     */
    public void getAuthCheck() {
        rxManage.clear();
        Subscription subscribe = mModel.getAuthCheck()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<UserAuthInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserAuthInfo userAuthInfo) {
                        mView.onGetAuthCheckResult(userAuthInfo);
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        mView.onGetAuthCheckResult(null);
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqAuthCheck(final String name, final String certNo, final boolean onlyVerify, String picUrl) {
        rxManage.clear();
        Subscription subscribe = mModel.reqAuthCheck(name, certNo, onlyVerify, picUrl)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<UserAuthInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserAuthInfo userAuthInfo) {
                        // The server result is filled in with the name and certificate number the
                        // user entered, so the view does not need to keep them.
                        userAuthInfo.realname = name;
                        userAuthInfo.identitynum = certNo;
                        mView.onReqAuthCheckResult(userAuthInfo);
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        // State 3 shows the server's message in a dialog, or, when that is null or
                        // empty, a fixed mismatch text chosen by onlyVerify; all other states use
                        // the default handling.
                        if (commonException.getResObj().state == 3) {
                            String msg = commonException.getResObj().msg;
                            mView.showOnlyMsgDialog((msg == null || msg.isEmpty()) ? (onlyVerify ? "您输入的姓名与身份证号不一致，请重新输入" : "请输入正确的姓名与身份证号进行认证") : msg, null, null, false);
                        } else {
                            super.onUserError(commonException);
                        }
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Same check and error handling as the overload above, sent without a picture URL.
     */
    public void reqAuthCheck(final String name, final String certNo, final boolean onlyVerify) {
        rxManage.clear();
        Subscription subscribe = mModel.reqAuthCheck(name, certNo, onlyVerify)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<UserAuthInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserAuthInfo userAuthInfo) {
                        userAuthInfo.realname = name;
                        userAuthInfo.identitynum = certNo;
                        mView.onReqAuthCheckResult(userAuthInfo);
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        if (commonException.getResObj().state == 3) {
                            String msg = commonException.getResObj().msg;
                            mView.showOnlyMsgDialog((msg == null || msg.isEmpty()) ? (onlyVerify ? "您输入的姓名与身份证号不一致，请重新输入" : "请输入正确的姓名与身份证号进行认证") : msg, null, null, false);
                        } else {
                            super.onUserError(commonException);
                        }
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Holds the URL from the most recent upload response, set even when that URL is null or empty.
     */
    private String picurl;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    //上传身份证图片
    public void submitData(final String name, final String certNo, final boolean onlyVerify, final File file) {
        // The file name is "id_" + current milliseconds + "_" + u; for example, u "abc" at 12345
        // ms gives "id_12345_abc".
        String u = SettingPreferences.getInstance().getU();
        String timestamp = String.valueOf(System.currentTimeMillis()).concat("_").concat(u);
        String filename = "id_".concat(timestamp);

        Subscription subscription = new BindCheckModel().uploadPic(file, filename)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<UploadPicInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UploadPicInfo resBase) {
                        picurl = resBase.picurl;
                        // Only a non-empty picture URL moves on to reqAuthCheck; otherwise the
                        // flow stops after the upload.
                        if (resBase.picurl != null && !resBase.picurl.isEmpty()) {
                            reqAuthCheck(name, certNo, onlyVerify, resBase.picurl);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        // The loading indicator is dismissed before the default error handling
                        // runs, because no follow-up request will do it.
                        mView.dismissLoading();
                        super.onUserError(commonException);
                    }

                    @Override
                    protected void onUnifiedError(CommonException exception) {
                        mView.dismissLoading();
                        super.onUnifiedError(exception);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context context, InvalidException commonException) {
                        // A null response or a state other than 1 is treated as failure: the
                        // message is shown if present, the default handling runs and loading is
                        // dismissed.
                        ResBase resBase = commonException.getResObj();
                        if (resBase == null || resBase.state != 1) {
                            if (resBase != null) {
                                mView.showMsg(resBase.msg);
                            }
                            super.onCheckNgisFailed(context, commonException);
                            mView.dismissLoading();
                            return;
                        }

                        // With state 1 and an UploadPicInfo body, the upload counts as successful
                        // despite the failed check, and the flow continues as if onUserSuccess had
                        // been called.
                        if (resBase instanceof UploadPicInfo) {
                            onUserSuccess((UploadPicInfo) resBase);
                        } else {
                            super.onCheckNgisFailed(context, commonException);
                            mView.dismissLoading();
                        }
                    }
                });
        rxManage.add(subscription);
    }

    //获取u、v后上传身份证图片
    public void getuv(final String name, final String certNo, final boolean onlyVerify, final File file) {
        rxManage.clear();
        Subscription subscribe = mModel.getuv()
                .compose(RxUtils.getScheduler(true, mView))//绑定统一的线程调度
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        // The upload starts only when both u and v are non-empty; otherwise
                        // nothing more is sent.
                        if (resBase.u != null && resBase.v != null && resBase.u.length() > 0 && resBase.v.length() > 0) {
                            submitData_RG(name, certNo, onlyVerify, file, resBase.u, resBase.v);
                        }
                        // The stored U, V and T are cleared on every successful reply, even when
                        // no upload was started; submitData_RG builds its file name from the u it
                        // is passed, not from these stored values.
                        SettingPreferences sp = SettingPreferences.getInstance();
                        sp.setU("");
                        sp.setV("");
                        sp.setT("");
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        super.onUserError(commonException);
                    }
                });
        rxManage.add(subscribe);
    }

    //上传身份证图片
    public void submitData_RG(final String name, final String certNo, final boolean onlyVerify, final File file, String u, String v) {
        // File name format matches submitData, but u comes from the getuv reply instead of
        // SettingPreferences.
        String timestamp = String.valueOf(System.currentTimeMillis()).concat("_").concat(u);
        String filename = "id_".concat(timestamp);

        // u and v are passed to uploadPic explicitly; success, error and signature-check handling
        // below are the same as in submitData.
        Subscription subscription = new BindCheckModel().uploadPic(file, filename, u, v)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<UploadPicInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UploadPicInfo resBase) {
                        picurl = resBase.picurl;
                        if (resBase.picurl != null && !resBase.picurl.isEmpty()) {
                            reqAuthCheck(name, certNo, onlyVerify, resBase.picurl);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException commonException) {
                        mView.dismissLoading();
                        super.onUserError(commonException);
                    }

                    @Override
                    protected void onUnifiedError(CommonException exception) {
                        mView.dismissLoading();
                        super.onUnifiedError(exception);
                    }

                    @Override
                    protected void onCheckNgisFailed(Context context, InvalidException commonException) {
                        ResBase resBase = commonException.getResObj();
                        if (resBase == null || resBase.state != 1) {
                            if (resBase != null) {
                                mView.showMsg(resBase.msg);
                            }
                            super.onCheckNgisFailed(context, commonException);
                            mView.dismissLoading();
                            return;
                        }

                        if (resBase instanceof UploadPicInfo) {
                            onUserSuccess((UploadPicInfo) resBase);
                        } else {
                            super.onCheckNgisFailed(context, commonException);
                            mView.dismissLoading();
                        }
                    }
                });
        rxManage.add(subscription);
    }
}
