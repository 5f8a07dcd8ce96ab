/*
 * Identity verification form: the user enters a name and ID number, supplies three photos (ID
 * card, driving licence front and back) and accepts the agreement before submitting. Tapping a
 * photo slot records the slot in selectedIndex, checks storage and camera permissions through
 * EasyPermissions and opens a bottom popup that starts CameraPicker. The picker result arrives in
 * onActivityResult, and its first item is uploaded by uploadImage, with UserAuthImageCallback
 * handling the response. Submit requires the three path fields, set through the static setters,
 * plus the text fields and checkbox, then calls ComplaintSubmitModel.authCheck. The two agreement
 * links fetch their address through UserModel by type.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.callback.UserAuthImageCallback;
import app.callback.UserAuthAgreementCallback;
import app.callback.UserAuthPrivacyPolicyCallback;
import app.callback.UserAuthSubmitCallback;
import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.log.LogUtils;
import app.util2.ListUtils;
import app.util2.StringUtils;
import app.validation.CameraPicker;
import app.grid.dialog.BottomPopup;

import foundation.base.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserAuthActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    public ImageView ivUserAuth;//身份证 正面
    public ImageView ivAuthUser;
    public ImageView ivUserCarLeft;//驾驶证 正面
    public ImageView ivUserCarRight;//驾驶证 反面
    public EditText etUserAuthName;//姓名
    public EditText etUserAuthNo;//身份证号
    public CheckBox cbUserAuthSelect;
    public TextView tvUserAuthUserAgreement;//用户服务协议
    public TextView tvUserAuthPrivacyPolicy;//隐私政策
    public Button btUserAuth;//提交


    /**
     * Holds exactly one file per upload, since uploadImage clears it before adding; exposed
     * through getFileList.
     */
    public ArrayList<File> fileArrayList = new ArrayList<>();
    public BottomPopup dialog;
    /**
     * 0 for the ID card, 1 for the licence front, 2 for the back. It is set in onClick before the
     * permission check and reused by camerasTaskAfterGrant, so it still names the tapped slot when
     * permission is granted later.
     */
    public int selectedIndex;
    public String idCardPath;
    public String drivingFrontPath;
    public String drivingBackPath;
    /**
     * Replaced on each agreement-link tap with a model bound to the matching callback.
     */
    public UserModel userModel;

    /**
     * Static accessors and setters hand the activity's context, image views, paths, selected index
     * and file list to outside code; all the context getters return the same context field.
     */
    public static Context getAgreementContext(UserAuthActivity activity) {
        return activity.context;
    }

    public static Context getPrivacyPolicyContext(UserAuthActivity activity) {
        return activity.context;
    }

    public static ArrayList getFileList(UserAuthActivity activity) {
        return activity.fileArrayList;
    }

    public static String getDrivingFrontPath(UserAuthActivity activity) {
        return activity.drivingFrontPath;
    }

    public static ImageView getIvUserCarLeft(UserAuthActivity activity) {
        return activity.ivUserCarLeft;
    }

    public static Context getDrivingFrontContext(UserAuthActivity activity) {
        return activity.context;
    }

    public static String getDrivingBackPath(UserAuthActivity activity) {
        return activity.drivingBackPath;
    }

    public static ImageView getIvUserCarRight(UserAuthActivity activity) {
        return activity.ivUserCarRight;
    }

    public static Context getDrivingBackContext(UserAuthActivity activity) {
        return activity.context;
    }

    public static int getSelectedIndex(UserAuthActivity activity) {
        return activity.selectedIndex;
    }

    public static String getIdCardPath(UserAuthActivity activity) {
        return activity.idCardPath;
    }

    public static ImageView getIvAuthUser(UserAuthActivity activity) {
        return activity.ivAuthUser;
    }

    public static ImageView getIvUserAuth(UserAuthActivity activity) {
        return activity.ivUserAuth;
    }

    public static Context getIdCardContext(UserAuthActivity activity) {
        return activity.context;
    }

    /**
     * Stores the path and returns it unchanged, so a caller can assign and use it in one
     * expression.
     */
    public static String setDrivingFrontPath(UserAuthActivity activity, String path) {
        activity.drivingFrontPath = path;
        return path;
    }

    public static void showToastTip(UserAuthActivity activity, String message) {
        activity.showToast(message);
    }

    public static String setDrivingBackPath(UserAuthActivity activity, String path) {
        activity.drivingBackPath = path;
        return path;
    }

    public static void showToastInfo(UserAuthActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showToastNotice(UserAuthActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showToastError(UserAuthActivity activity, String message) {
        activity.showToast(message);
    }

    public static String setIdCardPath(UserAuthActivity activity, String path) {
        activity.idCardPath = path;
        return path;
    }

    public static void showToastMessage(UserAuthActivity activity, String message) {
        activity.showToast(message);
    }


    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_user_auth);
        ivUserAuth = view.findViewById(R.id.ivUserAuth);
        ivAuthUser = view.findViewById(R.id.ivAuthUser);
        ivUserCarLeft = view.findViewById(R.id.ivUserCarLeft);
        ivUserCarRight = view.findViewById(R.id.ivUserCarRight);
        etUserAuthName = view.findViewById(R.id.etUserAuthName);
        etUserAuthNo = view.findViewById(R.id.etUserAuthNo);
        cbUserAuthSelect = view.findViewById(R.id.cbUserAuthSelect);
        tvUserAuthUserAgreement = view.findViewById(R.id.tvUserAuthUserAgreement);
        tvUserAuthPrivacyPolicy = view.findViewById(R.id.tvUserAuthPrivacyPolicy);
        btUserAuth = view.findViewById(R.id.btUserAuth);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Each photo slot sets selectedIndex before calling camerasTask; the index does not
            // change which popup opens.
            case R.id.ivUserAuth:
                selectedIndex = 0;
                camerasTask(selectedIndex);

                break;

            case R.id.ivUserCarLeft:
                selectedIndex = 1;
                camerasTask(selectedIndex);
                break;

            case R.id.ivUserCarRight:
                selectedIndex = 2;
                camerasTask(selectedIndex);
                break;

            case R.id.btUserAuth:

                //网络请求
                String userName = etUserAuthName.getText().toString().trim();

                // Checks run in order, and the first failure shows a toast and stops: name, ID
                // number, ID card path, licence front path, licence back path, agreement checkbox.
                // Name and ID number are trimmed first, so input of only spaces counts as empty.
                // For example, a filled form with no licence back photo stops at the fifth check.
                String idNo = etUserAuthNo.getText().toString().trim();


                if (StringUtils.isNullOrEmpty(userName)) {
                    showToast("姓名不能为空哦");
                    break;
                }

                if (StringUtils.isNullOrEmpty(idNo)) {
                    showToast("身份证号不能为空哦");
                    break;
                }

                if (StringUtils.isNullOrEmpty(idCardPath)) {
                    showToast("请先上传身份证照片");
                    break;
                }

                if (StringUtils.isNullOrEmpty(drivingFrontPath)) {
                    showToast("请先上传驾驶证正面照片");
                    break;
                }

                if (StringUtils.isNullOrEmpty(drivingBackPath)) {
                    showToast("请先上传驾驶证背面照片");
                    break;
                }

                if (!cbUserAuthSelect.isChecked()) {
                    showToast("请先勾选用户协议!");
                    break;
                }


                // A new model per submit; UserAuthSubmitCallback receives the result.
                ComplaintSubmitModel authCheckModel = new ComplaintSubmitModel(new UserAuthSubmitCallback(this));
                authCheckModel.authCheck(idNo, userName, idCardPath, drivingFrontPath, drivingBackPath);

                break;

            case R.id.tvUserAuthPrivacyPolicy:
                userModel = new UserModel(new UserAuthPrivacyPolicyCallback(this));
                // "privacypolicy" and "userprotocol" are the type keys sent to
                // getAgreementAddressByType, and each link uses its own callback.
                userModel.getAgreementAddressByType(context, "privacypolicy");
                break;
            case R.id.tvUserAuthUserAgreement:
                userModel = new UserModel(new UserAuthAgreementCallback(this));
                userModel.getAgreementAddressByType(context, "userprotocol");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("用户认证");
        setLeftButton();
        ivUserAuth.setOnClickListener(this);
        ivUserCarLeft.setOnClickListener(this);
        ivUserCarRight.setOnClickListener(this);
        tvUserAuthPrivacyPolicy.setOnClickListener(this);
        tvUserAuthUserAgreement.setOnClickListener(this);
        btUserAuth.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied and run any method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The parameter is not read. With all three permissions held it opens the photo popup with
     * isCamera false; otherwise it requests them under code 124 with a rationale message.
     */
    private void camerasTask(int selectedIndex) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(context, perms)) {
            showPhotoDialog(false);
        } else {
            EasyPermissions.requestPermissions(this, "在您使用相机拍照功能时，我们需要申请您设备的相机权限。",
                    124, perms);
        }
    }

    /**
     * EasyPermissions calls this once every permission requested under code 124 is granted. It
     * re-enters camerasTask, which now passes the check and opens the popup for the slot kept in
     * selectedIndex.
     */
    @AfterPermissionGranted(124)
    private void camerasTaskAfterGrant() {
        camerasTask(selectedIndex);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.debug(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // After a permanent denial the system prompt will not appear again, so the user is sent to
        // the app settings screen instead; an ordinary denial is only logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.debug(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtils.debug(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtils.debug(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从应用设置页返回
        if (requestCode == 16061) {
            showToast("当前功能需要使用到您设备的相机权限，选择取消将影响该功能使用");
        }

        // Only a successful pick is handled; cancelled results and other request codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //单个图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList contentImages = ListUtils.toArrayList(selectList);
                    // Only the first selected item is uploaded; a null or empty list uploads
                    // nothing.
                    if (contentImages != null && contentImages.size() > 0) {
                        String path = ((LocalMedia) contentImages.get(0)).getPath();
                        uploadImage(path);
                    }
                    break;
            }
        }

    }

    /**
     * 上传照片获取路径
     */
    public final void uploadImage(String path) {

        // Clearing first keeps the upload to the one new file even if an earlier upload left an
        // entry.
        fileArrayList.clear();
        fileArrayList.add(new File(path));
        showLoading("图片上传中");
        HashMap<String, Object> params = new HashMap<>();
        // The user id is read from the stored user info in the preferences.
        params.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
        // Uploads to upLoadCarLifePath with the file under the form field "file";
        // UserAuthImageCallback handles the response.
        HttpHelper.upload(context, ApiUrls.upLoadCarLifePath, params, "file", fileArrayList, new UserAuthImageCallback(UserAuthActivity.this));

    }


    /**
     * 底部弹框
     */
    public final void showPhotoDialog(boolean isCamera) {

        // A new popup is built on every call and replaces the field.
        dialog = new BottomPopup(context, R.style.BottomScheme,
                R.layout.layout_select_photo);
        dialog.setAnimationStyle(R.style.AnimationBottomFade);
        dialog.setCancelable(true);
        // With isCamera false, as camerasTask passes, this button calls openGallery; with true it
        // calls openGalleryWithOptions. The album button below always calls openCamera with the
        // same flag.
        dialog.getContentView().findViewById(R.id.take_photo).setOnClickListener(v -> {
            dialog.dismiss();
            if (isCamera) {
                CameraPicker.getInstance().openGalleryWithOptions(this, isCamera);
            } else {
                CameraPicker.getInstance().openGallery(this);
            }
        });

        dialog.getContentView().findViewById(R.id.take_photo_album).setOnClickListener(v -> {
            dialog.dismiss();
            CameraPicker.getInstance().openCamera(this, isCamera);
        });

        dialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

}
