/*
 * Handles an image-upload reply for a UserAuthImageCallback. It closes the loading spinner, and
 * when the server returns an image URL, confirms with a toast and loads the image into the
 * activity's car-left view with Picasso.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.squareup.picasso.Picasso;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

/**
 * Handles the driving-licence front upload (selected index 1) and shows it in the car-left image
 * view.
 */
public class UserAuthDrivingFrontUploadCallback implements ResultCallback<HttpResponse> {
    /**
     * The creating callback; its activity field supplies the destroyed flag, the context and the
     * target view.
     */
    private final UserAuthImageCallback owner;

    public UserAuthDrivingFrontUploadCallback(UserAuthImageCallback caller) {
        this.owner = caller;
    }

    @Override
    public void callback(HttpResponse response) {
        // A destroyed activity returns before hideLoading, so nothing on it is touched.
        if (owner.activity.isDestroy) return;

        // The spinner is hidden before the response check, so it also closes on failure.
        owner.activity.hideLoading(); // 隐藏加载圈

        if (HttpHelper.isRequestAllowed(response)) {
            // A rejected response skips parsing, so the view keeps whatever image it had.
            ImageModel model = JsonUtils.fromJson(response.body, ImageModel.class);
            // Only a non-empty returned URL updates the view.
            if (!StringUtils.isNullOrEmpty(model.getResult())) {
                String imageUrl = model.getResult();
                // The toast is shown before loading starts, so it appears even if the image later
                // fails and the fallback is shown.
                UserAuthActivity.showToastMessage(owner.activity, "上传照片成功");
                // Picasso loads in the background; if the URL fails to load, the nj_jsz_left
                // mipmap is shown in its place.
                Picasso.with(
                        owner.activity.context
                )
                        .load(imageUrl)
                        .error(R.mipmap.nj_jsz_left)
                        .into(UserAuthActivity.getIvUserCarLeft(owner.activity));
            }
        }
    }
}
