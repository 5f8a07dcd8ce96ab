/*
 * Handles the reply to the upload that UserAuthImageCallback starts for slot 2, the driving back
 * image. A non-empty result URL shows a success notice and is loaded by Picasso into the
 * right-hand car image view. A stored drawable is shown if loading fails.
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

public class UserAuthLicenseUploadCallback implements ResultCallback<HttpResponse> {
    private final UserAuthImageCallback owner;

    public UserAuthLicenseUploadCallback(UserAuthImageCallback caller) {
        this.owner = caller;
    }

    @Override
    public void callback(HttpResponse response) {
        // Reaches the activity through the owning image callback, so a destroyed page returns
        // before any view is touched.
        if (owner.activity.isDestroy) return;

        owner.activity.hideLoading(); // 隐藏加载圈

        if (HttpHelper.isRequestAllowed(response)) {
            ImageModel model = JsonUtils.fromJson(response.body, ImageModel.class);
            if (!StringUtils.isNullOrEmpty(model.getResult())) {
                String imageUrl = model.getResult();
                UserAuthActivity.showToastNotice(owner.activity, "上传照片成功");
                Picasso.with(
                        owner.activity.context
                )
                        .load(imageUrl)
                        .error(R.mipmap.nj_jsz_right)
                        .into(UserAuthActivity.getIvUserCarRight(owner.activity));
            }
        }
    }
}
