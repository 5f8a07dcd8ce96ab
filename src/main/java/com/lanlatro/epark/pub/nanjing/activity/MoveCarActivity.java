/*
 * Self-service move-car form. Tapping addcar opens AddCarActivity, and an "ADD_CAR" event received
 * on EventCenter fills the car row with the plate and its colour. The address can be typed or
 * picked from an AMap nearby-place search around the last location fix. One photo is picked once
 * camera and storage permissions are held and is uploaded at once through ImageModel. Submit
 * checks the plate, phone, address and imagePath, then sends photoFiles to a signed upload URL and
 * the move-car request through SelfHelpMoveCarModel. The static accessors expose fields such as
 * imagePath, poiDialog and addressEdit to outside holders of the activity.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.SelfHelpMoveCarModel;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.lanlatro.epark.pub.nanjing.model.PoiBean;
import com.luck.picture.lib.entity.LocalMedia;

import app.callback.MoveCarCallback;
import app.callback.MoveCarMessageCallback;
import app.callback.MoveCarUploadCallback;
import app.callback.MoveCarPoiClickListener;
import app.callback.MoveCarPopupDismissListener;

import app.arrears.ui.PoiAdapter;

import app.http.response.HttpHelper;
import app.http.response.RequestParams;

import app.galdelio.map.LocationManager;

import app.util.UrlBuilder;

import com.luck.picture.lib.PictureSelector;

import app.validation.CameraPicker;
import app.log.LogUtils;
import app.event.EventListener;
import app.event.EventCenter;

import app.util2.StringUtils;
import app.util2.ListUtils;

import app.grid.dialog.BottomPopup;

import foundation.base.activity.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 自助移车页
 */
