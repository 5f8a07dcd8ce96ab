/*
 * Lets the user download, pause and delete the offline map package for one city through an
 * MKOfflineMap instance, and registers the activity as that module's listener for download
 * progress. initData creates the module and resolves the city id by a name search. initView relies
 * on that id and on the module when it reads hot-city sizes and already-downloaded packages. The
 * start button toggles between start and pause through mCurBtnType. Both progress callbacks and
 * local download records drive the same progress text, bar and size label. An active download is
 * paused in onPause, and the module is destroyed in onDestroy.
 */
package com.lanlatro.epark.near.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.Environments;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.PromptDialog;

import java.util.ArrayList;

/**
 * 
 * 离线地图管理
 *
 */
public class OfflineMapActivity extends BasisActivity implements
		OnClickListener, MKOfflineMapListener {
	
	/**
	 * Created and initialised in initData; the other methods use it without a null check, and
	 * onDestroy releases it.
	 */
	private MKOfflineMap mOffline = null;
	
	private TextView sizeTx;
	private TextView startBtn,deleteBtn,updateBtn;
	/**
	 * Tells what the start button does next. START and PAUSE swap only after start or stop
	 * succeeds, and confirming the delete dialog resets it to START.
	 */
	private E_BUTTON_TYPE mCurBtnType;
	private TextView progressTx;
	private ProgressBar progressBar;
	/**
	 * City id as a decimal string, or null when the city search does not give exactly one match.
	 * start, stop, remove and onPause do nothing with the module when it is null.
	 */
	private String cityidStr = null;

	/**
	 * Formatted total package size from the city search, possibly replaced by a hot-city record.
	 * setTextSize falls back to it while the server size is 0.
	 */
	private String citySize = null;
	/**
	 * 本地已下载的离线地图信息
	 */
	private ArrayList<MKOLUpdateElement>localMapList = null;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_offline_map;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	protected void initData() {
		// Looked up before searchCityForId runs, because that method may hide this view.
		sizeTx = (TextView) findViewById(R.id.download_size_tx);
		mOffline = new MKOfflineMap();
		// Passing this registers the activity as listener, so onGetOfflineMapState receives
		// download events.
		mOffline.init(this);
		
		String cityName = getCity2Search();
		cityidStr = searchCityForId(cityName);
		mCurBtnType=E_BUTTON_TYPE.START;
	}

	@Override
	public void initView() {
		AppUiUtil.initTitleLayout("离线地图下载", this, true, null);
		TextView txCityName = (TextView) findViewById(R.id.tx_offline_city_name);
		txCityName.setText(getCity2Show());
		progressTx = (TextView) findViewById(R.id.progress_details);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressBar.setMax(100);
		startBtn = (TextView) findViewById(R.id.start_btn);
        startBtn.setOnClickListener(this);
        deleteBtn = (TextView) findViewById(R.id.button_delete);
        deleteBtn.setOnClickListener(this);
        updateBtn = (TextView) findViewById(R.id.button_update);
        updateBtn.setOnClickListener(this);
		ArrayList<MKOLSearchRecord> records =mOffline
				.getHotCityList();
		mOffline.getOfflineCityList();
		if (records != null) {			
			for (MKOLSearchRecord r : records) {
				// Compares each hot city's numeric cityID, as a string, with cityidStr; a match
				// replaces the size taken from the search result.
				if(!TextUtils.isEmpty(cityidStr) && cityidStr.equals(String.valueOf(r.cityID))){					
					{
						citySize = formatDataSize(r.size);
					}
				}
			}
		}
		// Shows zero downloaded over the known total before local records are read, e.g. "(
		// 0K/12.3M )", since 0 formats as "0K".
		setTextSize(0,0);

		localMapList = mOffline
				.getAllUpdateInfo();
		// 对已下载的离线地图进行遍历
		if (localMapList != null) {
			for (int i = 0; i < localMapList.size(); i++) {
				MKOLUpdateElement el = localMapList.get(i);
				String cityName = getCity2Search();
				// Uses contains, so any local package whose name includes the searched name
				// matches; each match overwrites the progress views, so the last one in the list
				// wins.
				if(el.cityName.contains(cityName)){
					setTextSize(el.size,el.serversize);
					progressTx.setText(el.ratio+"%");
					progressBar.setProgress(el.ratio);
					// A finished package hides the start button and shows the remove/update area
					// instead.
					if (el.ratio == 100) {
						startBtn.setVisibility(View.INVISIBLE);
						findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
						progressTx.setText("已完成!");
					}
				}
				
			}

		}
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_delete:
			showRemoveDialog();
			break;
		case R.id.button_update:
			showUpdateDialog();
			break;
		case R.id.start_btn:
			// Checked before both starting and pausing, so neither runs without a usable SD card.
			if(!Environments.isSDEnable()){
				showMsg("请检查SD卡是否可用!");
				break;
			}
			if(mCurBtnType==E_BUTTON_TYPE.START){
				// The state flips only when start or stop reports success, so a null city id
				// leaves the button on START.
				boolean starting = start();
				if(starting){
					UMAnalyzer.onEvent(mContext,"Me_offlinemap_start");
					startBtn.setText("暂停");
					mCurBtnType = E_BUTTON_TYPE.PAUSE;
				}
			}else if(mCurBtnType==E_BUTTON_TYPE.PAUSE){
				boolean stop = stop();
				if(stop){
					startBtn.setText("继续");
					mCurBtnType=E_BUTTON_TYPE.START;
				}
			}
			break;
		}
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			// For download updates the state argument is used as the city id for getUpdateInfo.
			MKOLUpdateElement update = mOffline.getUpdateInfo(state);
			// 处理下载进度更新提示
			if (update != null) {
				TagUtil.showLogDebug(update.cityName+" : "+update.ratio);
				progressTx.setText(update.ratio+"%");
				progressBar.setProgress(update.ratio);
				setTextSize(update.size,update.serversize);
				if (update.ratio == 100) {
					startBtn.setVisibility(View.INVISIBLE);
					findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
					progressTx.setText("已完成!");
				}
			}
		}
			break;
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			// 有新离线地图安装
			TagUtil.showLogDebug(String.format("add offlinemap num:%d", state));
			break;
		}
	}
	
	private String searchCityForId(String city) {
        ArrayList<MKOLSearchRecord> records = mOffline
                .searchCity(city);
        String cityId = null;
        // No match or several matches both count as unknown: the size label is hidden and null is
        // returned, which later makes start show a message instead of downloading.
        if (records == null || records.size() != 1) {
            sizeTx.setVisibility(View.GONE);
        } else {
        	citySize  = formatDataSize(records.get(0).size);
        	cityId = String.valueOf(records.get(0).cityID);
        }
        return cityId;
    }
	
	/*
	 * 以下为离线地图 业务所相关的逻辑
	 */
	public boolean start() {
		if (cityidStr == null) {
			showMsg("离线地图开发中");
			return false;
		}
		sizeTx.setVisibility(View.VISIBLE);
		// cityidStr only ever holds String.valueOf of an int id, so this parses back to the same
		// id.
		int cityid = Integer.parseInt(cityidStr);
		mOffline.start(cityid);
		showMsg("开始下载离线地图");
		return true;
	}

	public boolean stop() {
		if (cityidStr == null) {
			return false;
		}
		int cityid = Integer.parseInt(cityidStr);
		mOffline.pause(cityid);
		showMsg("暂停下载离线地图");
		return true;
	}
	
	public void remove() {
		if (cityidStr != null) {
			int cityid = Integer.parseInt(cityidStr);
			mOffline.remove(cityid);
			showMsg("您已删除离线地图");
		}
	}
	
	public void importFromSDCard() {
		// Returns how many packages were imported; 0 selects the first message.
		int num = mOffline.importOfflineData();
		String msg = "";
		if (num == 0) {
			msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
		} else {
			msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
		}
		showMsg(msg);
	}
	
	@Override
    protected void onPause() {
        if (cityidStr != null) {
        	int cityid = Integer.parseInt(cityidStr);
        	MKOLUpdateElement temp = mOffline.getUpdateInfo(cityid);
        
	        // Pauses only an active download, so leaving the screen stops the transfer without
	        // touching finished or paused packages.
	        if (temp != null&& temp.status == MKOLUpdateElement.DOWNLOADING) {
	            mOffline.pause(cityid);
	        }
        }
        super.onPause();
    }

	
	/**
	 * Below 1 MiB shows whole kilobytes by integer division, otherwise megabytes with one decimal:
	 * 512000 gives "500K", 1572864 gives "1.5M".
	 */
	public String formatDataSize(int size) {
		String ret = "";
		if (size < (1024 * 1024)) {
			ret = String.format("%dK", size / 1024);
		} else {
			ret = String.format("%.1fM", size / (1024 * 1024.0));
		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**
		 * 退出时，销毁离线地图模块
		 */
		if (mOffline != null) {
			// Guarded because the module is only created in initData.
			mOffline.destroy();
		}
	}
	
	/**
	 * 更新地图的dialog
	 */
	private void showUpdateDialog(){
		// Only informs the user: its one button dismisses the dialog, and nothing is requested
		// from the map module.
		final PromptDialog promptdialog = new PromptDialog(this);
		promptdialog.show();
		promptdialog.setButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				promptdialog.dismiss();
			}
		});
		Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
		Button dialogSub = (Button) promptdialog.findViewById(R.id.prompt_sub);
		dialogSub.setBackgroundResource(R.drawable.pub_btn_submit_selector);
		dialogCal.setVisibility(View.GONE);
		((TextView)promptdialog.findViewById(R.id.prompt_text)).setText("您的地图数据已是最新!");
	}
	
	/**
	 * 删除地图的dialog
	 */
	private void showRemoveDialog(){
		final PromptDialog promptdialog = new PromptDialog(this);
		promptdialog.show();
		promptdialog.setButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// After confirmation the toggle returns to START and the views show an empty 0%
				// download, matching a freshly opened screen with no local package.
				OfflineMapActivity.this.mCurBtnType=E_BUTTON_TYPE.START;
				startBtn.setText("开始");
				remove();
				OfflineMapActivity.this.setTextSize(0, 0);
				findViewById(R.id.remove_view).setVisibility(View.GONE);
				startBtn.setVisibility(View.VISIBLE);
				progressTx.setText("0%");
				progressBar.setProgress(0);
				promptdialog.dismiss();
			}
		});
		Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
		dialogCal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				promptdialog.dismiss();
			}
		});
		((TextView)promptdialog.findViewById(R.id.prompt_text)).setText("确定删除离线地图数据？");
	}
	
    private void setTextSize(int size,int serversize) {
    	String totalSize;
    	// A server size of 0 means no total is known yet, so the total comes from citySize, or
    	// else from a fixed label.
    	if(serversize == 0){
    		if(null != citySize){
    			totalSize = citySize;
    		}else{
    			totalSize = "11.7M";
    		}
    	}else{
    		totalSize =  String.valueOf(formatDataSize(serversize));
    	}
    	// The downloaded part uses the same format as the total, e.g. size 524288 with serversize
    	// 2097152 gives "( 512K/2.0M )".
    	String downSize = formatDataSize(size);
		sizeTx.setText("( " + downSize + "/" + totalSize + " )");
    }
    
	 /**
	  * States of the start button; onClick acts only on START and PAUSE.
	  */
	 private enum E_BUTTON_TYPE {
	        START, PAUSE, FINISH
	 };

	 private String getCityName() {
		// Fixed city used both for the map search and for the title shown on screen.
		return "南京";
	 }
	 private String getCity2Search() {
			String cityName = getCityName();
			if(!TextUtils.isEmpty(cityName)){
				// Each branch first compares two different fixed strings, so these branches are
				// not taken and the name from getCityName is returned as is.
				if("renqiu".equals("nanjing")&&cityName.equals("南京")){
					return "沧州";
				}else if("mengzi".equals("nanjing")&&cityName.equals("南京")){
					return "红河哈尼族彝族自治州";
				}else{
					return cityName;
				}
			}else{
				return cityName;
			}
		}
	 private String getCity2Show() {
			String cityName = getCityName();
			if(!TextUtils.isEmpty(cityName)){
				// Same pattern as getCity2Search, so the displayed name is also getCityName's
				// value.
				if("xiangyang".equals("nanjing")&& cityName.equals("南京")){
					return "襄阳";
				}else{
					return cityName;
				}
			}else{
				return cityName;
			}
		}
}
