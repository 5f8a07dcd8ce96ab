/*
 * Handles the reply to the image upload that AvatarUploadListener starts, reaching the
 * UserInfoActivity through that listener. The loading indicator is hidden before the reply is
 * checked. An accepted reply with a non-empty result path shows a toast, stores the path as the
 * activity's avatarPath and as the app alias, and loads it with Picasso into the avatar view,
 * shaped by CircleTransformation.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.squareup.picasso.Picasso;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.ui.listener2.CircleTransformation;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

public class ImageUploadCallback implements ResultCallback<HttpResponse> {
    public final AvatarUploadListener holder;

    public ImageUploadCallback(AvatarUploadListener holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        if (holder.activity.isDestroy)
            return;

        holder.activity.hideLoading();

        // 成功上传图片
        if (HttpHelper.isRequestAllowed(response)) {
            ImageModel imageModel = JsonUtils.fromJson(response.body, ImageModel.class);

            if (!StringUtils.isNullOrEmpty(imageModel.getResult())) {
                holder.activity.showToast("\u56fe\u7247\u4e0a\u4f20\u6210\u529f");
                holder.activity.avatarPath = imageModel.getResult();
                AppContext.getInstance().setAlias(holder.activity.avatarPath);
                // If loading fails, the mine_home_ic_car_nj mipmap is shown instead.
                Picasso.with(holder.activity.context).load(holder.activity.avatarPath).transform(new CircleTransformation()).error(R.mipmap.mine_home_ic_car_nj).into(holder.activity.ivUserInfo);
            }
        }
    }
}
