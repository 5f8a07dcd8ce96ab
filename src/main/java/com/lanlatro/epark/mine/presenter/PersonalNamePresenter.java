/*
 * Changes the user's nickname on the server and, only when that succeeds, records it in
 * SettingPreferences and closes the page with RESULT_OK.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalNameContract;
import com.lanlatro.epark.mine.model.PersonalNameModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 描述：修改昵称；成功后保存新昵称并关闭页面
 */
public class PersonalNamePresenter extends BasePresenter<PersonalNameContract.IViewSub, PersonalNameModel> {

    public PersonalNamePresenter(Activity context, PersonalNameContract.IViewSub iView, PersonalNameModel model) {
        super(context, iView, model);
    }

    /**
     * name is final so the success callback stores exactly the value that was sent; on failure
     * nothing is saved and the page stays open, since only the default error handling runs.
     */
    public void changeName(final String name) {
        Subscription s = mModel.setNickName(name)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        SettingPreferences.getInstance().setUserName(name);
                        mView.showMsg("修改成功");
                        // The result is set before finish so the opening screen receives
                        // RESULT_OK.
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                });
        rxManage.add(s);
    }
}
