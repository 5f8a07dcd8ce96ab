/*
 * Shows the user's avatar on its own screen. initView builds the head-picture URL from MajorEx,
 * adds the stored head-image time as a nowtime parameter, and has ImageLoader fetch it
 * asynchronously while a progress bar is shown. On success, the bitmap goes through
 * CameraBitmapUtils.getBigPic before display. On failure, a default head drawable is shown.
 * Tapping the surrounding layout closes the screen.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PhotoActivity extends BasisActivity implements View.OnClickListener {

    @BindView(R.id.iv_photo_show)
    ImageView mIvPhotShow;

    @BindView(R.id.pb_photo_show)
    ProgressBar mPbPhoto;

    @BindView(R.id.rl_photo_show)
    View mRlPhoto;


    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("头像", this, true, null);
        mRlPhoto.setOnClickListener(this);
        String headImgTime = SettingPreferences.getInstance().getHeadImgTime();

        // Whenever the stored time changes, this yields a different URL, and so a different cache
        // key in the loader.
        String imgUrl = MajorEx.getHeadPic() + "&nowtime=" + headImgTime;

        // loadImage has no target view, so the callbacks set the image themselves, and each one
        // null-checks the views before touching them.
        ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (mPbPhoto != null) {
                    mPbPhoto.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (mPbPhoto != null) {
                    mPbPhoto.setVisibility(View.GONE);
                }

                if (mIvPhotShow != null) {
                    mIvPhotShow.setImageResource(R.drawable.login_ic_head_portrait);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (mPbPhoto != null) {
                    mPbPhoto.setVisibility(View.GONE);
                }

                if (mIvPhotShow != null) {
                    // If getBigPic returns null, the image view keeps what it already showed, and
                    // the spinner is hidden anyway.
                    BitmapDrawable bDrawable = CameraBitmapUtils.getBigPic(loadedImage, PhotoActivity.this);
                    if (bDrawable != null) {
                        mIvPhotShow.setImageDrawable(bDrawable);
                    }
                }

            }

            // A cancelled load leaves the progress bar in whatever state it had.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Any click ends the activity, whatever view sent it; only mRlPhoto is registered as a
        // source.
        finish();
    }
}
