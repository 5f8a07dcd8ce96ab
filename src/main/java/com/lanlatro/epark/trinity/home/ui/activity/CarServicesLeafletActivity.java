/*
 * Shows one car-service entry, passed in the "data" extra, as a leaflet image with a titled header
 * and one button. initData reads the entry, and initView fills the title, button text and image
 * from it. The button opens ShareWebActivity with the entry's URL.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.util.AppUiUtil;

public class CarServicesLeafletActivity extends BasisActivity {

    @BindView(R.id.car_services_leaflet_progress)
    View mProgress;
    @BindView(R.id.car_services_leaflet_image)
    ImageView mImageView;
    @BindView(R.id.car_services_leaflet_btn)
    TextView mButton;

    /**
     * Set in initData and read by initView and the button click.
     */
    private ResCarServicesInfo mInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services_leaflet;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        mInfo = (ResCarServicesInfo) getIntent().getSerializableExtra("data");
        // With no entry, a message is shown and the activity is asked to finish.
        if (mInfo==null){
            showMsg("数据异常");
            finish();
        }
    }

    @Override
    public void initView() {
        String title = mInfo.getShowtitle();
        // Only a null title falls back to the default label; an empty title is kept as is.
        if (title==null) title = "车生活";
        AppUiUtil.initTitleLayout(title, this, null);
        // The progress view is hidden at once and is not shown again during image loading.
        mProgress.setVisibility(View.GONE);
        String picUrl = null;
        String leafletpath = mInfo.getLeafletpath();
        String leafletname = mInfo.getLeafletname();
        // Both leaflet path and name are needed to build a URL; otherwise Glider receives null.
        if (!TextUtils.isEmpty(leafletpath) && !TextUtils.isEmpty(leafletname)){
            picUrl = MajorEx.getCarServicesPic(leafletpath, leafletname);
        }
        String leafletBtn = mInfo.getButtonname();
        // A null or empty button name falls back to the default caption.
        mButton.setText(TextUtils.isEmpty(leafletBtn) ? "点击进入" : leafletBtn);
        Glider.with(mImageView, picUrl).into();
    }

    @OnClick(R.id.car_services_leaflet_btn)
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.car_services_leaflet_btn:
                toWeb(mInfo);
                break;
        }
    }

    private void toWeb(ResCarServicesInfo info) {
        if (info != null) {
            String url = info.getUrl();
            // Nothing happens when the entry has no URL. The show title fills two of
            // ShareWebActivity's arguments, next to the description and the entry itself.
            if (!TextUtils.isEmpty(url)) {
                ShareWebActivity.to(this, url, info.getShowtitle(), null, info.getShowtitle(), info.getDescription(), true, false, info);
            }
        }
    }
}
