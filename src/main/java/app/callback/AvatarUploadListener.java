/*
 * Receives the outcome of an upload started through HttpHelper for a UserInfoActivity. A
 * successful reply is parsed with Gson into an ImageModel. Only when its code is 200 and its
 * message is "SUCCESS" does it start a second upload of the activity's fileArrayList, whose reply
 * ImageUploadCallback handles.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.UserInfoActivity;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.lzy.okgo.model.Progress;

import app.http.response.HttpHelper;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

public class AvatarUploadListener implements HttpHelper.UploadCallback {
    public final UserInfoActivity activity;

    public AvatarUploadListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        String json = response.body();
        Gson parser = new Gson();
        ImageModel model = parser.fromJson(json, ImageModel.class);
        if (model.getCode() != 200 || !model.getMessage().equals("SUCCESS"))
            return;

        ImageModel imageModel = new ImageModel(new ImageUploadCallback(this));
        imageModel.uploadImage(activity.fileArrayList);
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
        // Hides the loading indicator when the upload reports it has finished, while the start,
        // progress and error hooks do nothing.
        activity.hideLoading();
    }
}
