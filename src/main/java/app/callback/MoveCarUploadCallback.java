/*
 * Handles the reply to a move-car photo upload. A non-empty result URL is stored on the activity
 * as its image path, a success toast is shown, and Picasso loads that URL into the add-picture
 * view.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.squareup.picasso.Picasso;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

public class MoveCarUploadCallback implements ResultCallback<HttpResponse> {
    private final MoveCarActivity activity;

    public MoveCarUploadCallback(MoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        // Hidden before the reply is checked, so the spinner also goes away when the upload fails.
        activity.hideLoading(); // 隐藏加载圈

        if (HttpHelper.isRequestAllowed(response)) {
            ImageModel model = JsonUtils.fromJson(response.body, ImageModel.class);
            if (!StringUtils.isNullOrEmpty(model.getResult())) {
                MoveCarActivity.setImagePath(activity, model.getResult());
                activity.showToast("上传照片成功");
                // 设置到图片上
                Picasso.with(activity.context)
                        .load(MoveCarActivity.getImagePath(activity))
                        .into(MoveCarActivity.getAddPicView(activity));
            }
        }
    }
}
