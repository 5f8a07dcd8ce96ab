/*
 * Completes password recovery by setting a new password. The password is validated and MD5-hashed,
 * then sent through reqSetPwd with an empty old password. On success it shows a message, returns
 * RESULT_OK to the caller and finishes the activity.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.login.interfaces.ForgetTwoContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.MathsUtil;

import rx.Subscription;

public class ForgetTwoPresenter extends BasePresenter<ForgetTwoContract.IViewSub, IModel> {
    public ForgetTwoPresenter(Activity context, ForgetTwoContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    public void reqSetPwd(String phoneNum,String userPwd){
        // Only lengths below 6 are rejected. For example, "abc12" fails and "abc123" passes this
        // check.
        if(userPwd.length()<6){
            mView.showMsg("登录密码必须超过六位数");
            return;
        }
        if(!MathsUtil.regatRegax(userPwd)){
            mView.showMsg("密码至少包含字母、数字或符号中的两种字符");
            return;
        }
        // The plain password is replaced by its MD5 hash before the request is built.
        userPwd= MathsUtil.getMD5Code(userPwd);
        Subscription subscribe = getPubModel().reqSetPwd(phoneNum, "", userPwd)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        // Falls back to a fixed success text when the server message is null or
                        // empty.
                        mView.showMsg(res.msg != null && !res.msg.isEmpty() ? res.msg : "设置成功");
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();

                    }
                });
        rxManage.add(subscribe);
    }
}
