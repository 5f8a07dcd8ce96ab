/*
 * Map screen on top of ConvenienceFragment that searches shared parking by name, checks location
 * settings and runtime permissions, and sends a data request whenever a location arrives.
 * onActivityCreated wires the click and text listeners and configures the map held statically on
 * ParkSearchAdapter. Tapping the search icon sends the trimmed name to ShareInfoListModel, whose
 * callback can show the matches through showSearchResults in a bottom popup. lazyLoad may open the
 * location settings, then requests any missing permissions under request code 0.
 * onRequestPermissionsResult answers that same code and shows a settings dialog when any
 * permission is refused.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ShareInfoListModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.arrears.ui.ParkSearchAdapter;
import app.ui.listener.MapTouchHideListener;
import app.ui.listener.ShareMarkerClickListener;
import app.ui.listener.ShareDialogIgnoreListener;
import app.ui.listener.ShareDialogConfirmListener;
import app.ui.listener.ShareSearchTextWatcher;
import app.ui.listener.ShareParkListCallback;
import app.ui.listener.ShareClickListener;
import app.nanjing.http.RequestLauncher;
import com.lanlatro.epark.pub.nanjing.tool.Utils;

import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends ConvenienceFragment{
    /**
     * Last position stored by onLocationResult; both stay 0 until the first fix.
     */
    public double latitude = 0;
    public double longitude = 0;
    public BaseParkModel selectedPark;
    public BitmapDescriptor markerIcon = null;
    public Marker selectedMarker = null;
    /**
     * Replaced by a new popup on every showSearchResults call.
     */
    public BottomPopup searchPopup;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment is the click listener, so these views are handled in onClick.
        searchDelete.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(searchWatcher);
        // The map holder is a static member of ParkSearchAdapter, so these settings apply to that
        // shared instance: location layer off, zoom 16, and touch and marker listeners bound to
        // this fragment.
        ParkSearchAdapter.mapHolder.setLocationEnabled(false);
        ParkSearchAdapter.mapHolder.setZoom(16);
        ParkSearchAdapter.mapHolder.getMap().setOnMapTouchListener(new MapTouchHideListener(ShareFragment.this));
        ParkSearchAdapter.mapHolder.getMap().setOnMarkerClickListener(new ShareMarkerClickListener(ShareFragment.this));
    }

    @Override
    public void onClick(View v) {
        // The superclass sees every click first; only the two search ids are handled here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivSearchDelete:
                // After clearing, the trimmed length is 0, so the cursor lands at the start and
                // the hint is shown again.
                searchEdit.setText("");
                searchEdit.setSelection(searchEdit.getText().toString().trim().length());
                searchEdit.setHint("请输入你要搜索的名称");
                break;
            case R.id.ivSearchPark:
               String shopName  = searchEdit.getText().toString().trim();
                // An empty or whitespace-only name is only logged, and no request is sent.
                if (StringUtils.isNullOrEmpty(shopName)){
                    logError("名称不能为空哦");
                    return;
                }
                ShareInfoListModel shareInfoListModel = new ShareInfoListModel(new ShareParkListCallback(ShareFragment.this));
                shareInfoListModel.queryShareInfoList(shopName);
                break;
        }
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Opens the system location source settings when no provider is on; the permission request
        // below still runs at once, without waiting for that screen to return.
        if (!Utils.isLocationProviderEnabled(activity)){
            Intent gpsIntent = new Intent();
            gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            startActivityForResult(gpsIntent,0);
        }
        // The permissions field is already filled here, since field initialisers run when the
        // fragment is constructed, before lazyLoad.
        requestMissingPermissions(permissions);
    }
    /**
     * All of these are requested together under request code 0 through requestMissingPermissions.
     */
    public String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Starts true and is only ever set to false, after a refused request.
     */
    public boolean permissionsGranted = true;
    public TextWatcher searchWatcher = new ShareSearchTextWatcher(ShareFragment.this);


    /**
     * The dialog cannot be dismissed by back or outside taps; each of its buttons gets a listener
     * that holds this fragment.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.cancel, new ShareDialogIgnoreListener(ShareFragment.this));
        builder.setPositiveButton(R.string.setting, new ShareDialogConfirmListener(ShareFragment.this));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens this app's details page in system settings, addressed by a "package:<name>" URI.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 0 is handled, which matches requestMissingPermissions; an empty result array,
        // as on an interrupted request, counts as all granted.
        if (requestCode == 0) {
            if (!allGranted(grantResults)) {
                showPermissionDialog();
                permissionsGranted = false;
            }
        }
    }

    public final void requestMissingPermissions(String... permissions) {
        List<String> missPermissions = findDeniedPermissions(permissions);
        // findDeniedPermissions never returns null here; an empty list means no request is made.
        if (missPermissions != null && missPermissions.size() > 0) {
            String[] permissionArray = missPermissions.toArray(new String[missPermissions.size()]);
            requestPermissions(permissionArray, 0);
        }
    }

    /**
     * A permission is listed when it is not granted, or also when the system reports that a
     * rationale should be shown for it.
     */
    public final List<String> findDeniedPermissions(String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perm)) {
                deniedList.add(perm);
            }
        }
        return deniedList;
    }

    /**
     * Returns true for an empty array.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
    @Override
    public void onLocationResult(double latitude, double longitude, String street, int city) {
        // The coordinates are stored first; selectedType 0, 1 and 2 each send the same request,
        // any other value sends nothing, and street and city are not used here.
        this.latitude = latitude;
        this.longitude = longitude;
        if (selectedType == 0){
            RequestLauncher.sendBianminRequest(this.activity, this.tag,this.requestCallback);
        }else if (selectedType == 1) {
            RequestLauncher.sendBianminRequest(this.activity, this.tag,this.requestCallback);
        }else if (selectedType == 2) {
            RequestLauncher.sendBianminRequest(this.activity, this.tag,this.requestCallback);
        }
    }



    public final void showSearchResults(List<BaseParkModel> mSearchResults) {
        // A fresh popup is built on each call and the previous reference is overwritten.
        searchPopup = new BottomPopup(activity,R.style.BottomScheme, R.layout.pop_search_list);
        searchPopup.setAnimationStyle(R.style.AnimationBottomFade);
        searchPopup.setVisible(true);
        ImageView ivParkSearchCancel = (ImageView) searchPopup.getContentView().findViewById(R.id.ivCancel);
        ListView searchListView = (ListView) searchPopup.getContentView().findViewById(R.id.ListView);
        // The adapter is attached to the list before the results are handed to it; the cancel icon
        // gets a listener bound to this fragment.
        ParkSearchAdapter adapter = new ParkSearchAdapter(activity);
        searchListView.setAdapter(adapter);
        adapter.setParks(mSearchResults);
        ivParkSearchCancel.setOnClickListener(new ShareClickListener(ShareFragment.this));
    }




}
