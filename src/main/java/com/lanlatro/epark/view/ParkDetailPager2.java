/*
 * Builds and fills a popup card for one nearby place described by a NearInfo, choosing a parking
 * layout or a charging layout by its systype. initView inflates the card once and caches its child
 * views; initData and setListener read those cached fields, so initView (or getRootView) must run
 * first. initData calls setViewShow, which both sets visibility and reports whether the place is a
 * car park or roadside spot, then fills the matching fields. Click handlers open a detail screen,
 * a map view from the current location to the place, or external navigation.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;

/**
 * Abstract, so a subclass is what gets created; it can reuse the protected views and NearInfo and
 * override setVacantTotalData.
 */
public abstract class ParkDetailPager2 {
	protected Activity mContext;
	protected NearInfo nearInfo;
	/**
	 * Stored and returned through getNumber and setNumber only; nothing else in this class reads
	 * it.
	 */
	private int mNumber;
	private View view;
	private ImageView parkDetailBtn;
	private TextView parkName = null, parkHours;
	protected TextView parkVacant, parkTotal;
	private TextView parkVacantLabel;
	private LinearLayout parkLookmap, parkNavegation;
	protected TextView parkFirstCost;
	private TextView parkRelativeCost;
	private TextView tv_park_distance, tv_park_vacant, tv_relative_price, tv_park_firstcost, tv_charge_count, tv_charge_allcount, tv_charger_address, tv_charge_name, tv_charger_distance;
	private RelativeLayout pop_charge_llay;
	private View pop_parckinfo_llay;
	private TextView  tv_ralative_vacant;
	private ImageView mApprove;

	/**
	 * systype codes: 1 selects the car park layout and the ParkBerthDetailActivitySub detail
	 * screen, 2 the roadside layout; setViewShow also handles 3, the charging layout, by a
	 * literal.
	 */
	private final int PARKING = 1;
	private final int RAOD = 2;
	
	public ParkDetailPager2(Activity context, NearInfo nearInfo) {
		this.mContext = context;
		this.nearInfo = nearInfo;
	}

	public int getNumber() {
		return mNumber;
	}

	public void setNumber(int number) {
		this.mNumber = number;
	}
	/** 初始化区域*/
	protected View initView() {
		// One-time inflation: later calls return the same view without binding again, so
		// getRootView, initData and setListener all work on the one card.
		if (view == null) {
			// 停车场
			view = View.inflate(mContext, R.layout.pop_parkinfo_view_new2, null);
			parkName = (TextView) view.findViewById(R.id.tv_park_name);
			parkDetailBtn = (ImageView) view.findViewById(R.id.iv_park_detail);
			// Several ids are bound twice (tv_park_vacant, tv_ralative_vacant, tv_park_firstcost,
			// tv_relative_price), so parkVacant and tv_park_vacant, for example, are the same
			// TextView and a visibility change through one shows in the other.
			parkVacant = (TextView) view.findViewById(R.id.tv_park_vacant); // 空闲车位
			parkTotal = (TextView) view.findViewById(R.id.tv_park_total); // 总车位
			parkVacantLabel = (TextView) view.findViewById(R.id.tv_ralative_vacant); // 车位数
			parkFirstCost = (TextView) view.findViewById(R.id.tv_park_firstcost); // 首日
			parkRelativeCost = (TextView) view.findViewById(R.id.tv_relative_price); // 时价
			parkHours = (TextView) view.findViewById(R.id.tv_relative_hours);
			tv_ralative_vacant = (TextView) view.findViewById(R.id.tv_ralative_vacant);
			tv_park_vacant = (TextView) view.findViewById(R.id.tv_park_vacant); // 空闲车位
			tv_relative_price = (TextView) view.findViewById(R.id.tv_relative_price); // 时价
			tv_park_firstcost = (TextView) view.findViewById(R.id.tv_park_firstcost); // 首日
			tv_park_distance = (TextView) view.findViewById(R.id.tv_park_distance); // 离当前距离
			
			// 充电桩
			tv_charge_count = (TextView) view.findViewById(R.id.tv_charge_count); // 可用数量
			tv_charge_allcount = (TextView) view.findViewById(R.id.tv_charge_allcount); // 总数
			tv_charger_address = (TextView) view.findViewById(R.id.tv_charger_address); // 地址
			tv_charge_name = (TextView) view.findViewById(R.id.tv_charge_name); // 名称
			tv_charger_distance = (TextView) view.findViewById(R.id.tv_charge_distance); // 离当前距离
			
			// 公共
			parkLookmap = (LinearLayout) view.findViewById(R.id.ll_benth_delookmap);
			parkNavegation = (LinearLayout) view.findViewById(R.id.ll_benth_destartnavegation);
			pop_parckinfo_llay = view.findViewById(R.id.pop_parckinfo_llay);
			pop_charge_llay = (RelativeLayout) view.findViewById(R.id.pop_charge_llay);
		}
		return view;
	}
	
