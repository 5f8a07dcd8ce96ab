/*
 * Looks up the evidence photos of a violation record through the shared PubModel and opens
 * PhotoActivity for the first one, or shows a message when there are none.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.ViolationInquiryContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;

import rx.Subscription;

/**
 * 描述：违章记录详情，查看取证照片
 */
public class ViolationInquiryPresenter extends BasePresenter<ViolationInquiryContract.IViewSub, BaseModel> {

    public ViolationInquiryPresenter(Activity context, ViolationInquiryContract.IViewSub iView, BaseModel model) {
        super(context, iView, model);
    }

    /**
     * 查询记录的取证照片，有照片时打开照片页面
     */
    public void getUploadPic(final String title, String id) {
        Subscription s = getPubModel().getUploadPic(id)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<PhotoInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(PhotoInfo res) {
                        // A null or empty list ends here; for title "照片" the view shows "暂无照片".
                        if (res.data == null || res.data.isEmpty()) {
                            mView.showMsg("暂无" + title);
                            return;
                        }
                        // Only the first entry is shown; any further photos in res.data are
                        // ignored.
                        PhotoActivity.to(mContext, title, res.data.get(0));
                    }
                });
        rxManage.add(s);
    }
}
