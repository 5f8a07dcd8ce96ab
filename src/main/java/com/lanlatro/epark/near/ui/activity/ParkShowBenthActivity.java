/*
 * Displays one parking lot picture at full screen. initView reads the picture name and domain from
 * the Intent, builds a URL sized to the screen, and loads it with ImageLoader. A tap on the image
 * closes the activity.
 */
package com.lanlatro.epark.near.ui.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppUiUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 停车场图片大图：按屏幕尺寸加载停车场详情页的图片，点击图片关闭
 */
public class ParkShowBenthActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_show_benth;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车场图片", this, null);
        ImageView imageView = (ImageView) findViewById(R.id.iv_show_benth);
        imageView.setOnClickListener(this);
        // Both values come from the caller's Intent under these keys. If there is no picture, the
        // image stays empty but a tap still closes the screen.
        String picture = getIntent().getStringExtra("benthimg");
        String domainName = getIntent().getStringExtra("BENTH_IMG_DOMAIN_NAME");
        if (picture != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The screen's pixel width and height are passed as strings; a 1080x1920 screen, for
            // example, passes "1080" and "1920". domainName may be null and is forwarded
            // unchanged.
            String url = MajorEx.getParkPic(domainName, picture, String.valueOf(metrics.widthPixels), String.valueOf(metrics.heightPixels));
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