	/** 初始化填充数据*/
	public void initData() {
		// setViewShow runs first because it both adjusts visibility and picks the branch: systype
		// 1 or 2 fills parking data, while 3 or any other value goes to setCharging.
		if (setViewShow()) {
			setParking();
		} else {
			setCharging();
		}
	}
	
	/** 填充充电站数据*/
	private void setCharging() {
		String tempname = nearInfo.getName();
		if (!TextUtils.isEmpty(tempname)) {
			// Names over 13 characters are cut to 13 and given an ellipsis, e.g. a 16-character
			// name shows its first 13 characters plus "..."; a null or empty name leaves the
			// previous text in place.
			if(tempname.length() > 13) {
				tempname = tempname.substring(0, 13);
				tv_charge_name.setText(tempname + "...");
			} else {
				tv_charge_name.setText(tempname);
			}
		}
		String seationDistance = nearInfo.getDistanceString();
		tv_charger_distance.setText(seationDistance);
		
		// Available and total counts are passed straight through from NearInfo as text.
		tv_charge_count.setText(nearInfo.getRest());
		tv_charge_allcount.setText(nearInfo.getTotal());
		
		setVacantAndTotal();
		view.findViewById(R.id.view_empty).setVisibility(View.GONE);
		// Converts 2dp to pixels through DataFormatUtil and applies it as parkName's top margin,
		// even though setViewShow hides parkName for systype 3.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parkName.getLayoutParams();
		params.topMargin = DataFormatUtil.setDip2px(mContext, 2);
		parkName.setLayoutParams(params);
	}

	/** 填充停车场数据*/
	private void setParking() {
		String tempname = nearInfo.getName();
		if (!TextUtils.isEmpty(tempname)) {
			//停车场名
			if(tempname.length() > 13) {
				tempname = tempname.substring(0, 13);
				parkName.setText(tempname + "...");
			} else {
				parkName.setText(tempname+"");
			}
		}

		String seationDistance = nearInfo.getDistanceString();
		tv_park_distance.setText(seationDistance);
		
		//空闲车位，总车位
		setVacantAndTotal();

		// A non-empty total is shown in parkFirstCost and the remaining count in parkVacant; with
		// no total, the cost and hours views are hidden instead.
		if (!TextUtils.isEmpty(nearInfo.getTotal())) {
			parkFirstCost.setText(nearInfo.getTotal());
			// 停车场空闲车位控制
			if (nearInfo.getSystype()==1) {
				String rest = nearInfo.getRest();
				parkVacant.setText(rest);
				showVacantTips(true);
			} else {
				parkVacant.setText(nearInfo.getRest());
				showVacantTips(false);
			}
			setVacantTotalData();
			parkHours.setVisibility(View.GONE);
		} else {
			parkFirstCost.setVisibility(View.GONE);;
			parkRelativeCost.setVisibility(View.GONE);
			parkHours.setVisibility(View.GONE);
			showVacantTips(false);
		}
		// 时价和车位数都未显示时，调整名称的上边距
		if(!parkRelativeCost.isShown() && !parkVacantLabel.isShown()) {
			view.findViewById(R.id.view_empty).setVisibility(View.GONE);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parkName.getLayoutParams();
			params.topMargin = DataFormatUtil.setDip2px(mContext, 37);
			parkName.setLayoutParams(params);
		}
	}

	private void showVacantTips(boolean isRealTime) {

	}
	
