/*
 * Uploads a new avatar from a local file path and refreshes the avatar on screen after the server
 * accepts it. The path is checked on the device first; only a non-empty path to an existing file
 * reaches PersonalModel.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import java.io.File;

import rx.Subscription;

/**
 * 描述：个人信息，上传头像
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalContract.IViewSub, PersonalModel> {

    public PersonalInfoPresenter(Activity context, PersonalContract.IViewSub iView, PersonalModel model) {
        super(context, iView, model);
    }

    public void upLoadHeadPic(String path) {
        // Rejects null, an empty string or a path with no file behind it before any request is
        // built, so upLoadHeadPic never receives a missing file.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            mView.showMsg("无效文件");
            return;
        }
        Subscription s = mModel.upLoadHeadPic(new File(path))
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        // 头像地址不变，换一个时间戳使图片重新加载
                        SettingPreferences.getInstance().setHeadImgTime();
                        // The timestamp is stored before loadHeadImg runs, so the reload sees the
                        // new value.
                        mView.showMsg("头像上传成功");
                        mView.loadHeadImg();
                    }
                });
        rxManage.add(s);
    }
}
