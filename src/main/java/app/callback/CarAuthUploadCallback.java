/*
 * Handles the reply to a driver-licence photo upload. It hides the loading view. When the parsed
 * ImageModel carries a non-empty result, it stores that value as the activity's licence path,
 * toasts success and loads the image into authImage with Picasso.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.CarAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.squareup.picasso.Picasso;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

public class CarAuthUploadCallback implements ResultCallback<HttpResponse> {

    public final CarAuthActivity activity;

    public CarAuthUploadCallback(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) return;
        // Loading is hidden before the allow check so it also clears for failed replies, but not
        // once the activity is destroyed.
        activity.hideLoading();
        if (HttpHelper.isRequestAllowed(response)) {
            ImageModel model = JsonUtils.fromJson(response.body, ImageModel.class);
            if (!StringUtils.isNullOrEmpty(model.getResult())) {
                activity.driverLicensePath = model.getResult();
                activity.showToast("上传照片成功");
                // R.mipmap.driver_license is shown in authImage if loading the address fails.
                Picasso.with(activity.context).load(activity.driverLicensePath).error(R.mipmap.driver_license).into(activity.authImage);
            }
        }
    }
}
