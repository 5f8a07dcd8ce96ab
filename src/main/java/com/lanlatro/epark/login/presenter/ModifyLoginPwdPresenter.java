/*
 * Changes the password for a user who supplies the old one. Only the new password is validated.
 * Both passwords are MD5-hashed and sent through reqSetPwd. On success it logs an analytics event,
 * shows the server message, sets RESULT_OK and finishes the activity.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

public class ModifyLoginPwdPresenter extends BasePresenter<IView, IModel> {
    public ModifyLoginPwdPresenter(Activity context, IView view, IModel model) {
        super(context, view, model);
    }


    public void reqSetPwd(String phoneNum, String oldPwd,String newPwd){
        // These are the same length and character-mix rules as the recovery flow. The old password
        // is never validated, only hashed.
        if(newPwd.length()<6){
            mView.showMsg("登录密码必须超过六位数");
            return;
        }
        if(!MathsUtil.regatRegax(newPwd)){
            mView.showMsg("密码至少包含字母、数字或符号中的两种字符");
            return;
        }
        oldPwd=MathsUtil.getMD5Code(oldPwd);
        newPwd= MathsUtil.getMD5Code(newPwd);

        Subscription subscribe = getPubModel().reqSetPwd(phoneNum, oldPwd, newPwd)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        // The event is logged before the activity finishes, so a success is always
                        // counted.
                        UMAnalyzer.onEvent(mContext,"Me_passwordsucceed");
                        // The server message is shown as is, with no fallback text.
                        mView.showMsg(res.msg);
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();

                    }
                });
        rxManage.add(subscribe);
    }

}