public class MoveCarActivity extends BaseActivity implements EventListener,
        PoiSearch.OnPoiSearchListener, EasyPermissions.PermissionCallbacks,EasyPermissions.RationaleCallbacks{

    public EditText phoneEdit, addressEdit;
    public TextView locationView;
    public RelativeLayout carLayout;
    public LinearLayout addCarLayout;
    public ImageView deleteView, addPicView;
    public Button submitButton;
    /**
     * Holds at most one file, because uploadPhoto clears the list before adding the new path;
     * submit sends this same list again.
     */
    public ArrayList<File> photoFiles = new ArrayList<>();
    /**
     * Within this class imagePath is assigned only through setImagePath; until then submit refuses
     * with the photo toast.
     */
    public String imagePath, address;
    public BottomPopup photoDialog, poiDialog;
    /**
     * The latest search query; onPoiSearched compares each result against it, so replies from an
     * earlier search are dropped.
     */
    public PoiSearch.Query query;
    public TextView carNoView;

    public static void toast(MoveCarActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Stores the path on the activity and returns it unchanged, so a caller can assign and use it
     * in one expression.
     */
    public static String setImagePath(MoveCarActivity activity, String imagePath) {
        activity.imagePath = imagePath;
        return imagePath;
    }

    public static void toastMessage(MoveCarActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static EditText getAddressEdit(MoveCarActivity activity) {
        return activity.addressEdit;
    }

    public static BottomPopup getPoiDialog(MoveCarActivity activity) {
        return activity.poiDialog;
    }

    public static String getImagePath(MoveCarActivity activity) {
        return activity.imagePath;
    }

    public static ImageView getAddPicView(MoveCarActivity activity) {
        return activity.addPicView;
    }

    public static Context getContext(MoveCarActivity activity) {
        return activity.context;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // The navigation bar's right text (提交详情) runs this: it opens the history screen on top of this form.
        openActivity(MoveCarHistoryActivity.class);
    }

    @Override
    public View createContentView() {
        View parent = inflateLayout(R.layout.activity_move_car);

        phoneEdit = (EditText) parent.findViewById(R.id.phoneedit);
        addressEdit = (EditText) parent.findViewById(R.id.addressedit);
        locationView = (TextView) parent.findViewById(R.id.getlocation);
        carLayout = (RelativeLayout) parent.findViewById(R.id.rlCar);
        carNoView = (TextView) parent.findViewById(R.id.tvCarNo);
        deleteView = (ImageView) parent.findViewById(R.id.ivDelete);

        addCarLayout = (LinearLayout) parent.findViewById(R.id.addcar);
        addPicView = (ImageView) parent.findViewById(R.id.addpic);
        submitButton = (Button) parent.findViewById(R.id.submit);

        return parent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从权限设置页返回
        if (requestCode == 16061) {
            showToast("当前功能需要使用到您设备的相机权限，选择取消将影响该功能使用");
        }
        // 图片选择返回
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first selected item is uploaded; a null or empty selection does nothing.
            ArrayList list = ListUtils.asArrayList(PictureSelector.obtainMultipleResult(data));
            if (list != null && list.size() > 0) {
                uploadPhoto(((LocalMedia) list.get(0)).getPath());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.getlocation:
                // Without a location fix yet there are no places to list; the address is typed instead.
                AMapLocation location = LocationManager.getInstance().getLastLocation();
                if (location != null) {
                    // The search is centred on the fix, with the fix's city passed as the search
                    // region.
                    searchPoi(location.getCity(), location.getLatitude(), location.getLongitude());
                }
                break;
            case R.id.addcar:
                openActivity(AddCarActivity.class);
                break;
            case R.id.addpic:
                camerasTask();
                break;
            case R.id.submit:
                // carNo is the label onEvent built, colour suffix included: plate "A12345" with
                // type "1" submits "A12345(蓝牌车)".
                String carNo = carNoView.getText().toString().trim();
                String mobile = phoneEdit.getText().toString().trim();
                address = addressEdit.getText().toString().trim();
                // The first empty field is reported and the click ends. imagePath is checked last
                // and stays empty until setImagePath is called.
                if (StringUtils.isEmpty(carNo)) {
                    showToast("移车信息不能为空");
                    return;
                }
                if (StringUtils.isEmpty(mobile)) {
                    showToast("联系电话不能为空");
                    return;
                }
                if (StringUtils.isEmpty(address)) {
                    showToast("移车地址不能为空");
                    return;
                }
                if (StringUtils.isEmpty(imagePath)) {
                    showToast("上传照片不能为空");
                    return;
                }
                showLoading("图片上传中");
                // If building or signing the parameters throws, url keeps this empty value.
                String url = "";
                try {
                    // The common parameters plus method, module and service name the upload call.
                    // The TreeMap hands them to UrlBuilder.signParams in key order.
                    TreeMap<String, Object> map = RequestParams.buildCommonParams(context);
                    map.put("method", "selfHelpMoveCarUploadFile");
                    map.put("module", "app");
                    map.put("service", "SelfHelpMoveCar");
                    url = UrlBuilder.signParams(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The file upload and the move-car request below are both started here, and
                // neither waits for the other's callback.
                HttpHelper.upload(context, url, null, "file",
                        photoFiles, new MoveCarCallback(this));
                // Three of the request's fields are sent as empty strings; the photo is referenced
                // by imagePath.
                new SelfHelpMoveCarModel(new MoveCarMessageCallback(this)).SelfHelpMoveCar(context, address, carNo, "","",mobile,
                        imagePath,"");
                break;
            case R.id.ivDelete:
                // Resets the car row: carNoView is cleared, so submit fails the plate check until
                // another ADD_CAR event arrives.
                carLayout.setVisibility(View.GONE);
                addCarLayout.setVisibility(View.VISIBLE);
                carNoView.setText("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events stop reaching this screen once it is
        // destroyed.
        EventCenter.instance.register("ADD_CAR", this);
        setTitleText("自助移车");
        setRightButtonText("提交详情");
        setLeftButton();

        locationView.setOnClickListener(this);
        addCarLayout.setOnClickListener(this);
        addPicView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventCenter.instance.unregister("ADD_CAR", this);
    }

    /**
     * EasyPermissions calls this method again once every permission of request 124 is granted, so
     * the photo dialog follows the grant. The annotation and the request below must use the same
     * code.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(124)
    private void camerasTask() {
        String[] cameraPerm = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                .permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .CAMERA};

        // All three permissions must be held; otherwise the rationale text is shown and request
        // 124 is made.
        if (EasyPermissions.hasPermissions(context, cameraPerm)) {
            showPhotoDialog(false);
        } else {
            EasyPermissions.requestPermissions(this, "在您使用相机拍照功能时，我们需要申请您设备的相机权限。",
                    124, cameraPerm);
        }
    }

    /**
     * 接受停车区域查询接口返回的数据
     */
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        if (i == 1000) {//返回结果成功
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) { //是否是同一条
                    // Each PoiItem is copied into a PoiBean for the list. An empty or null result
                    // list opens no popup.
                    List<PoiItem> poiItemList = result.getPois();
                    List<PoiBean> beanList = new ArrayList<PoiBean>();
                    if (poiItemList != null && poiItemList.size() > 0) {
                        for (int j = 0; j < poiItemList.size(); j++) {
                            PoiItem poiItem = poiItemList.get(j);
                            PoiBean poiBean = new PoiBean();
                            poiBean.setTitleName(poiItem.getTitle());
                            poiBean.setCityName(poiItem.getCityName());
                            poiBean.setAd(poiItem.getAdName());
                            poiBean.setSnippet(poiItem.getSnippet());
                            poiBean.setPoint(poiItem.getLatLonPoint());
                            LogUtils.info(TAG, poiItem.getTitle() + "," + poiItem.getProvinceName() + "," + poiItem.getCityName() + ","
                                    + poiItem.getAdName() + "," + poiItem.getSnippet() + "," + poiItem.getLatLonPoint() + "\n");

                            beanList.add(poiBean);
                        }
                        showPoiList(beanList);
                    }
                }
            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 搜索停车区域位置
     */
    public void searchPoi(String citycode, double lat, double lng) {
        query = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|" +
                "生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|" +
                "科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", citycode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）

        // Only one page of at most 20 places is asked for.
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The bound is a 1000-metre circle around the fix, with results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000, true));//设置搜索范围
        // The search runs asynchronously and answers through onPoiSearched, since this activity is
        // the listener.
        poiSearch.searchPOIAsyn();//开始搜索
    }

    /**
     * 选择照片弹窗
     */
    public final void showPhotoDialog(boolean isCrop) {
        // A new popup is built on every call, replacing the earlier reference. With isCrop false,
        // as camerasTask passes it, take_photo opens the gallery without options and
        // take_photo_album opens the camera without cropping.
        this.photoDialog = new BottomPopup(this.context,
                R.style.BottomScheme, R.layout.layout_select_photo);
        this.photoDialog.setAnimStyle(R.style.AnimationBottomFade);
        this.photoDialog.setCancelable(true);
        this.photoDialog.getContentView().findViewById(R.id.take_photo).setOnClickListener(v -> {
            this.photoDialog.dismiss();
            if (isCrop) {
                CameraPicker.getInstance().openGalleryWithOptions(this,false);
            } else {
                CameraPicker.getInstance().openGallery(this);
            }
        });
        this.photoDialog.getContentView().findViewById(R.id.take_photo_album).setOnClickListener(v -> {
            this.photoDialog.dismiss();
            CameraPicker.getInstance().openCamera(this,isCrop);
        });
        this.photoDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(v -> this.photoDialog.dismiss());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting only logs here; the annotated camerasTask reopens the dialog.
        LogUtils.debug(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.debug(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // After a permanent denial, only the system settings screen can grant the permissions.
        // Coming back from it lands in onActivityResult's settings branch.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtils.debug(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtils.debug(TAG, "onRationaleDenied:" + requestCode);
    }

    /**
     * Each pick replaces any earlier photo, then the loading view is shown while ImageModel
     * uploads it.
     */
    public final void uploadPhoto(String availablePath) {
        photoFiles.clear();
        photoFiles.add(new File(availablePath));
        showLoading("图片上传中");
        new ImageModel(new MoveCarUploadCallback(this)).uploadImage(photoFiles);
    }

    /**
     * 展示停车区域
     */
    public final void showPoiList(List<PoiBean> list_search) {
        // The same list_search feeds both the adapter and the click listener, so a tapped row's
        // position indexes the matching PoiBean.
        this.poiDialog = new BottomPopup(this.context,
                R.style.BottomScheme, R.layout.pop_search_list);
        this.poiDialog.setAnimStyle(R.style.AnimationBottomFade);
        this.poiDialog.setCancelable(true);
        ImageView ivCancel = (ImageView) this.poiDialog.getContentView().findViewById(R.id.ivCancel);
        ListView poiListview = (ListView) this.poiDialog.getContentView().findViewById(R.id.ListView);
        PoiAdapter adapter = new PoiAdapter(this.context);
        poiListview.setAdapter(adapter);
        adapter.setPoiList(list_search);
        poiListview.setOnItemClickListener(new MoveCarPoiClickListener(this, list_search));
        ivCancel.setOnClickListener(new MoveCarPopupDismissListener(this));

    }

    /**
     * 接受车辆成功消息后，展示在外面
     */
    @Override
    public boolean onEvent(EventListener.EventMessage event) {
        // Handles only "ADD_CAR": value is cast to the plate string and extra holds the plate
        // type; true marks the event as handled.
        if (event.key.equals("ADD_CAR")) {
            String carnum = (String) event.value;
            String platetype = event.extra;
            carLayout.setVisibility(View.VISIBLE);
            addCarLayout.setVisibility(View.GONE);
            // Type "2" with plate "A12345" shows "A12345(黄牌车)". A type outside "1" to "4" still
            // swaps the layouts but leaves carNoView's earlier text.
            if (platetype.equals("1")) {
                carNoView.setText(carnum + "(蓝牌车)");
            } else if (platetype.equals("2")) {
                carNoView.setText(carnum + "(黄牌车)");
            } else if (platetype.equals("3")) {
                carNoView.setText(carnum + "(绿牌车)");
            } else if (platetype.equals("4")) {
                carNoView.setText(carnum + "(白牌车)");
            }

            return true;
        }
        return false;
    }

}
