/*
 * Handles the server reply to one feedback image upload. The local path passed in at construction
 * is kept so that, when the reply carries a non-empty result URL, the local file can be shown in
 * the preview adapter while the returned URL is saved for submission.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.FeedbackOtherActivity;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

import java.io.File;

public class FeedbackImageUploadCallback implements ResultCallback<HttpResponse> {
    private final FeedbackOtherActivity activity;
    private final String imagePath;

    public FeedbackImageUploadCallback(FeedbackOtherActivity activity, String path) {
        this.activity = activity;
        this.imagePath = path;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;

        activity.hideLoading(); // 隐藏加载圈

        if (HttpHelper.isRequestAllowed(response)) {
            ImageModel model = JsonUtils.fromJson(response.body, ImageModel.class);
            if (!StringUtils.isNullOrEmpty(model.getResult())) {
                String imageUrl = model.getResult();
                // selectedFiles feeds the preview adapter and imagePaths holds the server URLs.
                // Each successful upload adds one entry to both lists, so they stay in step.
                activity.selectedFiles.add(new File(imagePath));
                activity.adapter.setImages(activity.selectedFiles);
                activity.imagePaths.add(imageUrl);
            }
        }
    }
}
