/*
 * Profile screen that shows the avatar, nickname and masked phone number, with links to nickname
 * editing and an auth-state check. Each onResume rereads the stored user info, reloads the avatar
 * with Picasso and starts an auth-state query handled by UserInfoAuthCallback. Tapping the avatar
 * opens a bottom popup whose buttons each check their own permissions and request them under code
 * 124 if missing. A picked image returns through onActivityResult to uploadImage, and
 * AvatarUploadListener handles the upload response. Static accessors give outside code the
 * activity's context, views, path, file list and toast.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import app.callback.AuthStateCallback;
import app.callback.AvatarUploadListener;
import app.callback.UserInfoAuthCallback;
import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.log.LogUtils;
import app.ui.listener2.CircleTransformation;
import app.util.UrlBuilder;
import app.util2.ListUtils;
import app.util2.PhoneMasker;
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

public class UserInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {
    public ImageView ivUserInfo;
    public TextView tvUserInfoNike;
    public TextView tvUserInfoPhone;
    public ImageView ivUserInfoVerify;
    public ImageView ivUserInfoNext;
    public BottomPopup dialog;
    public ArrayList<File> fileArrayList = new ArrayList<>();
    /**
     * Stored through setAvatarPath; onResume uses it for the avatar only when the stored head
     * image URL is empty.
     */
    public String avatarPath;

    public static Context getVerifyContext(UserInfoActivity activity) {
        return activity.context;
    }

    public static ImageView getIvUserInfoVerify(UserInfoActivity activity) {
        return activity.ivUserInfoVerify;
    }

    public static Context getAuthContext(UserInfoActivity activity) {
        return activity.context;
    }

    public static Context getAvatarContext(UserInfoActivity activity) {
        return activity.context;
    }

    public static String getAvatarPath(UserInfoActivity activity) {
        return activity.avatarPath;
    }

    public static ImageView getIvUserInfo(UserInfoActivity activity) {
        return activity.ivUserInfo;
    }

    public static Context getUploadContext(UserInfoActivity activity) {
        return activity.context;
    }

    public static ArrayList getFileList(UserInfoActivity activity) {
        return activity.fileArrayList;
    }

    /**
     * Forwards to openActivity so code holding the activity can open another screen.
     */
    public static void launchActivity(UserInfoActivity activity, Class cls) {
        activity.openActivity(cls);
    }

    public static String setAvatarPath(UserInfoActivity activity, String path) {
        activity.avatarPath = path;
        return path;
    }

    public static void showMessage(UserInfoActivity activity, String message) {
        activity.showToast(message);
    }


    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_userinfo);
        ivUserInfo = view.findViewById(R.id.ivUserInfo);
        tvUserInfoNike = view.findViewById(R.id.tvUserInfoNike);
        tvUserInfoPhone = view.findViewById(R.id.tvUserInfoPhone);
        ivUserInfoVerify = view.findViewById(R.id.ivUserInfoVerify);
        ivUserInfoNext = view.findViewById(R.id.ivUserInfoNext);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivUserInfo:
                camerasTask();
                break;
            case R.id.tvUserInfoNike:
                openActivity(ModifyNickActivity.class);
                break;
            // A separate auth check from the one in onResume, handled by AuthStateCallback instead
            // of UserInfoAuthCallback.
            case R.id.ivUserInfoNext:
                AuthStateModel baseModel = new AuthStateModel(new AuthStateCallback(this));
                baseModel.getAuthCheck();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("个人信息");
        setLeftButton();
        ivUserInfo.setOnClickListener(this);
        tvUserInfoNike.setOnClickListener(this);
        ivUserInfoNext.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the state refreshes after the user returns from other screens.
        AuthStateModel baseModel = new AuthStateModel(new UserInfoAuthCallback(this));
        baseModel.getAuthCheck();

        tvUserInfoPhone.setText(PhoneMasker.maskPhone(AppContext.getInstance().getPrefs().getUserInfo().getUserPhoneNum()));

        // Avatar source in order: the stored head image URL, then avatarPath, then
        // UrlBuilder.buildImageUrl(). Each is cropped to a circle and falls back to the mipmap if
        // loading fails.
        String url = AppContext.getInstance().getPrefs().getHeadImage();

        if (!StringUtils.isNullOrEmpty(url)) {
            Picasso.with(context).load(url)
                    .transform(new CircleTransformation())
                    .error(R.mipmap.mine_home_ic_car_nj).into(ivUserInfo);
        } else if (!StringUtils.isNullOrEmpty(avatarPath)) {
            Picasso.with(context).load(avatarPath).transform(new CircleTransformation())
                    .error(R.mipmap.mine_home_ic_car_nj).into(ivUserInfo);
        } else {
            Picasso.with(context).load(UrlBuilder.buildImageUrl()).
                    transform(new CircleTransformation())
                    .error(R.mipmap.mine_home_ic_car_nj).into(ivUserInfo);
        }

        // The nickname is set only when non-empty, and the hint is then cleared; an empty nickname
        // leaves the layout's text and hint as they are.
        if (!StringUtils.isNullOrEmpty(AppContext.getInstance().getPrefs().getUserInfo().getNickname())) {
            tvUserInfoNike.setText(AppContext.getInstance().getPrefs().getUserInfo().getNickname());
            tvUserInfoNike.setHint("");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Has no permission check of its own and reopens the popup with isCamera true. As the target
     * of code 124 it runs again once EasyPermissions sees every requested permission granted, so
     * the user then taps a popup button a second time.
     */
    @AfterPermissionGranted(124)
    private void camerasTask() {
        showPhotoDialog(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.debug(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // A permanent denial sends the user to the app settings screen; otherwise the denial is
        // only logged.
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

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //单个图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList contentImages = ListUtils.toArrayList(selectList);

                    // Only the first picked item is uploaded; a null or empty list does nothing.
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

        // Cleared first so each upload sends exactly one file.
        fileArrayList.clear();
        fileArrayList.add(new File(path));
        showLoading("图片上传中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
        // Avatar uploads go to upLoadImgPath rather than the verification photo path, with the
        // file under the form field "file".
        HttpHelper.upload(context, ApiUrls.upLoadImgPath, params, "file", fileArrayList, new AvatarUploadListener(this));

    }


    /**
     * 底部弹框
     */
    public final void showPhotoDialog(boolean isCamera) {

        dialog = new BottomPopup(context, R.style.BottomScheme,
                R.layout.layout_select_photo);
        dialog.setAnimationStyle(R.style.AnimationBottomFade);
        dialog.setCancelable(true);
        dialog.getContentView().findViewById(R.id.take_photo).setOnClickListener(v -> {
            dialog.dismiss();

            // Needs storage write and camera. With both held and isCamera true, as camerasTask
            // passes, it calls openGalleryWithOptions, otherwise openGallery; without them it
            // requests both under code 124.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(context, perms)) {
                if (isCamera) {
                    CameraPicker.getInstance().openGalleryWithOptions(this, isCamera);
                } else {
                    CameraPicker.getInstance().openGallery(this);
                }
            } else {
                EasyPermissions.requestPermissions(this, "在您使用相机拍照功能时，我们需要申请您设备的相机权限。",
                        124, perms);
            }


        });

        dialog.getContentView().findViewById(R.id.take_photo_album).setOnClickListener(v -> {
            dialog.dismiss();


            // Needs only storage read before calling openCamera with the same isCamera flag; a
            // missing permission is requested under the same code 124.
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(context, perms)) {
                CameraPicker.getInstance().openCamera(this, isCamera);
            } else {
                EasyPermissions.requestPermissions(this, "在您使用本地相册功能时，我们需要申请您设备的读取权限。",
                        124, perms);
            }
        });

        dialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


}
