/*
 * Handles the server reply to a feedback image upload and records the image on the feedback
 * screen. A reply is ignored once the fragment is destroyed; otherwise the progress indicator is
 * closed whatever the outcome. Only a permitted reply whose parsed ImageModel carries a non-empty
 * result adds anything: the local file goes into the fragment's image list and the adapter, and
 * the returned URL goes into its path list.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

import java.io.File;

/**
 *  建议与反馈界面：图像选择列表：添加图像上传回调
 */

public class FeedbackImageUploadCallback implements ResultCallback<HttpResponse> {

    public final FeedbackFragment feedbackFragment;
    public final String imagePath;

    public FeedbackImageUploadCallback(FeedbackFragment feedbackFragment,String imagePath){
        this.feedbackFragment = feedbackFragment;
        this.imagePath = imagePath;
    }

    @Override
    public void callback(HttpResponse response) {
        // Stops before touching views or lists of a fragment that has already been destroyed.
        if (feedbackFragment.destroyed){
            return;
        }
        // Progress is closed before the result is checked, so a failed upload also ends the
        // spinner.
        feedbackFragment.cancelProgress();
        if (HttpHelper.isRequestAllowed(response)){
            ImageModel imageModel = JsonUtils.fromJson(response.body, ImageModel.class);
            if (!StringUtils.isNullOrEmpty(imageModel.getResult())){
                String imageUrl = imageModel.getResult();
                // The local file and the server URL are appended together, and only on success, so
                // a failed upload leaves both lists unchanged.
                feedbackFragment.imageFiles.add(new File(imagePath));
                feedbackFragment.imageAdapter.setImages(feedbackFragment.imageFiles);

                feedbackFragment.imagePaths.add(imageUrl);
            }
        }
    }
}
