/*
 * Screen for picking the city the app works in: the header shows the located city and a grid shows
 * the cities the presenter supplies. Either choice is saved to CitySelectHelper before the screen
 * finishes. initData reads the intent flags, registers for bus events and runs the
 * location-permission check. initView binds the views, shows the saved selection and asks the
 * presenter for the list, which comes back through setCurrentAdapter. Locating runs between
 * onResume and onPause, and a delayed task ends each attempt. A denied permission sets the failure
 * text and opens a dialog that leads to the app settings.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.CitySelectionAdapter;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.interfaces.SelectCityContract;
import com.lanlatro.epark.parking.model.CityListModel;
import com.lanlatro.epark.parking.presenter.SelectCityPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 选择城市页面
 */
@RuntimePermissions
public class SelectCityActivity extends BasisActivity<SelectCityPresenter> implements SelectCityContract.View {
    /**
     * Intent extra key for a boolean read into isClick; a missing extra gives false.
     */
    public final static String CITY_TYPE_CLICK = "click";
    /**
     * Intent extra key for a boolean read into isFromRegist; a missing extra gives false.
     */
    public static final String OPEN_FROMREGIST = "from";
    /**
     * Shows the located city or a status text, and a tap on it acts on whatever text it holds at
     * that moment.
     */
    TextView tvCityCurrent;
    GridView gvSelectCity;
    /**
     * Built on first need by findGPS and reused by later calls.
     */
    DialogGPS dialogGPS;
    private CitySelectionAdapter cityAdapter;
    private LinearLayout llay_selected;
    private TextView tv_seleted;
    /**
     * Backing list for the grid; setCurrentAdapter replaces it, and item clicks index into the
     * list it holds when the tap happens.
     */
    List<SelectCityEntity> cityList;
    private SelectCityEntity currentCity;
    public boolean isClick;
    public boolean isFromRegist;
    /**
     * Ends a location attempt after the delay set in startLoc: the header falls back to CITY when
     * that is non-empty, else to the failure text, and locating stops.
     */
    private final Runnable locTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(CITY))
                tvCityCurrent.setText(getString(R.string.current_location_fail));
            else
                tvCityCurrent.setText(CITY);
            LocationHelper.getInstance().stopLoc();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SelectCityPresenter(mContext, SelectCityActivity.this, new CityListModel());
    }

    @Override
    public void initData() {
        isClick = getIntent().getBooleanExtra(SelectCityActivity.CITY_TYPE_CLICK, false);
        isFromRegist = getIntent().getBooleanExtra(OPEN_FROMREGIST, false);
        cityList = new ArrayList<>();
        currentCity = CitySelectHelper.getDefault().entityOfcity;
        initRxbus();
        // Starts locating at once when the permission is already granted; otherwise the dispatcher
        // asks first.
        SelectCityActivityPermissionsDispatcher.getPermissionWithCheck(SelectCityActivity.this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText("选择城市");
        tvCityCurrent = (TextView) findViewById(R.id.tv_city_current);
        gvSelectCity = (GridView) findViewById(R.id.gv_select_city);
        findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        currentCity = CitySelectHelper.getDefault().getRealCity(CITY);
        // The adapter starts on the empty list and is refilled when the presenter's list arrives.
        cityAdapter = new CitySelectionAdapter(SelectCityActivity.this, cityList);
        gvSelectCity.setAdapter(cityAdapter);
        gvSelectCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the tapped city as the selection and closes the screen.
                CitySelectHelper.getDefault().setCity(cityList.get(position));
                finishThis();
            }
        });
        if (!TextUtils.isEmpty(CITY)) {
            tvCityCurrent.setText(CITY);
        }
        llay_selected = (LinearLayout) findViewById(R.id.llay_selected);
        tv_seleted = (TextView) findViewById(R.id.tv_seleted);
        setSelected();
        // The presenter delivers the result through setCurrentAdapter.
        mPresenter.getCityList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locating restarts each time the screen returns to the front and is stopped in onPause.
        startLoc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationHelper.getInstance().stopLoc();
    }

    private void startLoc() {
        // startLoc can be reached from the permission check in initData, so this check skips it
        // while tvCityCurrent is still unset; onResume starts it later.
        if (tvCityCurrent != null) {
            tvCityCurrent.setText(getString(R.string.current_locationing));
            LocationHelper.getInstance().startLoc();
            // Removing any pending timeout before posting keeps a single seven-second timer, so a
            // second start does not cut a fresh attempt short.
            gvSelectCity.removeCallbacks(locTimeoutTask);
            gvSelectCity.postDelayed(locTimeoutTask, 7000);
        }
    }

    /**
     * Receives city names posted on the bus under this tag and shows them in the header.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        tvCityCurrent.setText(cityName);
    }

    /**
     * Shows the saved city without its suffix, or a no-city text; the selected row is made visible
     * only when a city is saved.
     */
    private void setSelected() {
        if (CitySelectHelper.getDefault().entityOfcity == null) {
            tv_seleted.setText("未选择城市");
        } else {
            llay_selected.setVisibility(View.VISIBLE);
            tv_seleted.setText(CitySelectHelper.getDefault().entityOfcity.getCitynameClearSuffix());
        }
    }

    /**
     * Marks location as failed and shows the GPS dialog; its listeners are set once, and later
     * calls only re-show it when hidden.
     */
    private void findGPS() {
        if (tvCityCurrent == null)
            tvCityCurrent = (TextView) findViewById(R.id.tv_city_current);
        tvCityCurrent.setText(getString(R.string.current_location_fail));
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(this);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes only when opening the settings did not throw; otherwise it
                    // stays and a toast asks the user to turn on GPS.
                    if (intoGPSsetting())
                        dialogGPS.dismiss();
                    else
                        TagUtil.showToast("检测到当前GPS已关闭，请到设置页面开启GPS");
                }
            });

        } else if (!dialogGPS.isShowing()) {
            dialogGPS.show();
        }
    }


    /**
     * Clears the old list, takes the presenter's list as the new backing list and rebinds the
     * grid. The header is widened to at least the adapter's width when that is positive.
     */
    @Override
    public void setCurrentAdapter(List list) {
        if (cityList != null) {
            cityList.clear();
        }
        cityList = list;
        cityAdapter.setData(cityList);
        gvSelectCity.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        int width = cityAdapter.getWidth();
        if (width > 0)
            tvCityCurrent.setMinWidth(width);
    }


    @OnClick(R.id.tv_city_current)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city_current://当前城市
                //手动点击按钮进行跳转
                String locCity = tvCityCurrent.getText().toString().trim();
                // The failure text means no city was located, so the tap reruns the permission
                // check and locating instead of choosing a city.
                if (locCity.equals(getString(R.string.current_location_fail))) {//无法定位获取位置
                    SelectCityActivityPermissionsDispatcher.getPermissionWithCheck(SelectCityActivity.this);
                } else {
                    // getRealCity maps the shown name to a city entity; null means the name has no
                    // match.
                    currentCity = CitySelectHelper.getDefault().getRealCity(locCity);
                    if (currentCity != null) {
                        CitySelectHelper.getDefault().setCity(currentCity);
                        finishThis();
                    } else {
                        // With no match an empty entity is saved and a toast names CITY, or a
                        // generic phrase when CITY is empty.
                        CitySelectHelper.getDefault().setCity(new SelectCityEntity());
                        finishThis();
                        TagUtil.showToast("抱歉，" + (TextUtils.isEmpty(CITY) ? "当前城市" : CITY) + "暂未开通路边停车");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }

    private void finishThis() {
        finish();
    }


    /**
     * Called by the dispatcher once coarse location is granted.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * Proceeds straight away, so the system request follows with no explanation shown first.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    /**
     * Any denial, single or permanent, ends in the same failure text and GPS dialog.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForCallPhone() {
        findGPS();
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForPhoneCall() {
        findGPS();
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }


    //这里注意需要在activity中添加此代码
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding the results is what routes the answer to the granted, denied or never-ask
        // handlers; without it nothing runs after the system dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SelectCityActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Returns true when starting the settings screen returned normally, false when it threw.
     */
    public boolean intoGPSsetting() {
        try {
            AppUiUtil.getAppDetailSettingIntent(this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
