/*
 * Receives the upload reply for a verification photo. Based on the slot the activity has selected,
 * it saves the returned path and starts a second upload of the activity's file list with a
 * slot-specific ResultCallback. Slot 0 stores the ID-card path, slot 1 the driving front path and
 * slot 2 the driving back path. Any other index does nothing. The loading indicator is hidden on
 * error and on finish.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import app.http.response.HttpHelper;
import app.util2.StringUtils;

/**
 * 上传图片的回调
 */
public class UserAuthImageCallback implements HttpHelper.UploadCallback {
    /**
     * Public so the chained upload callbacks can reach the activity through this owner.
     */
    public final UserAuthActivity activity;

    public UserAuthImageCallback(UserAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        String receivedJson = response.body();
        // Parsed with a fresh Gson instead of JsonUtils. Only code 200 with a non-empty result
        // goes further; anything else is ignored without a message.
        ImageModel model = new Gson().fromJson(receivedJson, ImageModel.class);
        if (model.getCode() == 200) {
            if (!StringUtils.isNullOrEmpty(model.getResult())) {
                if (UserAuthActivity.getSelectedIndex(activity) == 0) {
                    UserAuthActivity.setIdCardPath(activity, model.getResult());
                    if (!StringUtils.isNullOrEmpty(UserAuthActivity.getIdCardPath(activity))) {
                        ImageModel frontImageModel = new ImageModel(new UserAuthFrontUploadCallback(this));
                        frontImageModel.uploadImage(UserAuthActivity.getFileList(activity));
                    }
                } else if (UserAuthActivity.getSelectedIndex(activity) == 1) {
                    UserAuthActivity.setDrivingFrontPath(activity, model.getResult());
                    if (!StringUtils.isNullOrEmpty(UserAuthActivity.getDrivingFrontPath(activity))) {
                        ImageModel frontImageModel = new ImageModel(new UserAuthDrivingFrontUploadCallback(this));
                        frontImageModel.uploadImage(UserAuthActivity.getFileList(activity));
                    }
                } else if (UserAuthActivity.getSelectedIndex(activity) == 2) {
                    UserAuthActivity.setDrivingBackPath(activity, model.getResult());
                    if (!StringUtils.isNullOrEmpty(UserAuthActivity.getDrivingBackPath(activity))) {
                        ImageModel backImageModel = new ImageModel(new UserAuthLicenseUploadCallback(this));
                        backImageModel.uploadImage(UserAuthActivity.getFileList(activity));
                    }
                }
            }
        }
    }

    @Override
    public void onError(Response<String> response) {
        // Only the loading indicator is hidden on failure; stored paths and views are left as they
        // were.
        activity.hideLoading();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onProgress(Progress progress) {
    }
}
