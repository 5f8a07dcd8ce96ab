/*
 * Handles the reply to the upload that UserAuthImageCallback starts for slot 0. A non-empty result
 * URL hides the view from getIvAuthUser, shows a success tip and loads the URL into the user-auth
 * image view. A stored drawable is shown instead if loading fails.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.squareup.picasso.Picasso;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

public class UserAuthFrontUploadCallback implements ResultCallback<HttpResponse> {
    private final UserAuthImageCallback owner;

    public UserAuthFrontUploadCallback(UserAuthImageCallback caller) {
        this.owner = caller;
    }

    @Override
    public void callback(HttpResponse response) {
        // The activity comes through the owning UserAuthImageCallback, which holds it in a public
        // field.
        if (owner.activity.isDestroy) return;

        owner.activity.hideLoading(); // 隐藏加载圈

        if (HttpHelper.isRequestAllowed(response)) {
            ImageModel model = JsonUtils.fromJson(response.body, ImageModel.class);
            // An empty or missing result leaves every view unchanged, although loading was already
            // hidden.
            if (!StringUtils.isNullOrEmpty(model.getResult())) {
                String imageUrl = model.getResult();
                UserAuthActivity.getIvAuthUser(owner.activity).setVisibility(View.GONE);
                UserAuthActivity.showToastTip(owner.activity, "上传照片成功");
                Picasso.with(
                        owner.activity.context
                )
                        .load(imageUrl)
                        .error(R.mipmap.nj_bdcp_sfz)
                        .into(UserAuthActivity.getIvUserAuth(owner.activity));
            }
        }
    }
}