	/** 设置该view的布局(停车场 或两者)，返回是否为停车场或路边停车*/
	private boolean setViewShow() {
		boolean isPark = false;
		switch (nearInfo.getSystype()) {
		case PARKING: // 停车场
			tv_park_vacant.setVisibility(View.VISIBLE);
			tv_ralative_vacant.setVisibility(View.VISIBLE);
			setVisi();
			isPark = true;
			break;
		case RAOD: // 路边停车
			if("zhuzhou".equals("nanjing")) {
				tv_park_vacant.setVisibility(View.GONE);
				tv_ralative_vacant.setVisibility(View.GONE);
			}
			setVisi();
			isPark = true;
			break;
		// Charging layout: shows the charging container and hides the parking name, counts, prices
		// and distance.
		case 3:
			pop_charge_llay.setVisibility(View.VISIBLE);
			parkName.setVisibility(View.GONE);
			tv_ralative_vacant.setVisibility(View.GONE);
			tv_park_vacant.setVisibility(View.GONE);
			tv_relative_price.setVisibility(View.GONE);
			tv_park_firstcost.setVisibility(View.GONE);
			tv_park_distance.setVisibility(View.GONE);
			break;
		}
		return isPark;
	}
	
	/**
	 * Shared by types 1 and 2: hides the charging container and shows the parking name, price,
	 * first-cost and distance views.
	 */
	private void setVisi() {
		pop_charge_llay.setVisibility(View.GONE);
		parkName.setVisibility(View.VISIBLE);
		tv_relative_price.setVisibility(View.VISIBLE);
		tv_park_firstcost.setVisibility(View.VISIBLE);
		tv_park_distance.setVisibility(View.VISIBLE);
	}
	/**
	 * Empty here and protected, so a subclass can add vacancy and total details; setParking calls
	 * it only when the total is non-empty.
	 */
	protected void setVacantTotalData() {

	}
	private void setVacantAndTotal() {
		// Clears the total label on every fill, for parking and charging alike.
		parkTotal.setText("");
	}

	public void setListener() {
		// The detail button and the whole info container share one rule: only types 1 and 2 open a
		// detail screen; for other types the click only re-runs setViewShow.
		parkDetailBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (setViewShow()) {
					startDetailInfo();
				}
			}
		});
		
		pop_parckinfo_llay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (setViewShow()) {
					startDetailInfo();
				}
			}
		});
		
		// 查看地图
		parkLookmap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GpointInfo start = new GpointInfo();
				// Start is the location held by ParkNearViewFragment; end coordinates are parsed
				// from NearInfo strings, so a null or non-numeric latitude or longitude throws
				// from Double.parseDouble before MapViewActivity opens.
				start.mLat1 = ParkNearViewFragment.getLocationData().latitude;
				start.mLon1 = ParkNearViewFragment.getLocationData().longitude;
				GpointInfo end = new GpointInfo();
				end.mLat1 = Double.parseDouble(nearInfo.getLatitude());
				end.mLon1 = Double.parseDouble(nearInfo.getLongitude());
				MapViewActivity.to(mContext, start, end);
			}
		});

		// 开启导航
		parkNavegation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GpointInfo start = new GpointInfo();
				start.mLat1 = ParkNearViewFragment.getLocationData().latitude;
				start.mLon1 = ParkNearViewFragment.getLocationData().longitude;
				startNavi();
			}
		});

	}
	
	//根据传过来的经纬度和当前的经纬度来指引导航
	public void startNavi() {
		// Builds Baidu LatLng points from the current location and the place, then hands them with
		// start and end labels to MapUtil.openNavigation; the same parsing rules as the map button
		// apply.
		LatLng pt1 = new LatLng(ParkNearViewFragment.getLocationData().latitude, ParkNearViewFragment.getLocationData().longitude);
		LatLng pt2 = new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
		MapUtil.openNavigation(pt1,pt2,"从这里开始","到这里结束",mContext);
	}
	
	//详情界面传递数据
	private void startDetailInfo() {
		
			Intent intent;
			//跳转分类
			if(nearInfo.getSystype() == PARKING) {
				intent = new Intent(mContext, ParkBerthDetailActivitySub.class);
			} else {
				intent = new Intent(mContext, BerthRoadDetailsActivitySub.class);
			}
			intent.putExtra("data", nearInfo);
			mContext.startActivity(intent);
		
	}

	/**
	 * Same as initView, so calling it first is enough to create the views the other methods need.
	 */
	public View getRootView() {
		return initView();
	}

}
