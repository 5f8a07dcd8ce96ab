/*
 * Runs plate binding in two stages. First it uploads the identity photo and then the licence
 * photo, one at a time. Then it sends the bind request with the two returned URLs. Uploads chain
 * through uploadPic, which calls itself with the next position; sList collects the URLs in upload
 * order. Any missing file, empty URL, or error stops the chain and shows a failure dialog, and
 * only a complete two-URL list reaches the private reqBindPlates.
 */
package com.lanlatro.epark.plates.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.UploadPicInfo;
import com.lanlatro.epark.plates.interfaces.BindCheckContract;
import com.lanlatro.epark.plates.model.BindCheckModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BindCheckPresenter extends BasePresenter<BindCheckContract.IViewSub, BindCheckModel> {
    public BindCheckPresenter(Activity context, BindCheckContract.IViewSub iView, BindCheckModel iModel) {
        super(context, iView, iModel);
    }

    /**
     * Final stage: fUrl is the identity photo URL and bUrl is the licence photo URL.
     */
    private void reqBindPlates(String name, String idcard, String carNum, boolean newEnergy, boolean carOwner, String fUrl, String bUrl) {
        //发起车牌认证请求。
        Subscription subcri = mModel.reqBindPlates(name, idcard, carNum, newEnergy, carOwner, fUrl, bUrl).compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase response) {
                mView.onBindSuccess(response.msg);
            }

            @Override
            protected void onUserError(CommonException ex) {
                // A rejection with state 0 is shown as a plain dialog. An empty server msg is
                // replaced by a hint that depends on carOwner. Any other state goes to the default
                // handling.
                if (ex.getResObj().state == 0) {
                    String msg = ex.getResObj().msg;
                    BindCheckContract.IViewSub iView = mView;
                    if (msg == null || msg.isEmpty()) {
                        msg = carOwner ? "认证失败，请确认输入的本人姓名，身份证号以及车牌号与提交的身份证和行驶证照片的信息一致。" :
                                "认证失败，请确认输入的本人姓名，本人身份证号与提交的身份证照片的信息一致，且他人车牌号与提交的他人行驶证照片的信息一致。";
                    }
                    iView.showOnlyMsgDialog(msg, null, null, false);
                } else {
                    super.onUserError(ex);
                }

            }
        });
        rxManage.add(subcri);
    }

    public void reqBindPlates(String name, String idcard, String carNum, boolean newEnergy, boolean carOwner, File imageF, File imageB) {
        // The stored u becomes part of both upload names.
        String u = SettingPreferences.getInstance().getU();
        // Both photos must exist before any upload starts.
        if (imageF == null || imageB == null || !imageF.exists() || !imageB.exists()) {
            showUploadFailureDialog(null);
            return;
        }
        List<File> fList = new ArrayList<>();
        fList.add(imageF);
        fList.add(imageB);

        //图片命名
        List<String> nameList = new ArrayList<>();

        // With millis 1000 and u "abc", the names are "id_1000_abc" and "car_1000_abc", and
        // uploadPic appends each file's extension.
        String url = String.valueOf(System.currentTimeMillis()).concat("_").concat(u);

        nameList.add("id_".concat(url));
        nameList.add("car_".concat(url));

        List<String> sList = new ArrayList<>();
        // Starts at position 0 with an empty URL list, which keeps the rule that sList.size()
        // equals position.
        uploadPic(name, idcard, carNum, newEnergy, carOwner, fList, nameList, sList, 0);
    }

    private void uploadPic(String name, String idcard, String carNum, boolean newEnergy, boolean carOwner,
                           List<File> fList, List<String> nList, List<String> sList, int position) {
        // The file and name lists must have the same non-zero length, because position indexes
        // both.
        if (fList == null || nList == null || sList == null || fList.size() != nList.size() || fList.isEmpty()) {
            showUploadFailureDialog(null);
            return;
        }
        if (fList.size() > position) {
            File file = fList.get(position);
            String fileName = nList.get(position);
            if (file != null && file.exists()) {
                // Clears every subscription tracked so far, including the previous upload, before
                // the next one starts.
                rxManage.clear();
                Subscription subscribe = mModel
                        .uploadPic(file, fileName)
                        .compose(RxUtils.getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<UploadPicInfo>(null, null) {
                            @Override
                            protected void onUserSuccess(UploadPicInfo uploadPicInfo) {
                                // The URL is accepted only when it is non-empty and exactly
                                // position URLs are already stored, which keeps the URLs in file
                                // order. The chain then moves on to position + 1.
                                if (uploadPicInfo.picurl != null && !uploadPicInfo.picurl.isEmpty()
                                        && sList != null
                                        && sList.size() == position) {
                                    sList.add(position, uploadPicInfo.picurl);

                                    uploadPic(name, idcard, carNum, newEnergy, carOwner, fList, nList, sList, position + 1);
                                } else {
                                    showUploadFailureDialog(null);
                                }

                            }

                            @Override
                            protected void onUserError(CommonException ex) {
                                ResBase resObj = ex.getResObj();
                                showUploadFailureDialog(resObj != null ? resObj.msg : null);
                            }

                            @Override
                            protected void onUnifiedError(CommonException ex) {
                                ResBase resObj = ex.getResObj();
                                showUploadFailureDialog(resObj != null ? resObj.msg : null);
                            }

                            // A failed signature check whose body still reports state 1 as an
                            // UploadPicInfo is treated as a successful upload.
                            @Override
                            protected void onCheckNgisFailed(Context context, InvalidException commonException) {
                                ResBase resObj = commonException.getResObj();
                                if (resObj != null && resObj.state == 1) {
                                    if (resObj instanceof UploadPicInfo) {
                                        onUserSuccess((UploadPicInfo) resObj);
                                    } else {
                                        showUploadFailureDialog(resObj.msg);
                                    }
                                } else {
                                    showUploadFailureDialog(resObj != null ? resObj.msg : null);
                                }
                            }
                        });
                rxManage.add(subscribe);
            } else {
                showUploadFailureDialog(null);
            }
        } else {
            // After both uploads the list holds two URLs, for example [idUrl, carUrl], and the
            // bind request is sent; any other count is reported as an upload failure.
            if (sList.size() == 2 && sList.size() == fList.size()) {
                reqBindPlates(name, idcard, carNum, newEnergy, carOwner, sList.get(0), sList.get(1));
            } else {
                showUploadFailureDialog(null);
            }
        }
    }

    private void showUploadFailureDialog(String message) {
        // A null or empty message falls back to the generic re-upload prompt.
        if (TextUtils.isEmpty(message)) {
            message = "照片上传发生意外，请尝试重新上传！";
        }
        // Passes true as the last argument, while the bind rejection dialog passes false.
        mView.showOnlyMsgDialog(message, null, null, true);
    }


}
