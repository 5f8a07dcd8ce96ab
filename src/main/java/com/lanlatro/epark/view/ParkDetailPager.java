/*
 * Builds the info card for one nearby parking site and handles its three tap targets: details,
 * navigation and route planning. The constructor inflates and binds the views in initView, then
 * fills them in initData from nearInfo. That order is required because initData writes to the
 * fields initView assigns. Subclasses can change the layout through getLayoutId, add bindings
 * through initView(View), add data through initData(NearInfo), and change the details destination
 * through onItemClick. All four hooks run from this constructor, before any subclass field
 * initializers.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.ui.activity.BerthChargeDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public abstract class ParkDetailPager implements View.OnClickListener{
	protected Activity mContext;
	protected NearInfo nearInfo;
	protected ImageView iv_near_icon;
	private TextView tv_near_address;
	private TextView tv_near_distance;
	protected TextView tv_near_parking_empty;
	protected TextView tv_near_parking_total;
	protected TextView tv_near_parking_empty_state;
	protected TextView tv_near_parking_total_state;

	/**
	 * Cached after the first inflation, so initView and getRootView both return the same view
	 * every time.
	 */
	private View view;
	
	public ParkDetailPager(Activity context, NearInfo nearInfo) {
		super();
		this.mContext = context;
		this.nearInfo = nearInfo;
		initView();
		initData();
	}

	@LayoutRes
	public int getLayoutId(){
		return R.layout.pop_park_info_view_new;
	}
	
	protected View initView() {
		if(view == null){
			view = View.inflate(mContext, getLayoutId(), null);
			view.findViewById(R.id.layout_near_info).setOnClickListener(this);
			view.findViewById(R.id.view_near_route).setOnClickListener(this);
			view.findViewById(R.id.view_near_gps).setOnClickListener(this);

			iv_near_icon = (ImageView) view.findViewById(R.id.iv_near_icon);
			tv_near_address = (TextView) view.findViewById(R.id.tv_near_address);
			tv_near_distance = (TextView) view.findViewById(R.id.tv_near_distance);
			tv_near_parking_empty = (TextView) view.findViewById(R.id.tv_near_parking_empty);
			tv_near_parking_total = (TextView) view.findViewById(R.id.tv_near_parking_total);

			tv_near_parking_empty_state = (TextView) view.findViewById(R.id.tv_near_parking_empty_state);
			tv_near_parking_total_state = (TextView) view.findViewById(R.id.tv_near_parking_total_state);
			// Runs once, right after the base bindings, so a subclass can look up extra views in
			// the same tree.
			initView(view);
		}
		return view;
	}

	protected void initView(View view){
	}
	
	protected void initData(){
		// parkRatio picks the icon: 0 or below shows the full icon. For example, 0.3 shows the
		// less icon only when isShowParkingLess is true, and otherwise the idle icon.
		double parkRatio = nearInfo.getParkRatio();
		// Types 1 and 2 label space counts, while type 3 uses pile-count labels with its own icon
		// set. Any other value leaves the labels and icon as the layout defines them.
		switch (nearInfo.getSystype()) {
			case 1:
				tv_near_parking_empty_state.setText("空车位：");
				tv_near_parking_total_state.setText("总车位：");

				if (parkRatio <= 0) {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_full);
				} else if (parkRatio < 0.5 && isShowParkingLess()) {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_less);
				} else {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_lb_ic_idle);
				}
				break;
			case 2:
				if ("zhuzhou".equals("nanjing")) {
					tv_near_parking_empty_state.setVisibility(View.GONE);
					this.tv_near_parking_empty.setVisibility(View.GONE);
				}
				tv_near_parking_empty_state.setText("空车位：");
				tv_near_parking_total_state.setText("总车位：");


				if (parkRatio <= 0) {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_full);
				} else if (parkRatio < 0.5 && isShowParkingLess()) {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_less);
				} else {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_tcc_ic_idle);
				}
				break;
			case 3:
				tv_near_parking_empty_state.setText("空桩数量：");
				tv_near_parking_total_state.setText("总桩数量：");
				if (parkRatio <= 0) {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_full);
				} else if (parkRatio < 0.5 && isShowParkingLess()) {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_less);
				} else {
					iv_near_icon.setImageResource(R.mipmap.nearby_map_card_cdz_ic_idle);
				}
				break;
		}

		String name = nearInfo.getName();
		// A null or empty name is shown as an empty string, and the same applies to rest and total
		// below.
		tv_near_address.setText(TextUtils.isEmpty(name) ? "" : name);

		String strDistance = nearInfo.getDistanceString();

		tv_near_distance.setText(strDistance);
		String rest = nearInfo.getRest();
		tv_near_parking_empty.setText(TextUtils.isEmpty(rest) ? "" : rest);
		String total = nearInfo.getTotal();
		tv_near_parking_total.setText(TextUtils.isEmpty(total) ? "" : total);
		// The subclass hook runs last, so an override sees every base view already filled.
		initData(nearInfo);
	}

	protected void initData(NearInfo info){
		//标识私营 代理
		if ("jingdezhen".equals("nanjing")){
			if ("1".equals(info.mantype)){
				view.findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
			}else {
				view.findViewById(R.id.ziyin).setVisibility(View.GONE);
			}
			if ("2".equals(info.mantype)){
				view.findViewById(R.id.daili).setVisibility(View.VISIBLE);
			}else {
				view.findViewById(R.id.daili).setVisibility(View.GONE);
			}
		}
	}

	private boolean isShowParkingLess(){
		return "xuzhou".equals("nanjing")
				|| "jingzhou".equals("nanjing")
				|| "yinan".equals("nanjing");
	}

	private void startNavi() {
		// The start point comes from the fragment's shared location data. The site's coordinates
		// must be numeric strings, or parseDouble throws.
		LatLng pt1 = new LatLng(ParkNearViewFragment.getLocationData().latitude, ParkNearViewFragment.getLocationData().longitude);
		LatLng pt2 = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
		MapUtil.openNavigation(pt1, pt2, "从这里开始", "到这里结束", mContext);
	}

	public View getRootView() {
		// Repeated calls return the same cached card view rather than inflating a new one.
		return initView();
	}

	@Override
	public void onClick(View view) {
		// One listener serves all three clickable views, so the click is dispatched on the view
		// id.
		switch (view.getId()) {
			case R.id.layout_near_info://详细信息
				onItemClick(mContext, nearInfo, view);
				break;
			
			case R.id.view_near_gps://导航
				GpointInfo gpointInfo = new GpointInfo();
				gpointInfo.mLat1 = ParkNearViewFragment.getLocationData().latitude;
				gpointInfo.mLon1 = ParkNearViewFragment.getLocationData().longitude;
				startNavi();
				UMAnalyzer.onEvent(mContext,"Nearby_navigate");	//导航
				break;
			case R.id.view_near_route://路线
				//终点/路线规划
				GpointInfo start = new GpointInfo();
				start.mLat1 = ParkNearViewFragment.getLocationData().latitude;
				start.mLon1 = ParkNearViewFragment.getLocationData().longitude;
				GpointInfo end = new GpointInfo();
				end.mLat1 = Double.parseDouble(nearInfo.getLatitude());
				end.mLon1 = Double.parseDouble(nearInfo.getLongitude());
				// Both points carry latitude in mLat1 and longitude in mLon1, the order
				// MapViewActivity receives them in.
				MapViewActivity.to(mContext, start, end);
				UMAnalyzer.onEvent(mContext,"Nearby_route");		//路线
				break;
		}
	}

	protected void onItemClick(Context context, NearInfo info, View view){
		// systype selects the detail screen, and the site is passed under the "data" key. Any
		// other type starts nothing, but the event below is still logged.
		if (info.getSystype() == 2){
			Intent intent = new Intent(context, ParkBerthDetailActivitySub.class);
			intent.putExtra("data", nearInfo);
			context.startActivity(intent);
		}else if (info.getSystype() == 1){
			Intent intent = new Intent(context, BerthRoadDetailsActivitySub.class);
			intent.putExtra("data", nearInfo);
			context.startActivity(intent);
		}else if (info.getSystype() == 3){
			Intent intent = new Intent(context, BerthChargeDetailsActivitySub.class);
			intent.putExtra("data", nearInfo);
			context.startActivity(intent);
		}
		// Logged on every call, whichever branch ran.
		UMAnalyzer.onEvent(mContext,"Nearby_detail");		//详情
	}
}
