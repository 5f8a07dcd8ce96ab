/*
 * Collects the data for a vehicle authentication request and submits it. The plate, real name and
 * ID number come from the launching intent and are shown read-only, while the VIN and engine
 * number are typed in. A picture is picked through a camera and gallery helper once storage and
 * camera permissions are held, then uploaded through ImageModel. Submit checks the typed fields,
 * driverLicensePath and the agreement box, then hands everything plus cardColor to
 * VehicleAuthModel. Network results arrive in callback objects built with this activity, and the
 * views, dialogs and state are public fields those callbacks can reach.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;
import com.lanlatro.epark.pub.nanjing.model.VehicleAuthModel;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.callback.CarAuthCallback;
import app.callback.CarAuthInfoCallback;
import app.callback.CarAuthSubmitCallback;
import app.callback.CarAuthUploadCallback;

import app.validation.CameraPicker;
import app.util2.ListUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.validation.DialogUtils;
import app.grid.dialog.BottomPopup;
import app.log.LogUtils;

import foundation.base.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 车辆认证
 */

public class CarAuthActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    /**
     * Filled from the intent in onCreate; submit reads the displayed text back from these views
     * rather than from the intent extras.
     */
    public TextView nameText;
    public TextView carNoText;
    public TextView personNoText;
    public EditText vinEdit;
    public EditText engineNoEdit;
    public LinearLayout imageLayout;
    public ImageView authImage;
    public ImageView driverLicenseImage;
    public CheckBox agreeCheckBox;
    public TextView userAgreementText;
    public TextView privacyPolicyText;
    public Button submitButton;

    public AlertDialog licenseDialog;
    public AlertDialog submittedDialog;
    public BottomPopup photoSelectDialog;
    /**
     * Reused for every upload and cleared first, so each upload sends exactly the one picked file.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public UserModel userModel;
    /**
     * Submission is refused while this is null or empty; when set, it is passed unchanged to
     * vehicleIdentify.
     */
    public String driverLicensePath;
    /**
     * Taken from the intent extra cardColor in onCreate and forwarded on submit; it is null if the
     * extra is absent.
     */
    public String cardColor;

    @Override
    public View createContentView() {
        // Binds every view field; onCreate uses them right after super.onCreate, so it relies on
        // the base class having built the content view by then.
        View contentLayout = inflateLayout(R.layout.activity_car_auth);
        nameText = contentLayout.findViewById(R.id.tvAuthName);
        carNoText = contentLayout.findViewById(R.id.tvAuthCarNo);
        personNoText = contentLayout.findViewById(R.id.tvAuthPersonNo);
        vinEdit = contentLayout.findViewById(R.id.etAuthCarSbm);
        engineNoEdit = contentLayout.findViewById(R.id.etAuthCarFdj);
        driverLicenseImage = contentLayout.findViewById(R.id.ivAuthDriverLicense);
        imageLayout = contentLayout.findViewById(R.id.llAuthImg);
        authImage = contentLayout.findViewById(R.id.ivAuthImg);
        agreeCheckBox = contentLayout.findViewById(R.id.cbAuthSelect);
        userAgreementText = contentLayout.findViewById(R.id.tvAuthUserAgreement);
        privacyPolicyText = contentLayout.findViewById(R.id.tvAuthPrivacyPolicy);
        submitButton = contentLayout.findViewById(R.id.btAuthCar);
        return contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("车辆认证");
        setLeftButton();

        // All five clickable views route to the onClick override below.
        driverLicenseImage.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Missing extras give null: a null carId leaves the plate text empty, and a null
        // authUserModel leaves name and ID at their layout defaults.
        String carId = getIntent().getStringExtra("carId");
        cardColor = getIntent().getStringExtra("cardColor");
        AuthUserModel authUserModel = (AuthUserModel) getIntent().getSerializableExtra(
                "authUserModel");

        carNoText.setText(carId);
        if (authUserModel != null) {
            // An empty name or ID is written as an empty string, so the view is cleared explicitly
            // rather than keeping layout text.
            if (!StringUtils.isNullOrEmpty(authUserModel.getRealName())) {
                nameText.setText(authUserModel.getRealName());
            } else {
                nameText.setText("");
            }

            if (!StringUtils.isNullOrEmpty(authUserModel.getCardId())) {
                personNoText.setText(authUserModel.getCardId());
            } else {
                personNoText.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every view, before the switch below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ivAuthDriverLicense:
                // 行驶证示例
                showLicenseDialog();

                break;
            case R.id.llAuthImg:
                // 车辆认证,上传车辆照片
                camerasTask();
                break;
            case R.id.tvAuthUserAgreement:
                // 用户协议
                userModel = new UserModel(new CarAuthInfoCallback(CarAuthActivity.this));
                userModel.getAgreementAddressByType(context, "userprotocol");

                break;
            case R.id.tvAuthPrivacyPolicy:
                // 隐私政策
                userModel = new UserModel(new CarAuthCallback(CarAuthActivity.this));
                userModel.getAgreementAddressByType(context, "privacypolicy");

                break;
            case R.id.btAuthCar:
                // 提交
                String name = nameText.getText().toString().trim();
                String carNo = carNoText.getText().toString().trim();
                String personNo = personNoText.getText().toString().trim();
                String vin = vinEdit.getText().toString().trim();
                String engineNo = engineNoEdit.getText().toString().trim();

                // Checks stop at the first failure with a toast, in this order: VIN, engine
                // number, licence path, agreement. Example: an empty VIN with the box unchecked
                // shows only the VIN toast.
                if (StringUtils.isNullOrEmpty(vin)) {
                    showToast("请输入车辆识别代码");
                    return;
                }

                if (StringUtils.isNullOrEmpty(engineNo)) {
                    showToast("请输入发动机号码");
                    return;
                }

                if (StringUtils.isNullOrEmpty(driverLicensePath)) {
                    showToast("请先上传行驶证！");
                    return;
                }

                if (!agreeCheckBox.isChecked()) {
                    showToast("请先勾选用户协议!");
                    return;
                }

                // Reached only when all four checks pass; the outcome is handled by
                // CarAuthSubmitCallback.
                VehicleAuthModel baseModel = new VehicleAuthModel(
                        new CarAuthSubmitCallback(CarAuthActivity.this));
                baseModel.vehicleIdentify(carNo, name, personNo, vin, engineNo, driverLicensePath,
                        cardColor);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the sample dialog on first use; its button dismisses it and nulls the field, so the
     * next tap rebuilds it. The isShowing guard avoids a second show, and the width is applied
     * after show as screen width minus 200, so 1080 gives 880.
     */
    public final void showLicenseDialog() {
        if (licenseDialog == null) {
            View contentView = inflateLayout(R.layout.driver_license_car);

            // 知道了
            contentView.findViewById(R.id.btKnow).setOnClickListener(
                    v -> {
                        licenseDialog.dismiss();
                        licenseDialog = null;
                    }
            );

            licenseDialog = DialogUtils.createAlertDialog(CarAuthActivity.this, contentView);
        }

        if (!licenseDialog.isShowing()) {
            licenseDialog.show();
            DialogUtils.setDialogCenteredWidth(licenseDialog, this,
                    ScreenUtils.getScreenWidth(this) - 200);
        }
    }

    /**
     * Same lazy pattern as showLicenseDialog, but its button also finishes the activity; it is
     * public so a callback holding this activity can call it.
     */
    public final void showSubmittedDialog() {
        if (submittedDialog == null) {
            View contentView = inflateLayout(R.layout.dialog_car_auth);
            TextView contentText = contentView.findViewById(R.id.tvContent);
            Button knowButton = contentView.findViewById(R.id.btKnow);

            contentText.setText("您的认证资料已提交，请耐心等候");
            knowButton.setText("知道了");
            knowButton.setOnClickListener(
                    v -> {
                        submittedDialog.dismiss();
                        submittedDialog = null;
                        finish();
                    }
            );

            submittedDialog = DialogUtils.createAlertDialog(CarAuthActivity.this, contentView);
        }

        if (!submittedDialog.isShowing()) {
            submittedDialog.show();
            DialogUtils.setDialogCenteredWidth(submittedDialog, this,
                    ScreenUtils.getScreenWidth(this) - 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before resultCode, so the permission toast appears for this request code
        // whatever the result was.
        if (requestCode == 16061) {
            showToast("当前功能需要使用到您设备的相机权限，选择取消将影响该功能使用");
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the first selected item is uploaded; a null or empty selection does
                // nothing.
                case 188:
                    ArrayList<LocalMedia> selectList = ListUtils.toArrayList(
                            PictureSelector.obtainMultipleResult(data));
                    if (selectList != null && selectList.size() > 0) {
                        uploadImageFile(selectList.get(0).getPath());
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 通过调用相机拍照
     */
    @AfterPermissionGranted(124)
    private void camerasTask() {
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // If all three permissions are held the picker popup is built directly; otherwise
        // EasyPermissions asks with code 124, and the AfterPermissionGranted annotation with that
        // code has it call this method again once all are granted.
        if (EasyPermissions.hasPermissions(context, perms)) {
            showPhotoSelectDialog(false);
        } else {
            //未获得权限 - 申请权限
            EasyPermissions.requestPermissions(CarAuthActivity.this,
                    "在您使用相机拍照功能时，我们需要申请您设备的相机权限。",
                    124, perms);
        }
    }

    /**
     * 上传图片
     *
     * @param imagePath 图片所在路径
     */
    public final void uploadImageFile(String imagePath) {
        selectedFiles.clear();
        selectedFiles.add(new File(imagePath));
        // The loading indicator is started here; the upload result, including the path, goes to
        // CarAuthUploadCallback.
        showLoading("图片上传中");

        new ImageModel(new CarAuthUploadCallback(CarAuthActivity.this)).uploadImage(selectedFiles);
    }

    /**
     * Creates a new BottomPopup on every call and wires three items: take_photo opens the gallery,
     * with options only when cropAsSquare is true; take_photo_album opens the camera; tv_cancle
     * only dismisses. Each item dismisses the popup before launching anything.
     */
    public final void showPhotoSelectDialog(boolean cropAsSquare) {
        photoSelectDialog = new BottomPopup(context, R.style.BottomScheme,
                R.layout.layout_select_photo);
        photoSelectDialog.setAnimationStyle(R.style.AnimationBottomFade);
        photoSelectDialog.setCancelable(true);

        photoSelectDialog.getContentView().findViewById(R.id.take_photo).setOnClickListener(
                v -> {
                    photoSelectDialog.dismiss();
                    if (cropAsSquare) {
                        CameraPicker.getInstance().openGalleryWithOptions(this,
                                cropAsSquare);
                    } else {
                        CameraPicker.getInstance().openGallery(this);
                    }
                }
        );

        photoSelectDialog.getContentView().findViewById(R.id.take_photo_album).setOnClickListener(
                v -> {
                    photoSelectDialog.dismiss();
                    CameraPicker.getInstance().openCamera(this,
                            cropAsSquare);
                }
        );

        photoSelectDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(
                v -> photoSelectDialog.dismiss()
        );
    }

    /**
     * =========================================================
     * 授权检查 - 应用设置中地方授权回调
     * =========================================================
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions routes results to the granted and denied callbacks below
        // and to the annotated camerasTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.log(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.log(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // The system settings dialog is offered only when a denied permission was marked never ask
        // again; otherwise the denial is only logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtils.log(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtils.log(TAG, "onRationaleDenied:" + requestCode);
    }

}
