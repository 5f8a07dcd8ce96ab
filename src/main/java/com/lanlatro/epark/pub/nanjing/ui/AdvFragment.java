/*
 * Shows a list of ads as an auto-turning image banner. getInstance packs the ad list and ad type
 * into the arguments, and onAttach copies them into fields. createContentView inflates the layout
 * and finds the banner, and onActivityCreated fills it through setupBanner, so the arguments must
 * be set before attach and the view created before activity creation. The banner turns while
 * resumed and stops in onStop. BannerHolder builds and binds one page per ad, loading its photo
 * and attaching a click listener.
 */
package com.lanlatro.epark.pub.nanjing.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.enums.AdvType;
import com.lanlatro.epark.pub.nanjing.model.AdvModel;

import app.ui.listener2.AdvClickListener;
import app.ui.listener2.AdvItemFactory;

import app.image.ImageLoader;
import app.util2.StringUtils;

import foundation.base.fragment.BaseFragment;
import foundation.widget.convenientbanner.ConvenientBanner;

import java.util.ArrayList;

/** 显示广告轮播图 */
public class AdvFragment extends BaseFragment {

    public        View                 rootView;
    public        ConvenientBanner     bannerView;
    public        AdvType              advType;    // 广告类型
    public        ArrayList<AdvModel> advList; // 广告集合
    public        int                  position;   // 序号

    /** 以广告集合和广告类型创建，onAttach 读取这些参数 */
    public static AdvFragment getInstance(ArrayList<AdvModel> advs, AdvType advType) {
        AdvFragment fragment = new AdvFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("advs", advs);
        arguments.putSerializable("advType", advType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View createContentView() {
        rootView = inflate2(R.layout.fragment_adv);
        bannerView = (ConvenientBanner) rootView.findViewById(R.id.convenientBanner);
        return rootView;
    }

    public void showTopAdvs() {
        if (advList != null && advType == AdvType.首页顶部) {
            setupBanner(advList);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Top-of-home ads go through showTopAdvs, which also requires a non-null list. Every other
        // type calls setupBanner directly, which itself returns on null.
        if (advType == AdvType.首页顶部) {
            showTopAdvs();
        } else {
            setupBanner(advList);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            advList = (ArrayList<AdvModel>) getArguments().getSerializable("advs");
            advType = (AdvType) getArguments().getSerializable("advType");
            // getInstance never stores "position", so this reads the Bundle default 0 unless the
            // arguments are filled elsewhere.
            position = getArguments().getInt("position");
        }
    }

    @Override
    public void onResume() {
        // Relies on bannerView from createContentView; the banner advances a page every 3000 ms
        // until onStop.
        super.onResume();
        // 开始自动翻页
        bannerView.startTurning(3000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止翻页
        bannerView.stopTurning();
    }

    public final void setupBanner(ArrayList<AdvModel> advs) {
        if (advs == null) return;
        bannerView
                .setPages(new AdvItemFactory(this), advs)
                .setPageIndicator(new int[]{R.drawable.point_gray, R.drawable.point_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Looping is enabled only with two or more ads; a single ad, for example, stays on one
        // page with no wraparound.
        bannerView.setCanLoop(advs.size() > 1);
    }

    public class BannerHolder implements app.banner.pager.BannerHolder<AdvModel> {
        public ImageView imageView;
        public final AdvFragment outer = AdvFragment.this;

        @Override
        public View createView(Context context) {
            // 指定布局ID，初始化图片控件
            View v = inflate2(R.layout.adv_image);
            imageView = (ImageView) v.findViewById(R.id.glide_image);
            return v;
        }

        @Override
        public void bindView(Context context, int position, AdvModel data) {
            if (data != null && advType == AdvType.首页顶部) {
                // A null or empty photokey is passed as an empty string, with banner_default as
                // the second argument to load.
                ImageLoader.with(imageView).load(
                        StringUtils.isNullOrEmpty(data.photokey) ? "" : data.photokey,
                        R.mipmap.banner_default);
            } else {
                ImageLoader.with(imageView).load(
                        StringUtils.isNullOrEmpty(data.photokey) ? "" : data.photokey,
                        R.mipmap.banner_default);
            }
            imageView.setOnClickListener(new AdvClickListener(this, data));
        }
    }
}
