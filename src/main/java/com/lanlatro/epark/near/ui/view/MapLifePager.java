/*
 * Builds the content view of a map popup for one car-life place and wires up its actions. The
 * owner calls getRootView (or initView) first, because initData and setListener use the views it
 * looks up. initData fills in the name, address and distance from the ResCarLifeDetailtInfo.
 * setListener opens the detail screen, a map view between the current location and the place, or
 * navigation. The current location is read from MapLifeFragment's static getLocationData when a
 * click happens, not stored here.
 */
package com.lanlatro.epark.near.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.fragment.MapLifeFragment;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.ui.activity.zz.CarLifeDetailActivity;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.MathsUtil;

/**
 * Description : 弹窗
 */
public class MapLifePager {

    private TextView parkName = null;

    private TextView tv_park_distance, tv_ralative_vacant; //停车场距离和地址
    private ImageView parkDetailBtn;

    private LinearLayout parkLookmap, parkNavegation;//看地图 开始导航

    protected TextView parkVacant, parkTotal, parkFirstCost;

    protected ResCarLifeDetailtInfo benthInfo;
    protected Activity mContext;

    /**
     * Passed to the detail screen as the "picUrl" extra; it stays null unless setPicUrl is called
     * before a click.
     */
    private String picUrl;

    private RelativeLayout pop_parckinfo_llay;

    /**
     * Cached root; initView inflates the layout only while this is null, so repeated calls return
     * the same view and keep the same child references.
     */
    private View view;

    public MapLifePager(Activity mContext, ResCarLifeDetailtInfo info) {
        this.mContext = mContext;
        this.benthInfo = info;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    protected View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.pop_map_life_view_new, null);
            parkName = (TextView) view.findViewById(R.id.tv_park_name);
            parkDetailBtn = (ImageView) view.findViewById(R.id.iv_park_detail);
            parkVacant = (TextView) view.findViewById(R.id.tv_park_vacant);
            parkTotal = (TextView) view.findViewById(R.id.tv_park_total);
            parkFirstCost = (TextView) view.findViewById(R.id.tv_park_firstcost);
            tv_park_distance = (TextView) view.findViewById(R.id.tv_park_distance);
            tv_ralative_vacant = (TextView) view.findViewById(R.id.tv_ralative_vacant);

            parkLookmap = (LinearLayout) view.findViewById(R.id.ll_benth_delookmap);
            parkNavegation = (LinearLayout) view.findViewById(R.id.ll_benth_destartnavegation);
            pop_parckinfo_llay = (RelativeLayout) view.findViewById(R.id.pop_parckinfo_llay);
        }

        return view;
    }

    public void initData() {

        setParking();

    }

    private void setParking() {
        String tempname = benthInfo.name;

        if (!TextUtils.isEmpty(tempname)) {
            // Names longer than 13 characters are cut to their first 13 and given "...", so a
            // 15-character name shows 13 characters plus the ellipsis; an empty or null name
            // leaves the text view unchanged.
            if (tempname.length() > 13) {
                tempname = tempname.substring(0, 13);
                parkName.setText(tempname + "...");
            } else {
                parkName.setText(tempname);
            }
        }
        tv_ralative_vacant.setText(benthInfo.address);

        String seationDistance;

        // Only distances above 1000 switch to kilometres: 2500 is shown as 2500 / 1000 formatted
        // with "km", while exactly 1000 is formatted as is with "m".
        if (benthInfo.getDistance() > 1000) {
            double kmdistance = benthInfo.getDistance() / 1000;
            seationDistance = MathsUtil.formatDistanceData("" + kmdistance) + "km";
        } else {
            seationDistance = MathsUtil.formatDistanceData("" + benthInfo.getDistance()) + "m";
        }

        tv_park_distance.setText(seationDistance);
    }

    public void setListener() {

        // The detail button and the whole info layout both open the same detail screen.
        parkDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDetailInfo();
            }
        });

        pop_parckinfo_llay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetailInfo();
            }
        });

        parkLookmap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GpointInfo start = new GpointInfo();
                start.mLat1 = MapLifeFragment.getLocationData().latitude;
                start.mLon1 = MapLifeFragment.getLocationData().longitude;
                GpointInfo end = new GpointInfo();
                // The place's coordinates are stored as strings; Double.parseDouble throws on a
                // null or non-numeric value, so the click fails if they are missing.
                end.mLat1 = Double.parseDouble(benthInfo.latitude);
                end.mLon1 = Double.parseDouble(benthInfo.longitude);
                MapViewActivity.to(mContext, start, end);
            }
        });

        parkNavegation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpointInfo info = new GpointInfo();
                info.mLat1 = MapLifeFragment.getLocationData().latitude;
                info.mLon1 = MapLifeFragment.getLocationData().longitude;
                // The navigation itself is done by startNavi, which builds its own coordinates.
                startNavi();
            }
        });


    }

    /**
     * 从当前位置导航到该地点
     */
    public void startNavi() {
        // The start is the fragment's last known location and the end is the place;
        // MapUtil.openNavigation receives both, with fixed start and end labels and the activity.
        LatLng start = new LatLng(MapLifeFragment.getLocationData().latitude, MapLifeFragment.getLocationData().longitude);
        LatLng end = new LatLng(Double.parseDouble(benthInfo.latitude), Double.parseDouble(benthInfo.longitude));
        MapUtil.openNavigation(start, end, "从这里开始", "到这里结束", mContext);
    }

    private void startDetailInfo() {
        Intent intent = new Intent(mContext, CarLifeDetailActivity.class);
        // The whole info object is sent as the "entity" extra, together with the picture URL.
        intent.putExtra("entity", benthInfo);
        intent.putExtra("picUrl", picUrl);
        mContext.startActivity(intent);
    }

    /**
     * Same as initView: it inflates on the first call and returns the cached view afterwards.
     */
    public View getRootView() {
        return initView();
    }

}
