/*
 * Shows a car-life screen made of an image banner and a list of service entries, both filled from
 * data the presenter loads after initReq sends reqCarLifeShowList. showBannerList and
 * showServicesList copy incoming data into the activity's own lists, which the banner and
 * CarServicesAdapter read, and they toggle visibility. Empty input hides the banner, or swaps the
 * list for the no-data view. A tap on a banner slide or a list row goes through toLeaflet, which
 * reports the click and opens CarServicesLeafletActivity with that entry.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.home.adapter.CarServicesAdapter;
import com.lanlatro.epark.trinity.home.interfaces.CarServicesContract;
import com.lanlatro.epark.trinity.home.model.CarServicesModel;
import com.lanlatro.epark.trinity.home.presenter.CarServicesPresenter;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarServicesActivity extends BasisActivity<CarServicesPresenter> implements CarServicesContract.IViewSub,
        OnBannerListener, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.car_services_banner)
    Banner mBanner;
    @BindView(R.id.car_services_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.car_services_no_data)
    ListNoDataView mNoDataView;

    private CarServicesAdapter mAdapter;
    private ImageLoader mImageLoader;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    private List<ResCarServicesInfo> mServiceList = new ArrayList<>();
    /**
     * Holds the banner's items so that a banner click position maps back to an entry.
     */
    private List<ResCarServicesInfo> mBannerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarServicesPresenter(this, this, new CarServicesModel());
    }

    @Override
    public void initReq() {
        super.initReq();
        mPresenter.reqCarLifeShowList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车生活", this, null);
        mRecyclerView.setNestedScrollingEnabled(false);
        // All three views start hidden until the presenter delivers data or the base class reports
        // none.
        mBanner.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        // Registers the view with the base class; hasNoDataCallback below makes it visible.
        setNoDataView(mNoDataView);
        mAdapter = new CarServicesAdapter(this, mServiceList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showBannerList(List<ResCarServicesInfo> bannerList) {
        // Cleared first, so a null or empty response also empties mBannerList, while the banner
        // itself is only hidden.
        mBannerList.clear();
        if (bannerList==null || bannerList.isEmpty()){
            mBanner.setVisibility(View.GONE);
            return;
        }
        // The loader is built once and reused on later refreshes.
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The colour background is set before any image request, and it is all that
                    // happens when the path is not a ResCarServicesInfo.
                    imageView.setBackgroundResource(R.color.background_05);
                    if (path instanceof ResCarServicesInfo){
                        ResCarServicesInfo info = (ResCarServicesInfo) path;
                        String picUrl = null;
                        String photopath = info.getPhotopath();
                        String photoname = info.getPhotoname();
                        // A URL is built only when both photo path and name are non-empty;
                        // otherwise Glider receives null.
                        if (!TextUtils.isEmpty(photopath) && !TextUtils.isEmpty(photoname)){
                            picUrl = MajorEx.getCarServicesPic(photopath, photoname);
                        }
                        Glider.with(imageView, picUrl)
                            .centerCrop()
                            .into();
                    }
                }
            };
        }
        mBannerList.addAll(bannerList);
        mBanner.setVisibility(View.VISIBLE);
        // Slides advance every 3000 ms, and clicks come back to OnBannerClick with the slide's
        // position.
        mBanner.setImages(mBannerList)
            .setDelayTime(3000)
            .setImageLoader(mImageLoader)
            .setOnBannerListener(this)
            .start();
    }

    @Override
    public void showServicesList(List<ResCarServicesInfo> serviceList) {
        mServiceList.clear();
        // Null or empty input shows the no-data view in place of the list.
        if (serviceList==null || serviceList.isEmpty()){
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }else {
            mServiceList.addAll(serviceList);
            mAdapter.notifyDataSetChanged();
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        toLeaflet(mBannerList, position);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        toLeaflet(mServiceList, position);
    }

    private void toLeaflet(List<ResCarServicesInfo> list, int position) {
        // Ignores positions past the end of the list: with 3 items, position 3 does nothing, while
        // 0 to 2 open a leaflet.
        if (list.size() > position) {
            ResCarServicesInfo info = list.get(position);
            if (info != null) {
                // Requests the click-rate update with the entry's id, then passes the entry under
                // the key "data", which CarServicesLeafletActivity reads back.
                mPresenter.reqUpdateClickRate(info.getId());
                Intent intent = new Intent(this, CarServicesLeafletActivity.class);
                intent.putExtra("data", info);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void hasNoDataCallback() {
        // After the base handling, hides the list and shows the no-data view.
        super.hasNoDataCallback();
        mRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }
}
