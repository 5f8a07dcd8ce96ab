/*
 * Shows the signed-in user's profile screen (masked phone, nickname, avatar) and runs the avatar
 * change. A bottom sheet offers camera or gallery. The camera path first passes a
 * runtime-permission check through PersonalInfoActivityPermissionsDispatcher. Each source's result
 * is turned into a local file path and sent to ImageFilterCropActivity, and the cropped path it
 * returns goes to the presenter for upload. onActivityResult joins all these steps by request
 * code, so every code must stay distinct. The avatar URL carries a stored timestamp, so a new
 * timestamp gives the image loader a new URL and thus a fresh disk-cache entry.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.mine.interfaces.PersonalContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.mine.presenter.PersonalInfoPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.lanlatro.epark.util.camera.CapturePhotoHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * The permission annotations on getPermission and the show/denied/never-ask methods are what
 * PersonalInfoActivityPermissionsDispatcher calls into; their permission lists must match its
 * array.
 */
@RuntimePermissions  //加入动态权限的注解
public class PersonalInfoActivity extends BasisActivity<PersonalInfoPresenter>implements PersonalContract.IViewSub, View.OnClickListener {
    /**
     * Request codes for onActivityResult. The leading zeros make these octal literals, but as
     * single digits they equal 2, 0 and 3, which are distinct from each other and from the
     * camera's 100.
     */
    private final int SELECT_PHOTOS = 02;  //  打开相册
    private final int IMAGE_CROP = 00;  // 裁剪图片
    private final int NAME_CHANGE = 03;  // 修改昵称 ok
    /**
     * Inflated once in initPopupWindow; its cancel button reaches onClick, which dismisses
     * mHelper's window.
     */
    private View mPopupView;
    private PopupWindowHelper mHelper;
    private CircleImageView circleImg;  // 圆形的照片
    /**
     * Built lazily on the first bitmapGetHead call and reused for every later avatar load.
     */
    private DisplayImageOptions displayImageOptions;
    private SettingPreferences spf;
    /**
     * Created on the first camera use and kept, so the camera branch of onActivityResult can read
     * back the file this helper wrote.
     */
    private CapturePhotoHelper mCapturePhotoHelper;
    private TextView mTvName;
    /**
     * Both bottom sheets are built on first show and reused afterwards; their callbacks map item
     * positions to editImg and editExit.
     */
    private BottomPopViewUtil utilBottomPop;
    private BottomPopViewUtil utilBottomPopExit;
    private View relativeHead;


    /**
     * Starts the screen for a result, so the caller's onActivityResult receives requestCode; the
     * class started is whatever Subclass.getClass returns.
     */
    public static void to(Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, Subclass.getClass(PersonalInfoActivity.class));
        mContext.startActivityForResult(intent, requestCode);
    }

    public static void to(Context mContext) {
        Intent intent = new Intent(mContext, Subclass.getClass(PersonalInfoActivity.class));
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initPresenter() {
        // The activity is passed both as context and as the contract's view.
        mPresenter = new PersonalInfoPresenter(this,this,new PersonalModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        initPopupWindow();
        // The popup helper must exist before any click can reach the cancel case in onClick.
        AppUiUtil.initTitleLayout("个人信息", this, true, null);
        spf = SettingPreferences.getInstance();
        //头像
        relativeHead= findViewById(R.id.rela_head);
        relativeHead.setOnClickListener(this);
        circleImg = (CircleImageView) findViewById(R.id.circle_img);
        circleImg.setOnClickListener(this);
        circleImg.setBorderColor(getResources().getColor(R.color.light));
        //手机号
        TextView userPhoneTx = (TextView) findViewById(R.id.user_phone);
        // Shows the obscured phone number kept in preferences, never the raw number.
        userPhoneTx.setText(SettingPreferences.getInstance().getUserPhoneObscure());
        //昵称
        findViewById(R.id.user_name_item).setOnClickListener(this);
        mTvName = (TextView) findViewById(R.id.user_name);
        mTvName.setText(spf.getUserName());
        // Must run after circleImg is assigned, because loadHeadImg displays into it.
        bitmapGetHead();
    }

    /**
     * 获取头像
     */
    public void bitmapGetHead() {
        // Sets up the loader with the application context before any displayImage call.
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        if (displayImageOptions==null) {
            // Memory caching is off and disk caching on, so a reload reads from disk or network;
            // since the URL changes with the stored timestamp, a new upload misses the old disk
            // entry.
            displayImageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.login_ic_head_portrait)
                    .showImageOnFail(R.drawable.login_ic_head_portrait)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        loadHeadImg();
    }

    private void initPopupWindow() {
        mHelper = new PopupWindowHelper(this);
        mPopupView = View.inflate(this, R.layout.popupview, null);
        TextView ensure = (TextView) mPopupView.findViewById(R.id.ensure);
        TextView cancle = (TextView) mPopupView.findViewById(R.id.cancle);
        ensure.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void loadHeadImg() {
        String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
        // The URL is the head-picture base plus "&nowtime=" plus the stored time; for a time of
        // "1700" it ends in "&nowtime=1700". The "&" means the base is expected to already contain
        // a query string.
        ImageLoader.getInstance().displayImage(MajorEx.getHeadPic()+"&nowtime="+headImgTime,circleImg, displayImageOptions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:      // 取消
                mHelper.dismissPopupWindow();
                break;
            case R.id.rela_head:  // 修改照片
                UMAnalyzer.onEvent(mContext,"Me_image_change");
                setBottomView();
                break;
            case R.id.circle_img:
                UMAnalyzer.onEvent(mContext,"Me_image");
                // Builds the same URL as loadHeadImg, so the full-screen viewer asks for the same
                // cached image.
                String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
                String imgUrl = MajorEx.getHeadPic()+"&nowtime="+headImgTime;
                PhotoActivity.to(this,"头像",imgUrl,R.drawable.login_ic_head_portrait);
                break;
            case R.id.user_name_item:  //修改昵称
                Intent nameIntent = new Intent(PersonalInfoActivity.this, PersonalNameActivity.class);
                // The result comes back in the NAME_CHANGE case, which rereads the name from
                // preferences rather than reading the returned intent.
                startActivityForResult(nameIntent,NAME_CHANGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result. The main path uses the file the capture helper wrote; if starting the
            // crop screen throws, it falls back to what the returned intent carries, either a
            // bitmap in the "data" extra or a content Uri.
            case 100://相机拍照-返回数据
                if (Activity.RESULT_OK == resultCode) {
                    File mSavePhoto = null;
                    if (mCapturePhotoHelper != null) {
                        mSavePhoto = mCapturePhotoHelper.getPhoto();
                    }
                    // Without an existing saved file, the user only sees the failure message.
                    if (mSavePhoto != null && mSavePhoto.exists()) {
                        try {
                            Intent intent = new Intent(this, ImageFilterCropActivity.class);
                            intent.putExtra("path", mSavePhoto.getAbsolutePath());
                            startActivityForResult(intent, IMAGE_CROP);
                        }catch (Exception e) {
                            try {
                                Uri mImageCaptureUri  = data.getData();
                                String SavePath="";
                                Bitmap bmp = null;
                                // With no Uri, the camera may have returned only a bitmap in the
                                // "data" extra.
                                if (mImageCaptureUri == null) {
                                    Bundle extras = data.getExtras();
                                    if (extras != null) {
                                        bmp = (Bitmap) extras.getParcelable("data");
                                    }
                                } else {   //处理返回值为Uri的方式
                                    ContentResolver cr = getContentResolver();
                                    Cursor cursor = cr.query(mImageCaptureUri, null, null, null, null);
                                    if (cursor != null) {
                                        cursor.moveToFirst();
                                        // The DATA column gives a file path. If it is empty, the
                                        // Uri is decoded as a stream into a bitmap instead.
                                        SavePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                        cursor.close();
                                    }
                                    if (TextUtils.isEmpty(SavePath)) {
                                        bmp = BitmapFactory.decodeStream(cr.openInputStream(mImageCaptureUri));
                                    }
                                }
                                Intent intent = new Intent(this, ImageFilterCropActivity.class);
                                // A bitmap with no path is written to a local file first, because
                                // the crop screen takes only a "path" extra.
                                if (TextUtils.isEmpty(SavePath)) {
                                    if (bmp != null) {
                                        SavePath = CameraBitmapUtils.savePicToLocal(bmp);//把bitmap存到本地
                                    }else showMsg("无效文件");
                                }
                                intent.putExtra("path", SavePath);
                                startActivityForResult(intent, IMAGE_CROP);
                            }catch (Exception e2) {
                                e2.printStackTrace();
                                showMsg("相机保存失败，请您稍后再操作");
                            }
                        }

                    }else {
                        showMsg("相机保存失败，请稍后再操作");
                    }
                }
                break;
            // Gallery result. getUriToFile is tried first; only when that path is empty or lacks
            // ".jpg"/".png" does it fall back to the extras bitmap, a DATA-column query or stream
            // decoding.
            case SELECT_PHOTOS:   // 打开相册
                if (Activity.RESULT_OK == resultCode) {
                    try {
                        Uri mImageCaptureUri = data.getData();
                        String SavePath;
                        Bitmap bmp = null;
                        SavePath = getUriToFile(mImageCaptureUri);
                        // contains rather than endsWith, so a path such as "/a.jpg.tmp" also
                        // counts as an image and goes straight to cropping.
                        if (!TextUtils.isEmpty(SavePath)&&(SavePath.contains(".jpg")||SavePath.contains(".png"))){
                            TagUtil.showLogDebug("!TextUtils.isEmpty(path)&&path.contains(\".jpg\")||path.contains(\".png\")");
                        }else {
                            if (mImageCaptureUri == null) {
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    bmp = (Bitmap) extras.getParcelable("data");
                                    TagUtil.showLogDebug("bmp = extras.getParcelable(\"data\");");
                                }
                            } else {   //处理返回值为Uri的方式
                                ContentResolver cr = getContentResolver();
                                Cursor cursor = cr.query(mImageCaptureUri, null, null, null, null);
                                if (cursor != null) {
                                    cursor.moveToFirst();
                                    SavePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                                    TagUtil.showLogDebug("cursor.moveToFirst();");
                                    cursor.close();
                                }
                                if (TextUtils.isEmpty(SavePath)) {
                                    bmp = BitmapFactory.decodeStream(cr.openInputStream(mImageCaptureUri));
                                    TagUtil.showLogDebug("bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));");

                                }
                            }
                        }
                        // Both the direct path and the fallback paths reach this point and launch
                        // the crop screen with IMAGE_CROP.
                        Intent intent = new Intent(this, ImageFilterCropActivity.class);
                        if (TextUtils.isEmpty(SavePath)) {
                            if (bmp != null) {
                                SavePath = CameraBitmapUtils.savePicToLocal(bmp);//把bitmap存到本地
                            }else showMsg("无效文件");
                        }
                        intent.putExtra("path", SavePath);
                        startActivityForResult(intent, IMAGE_CROP);
                    }catch (Exception e) {
                        e.printStackTrace();
                        showMsg("选择图片失败,请重新选择");
                    }
                }
              break;
            case IMAGE_CROP:  // 裁剪图片
                // The crop screen reports its output file in the "path" extra; a cancelled crop or
                // null intent uploads nothing.
                if (Activity.RESULT_OK == resultCode && data!=null){
                    String SavePath = data.getStringExtra("path");
                    uploadPic(SavePath);
                }
              break;
            case NAME_CHANGE: // 修改昵称
                  // Runs whatever the result code is, so the label always reflects the stored name
                  // after returning from the nickname screen.
                  mTvName.setText(spf.getUserName());
              break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(String SavePath) {
        showMsg("正在上传头像");
        // Scales the image to at most 480×800 and gets back a file path. The presenter is called
        // only when that path is non-empty and the file exists, so otherwise the "uploading" toast
        // is the only feedback.
        String bitmapByFile = CameraBitmapUtils.getBitmapByFile(SavePath, 480, 800, false);
        File file =new File(bitmapByFile);
        if (!TextUtils.isEmpty(bitmapByFile)&&file.exists())
         mPresenter.upLoadHeadPic(SavePath);
    }

    /**
     * 或将Uri转化成文件路径
     */
    private String getUriToFile(Uri uri) {
        String path = null;
        if (null != uri) {
            String scheme = uri.getScheme();
            if (null == scheme)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }

    private void setBottomView() {
        if (utilBottomPop == null) {
            // The list order fixes the positions editImg receives: 0 camera, 1 gallery, 2 cancel.
            // Reordering here means changing editImg too.
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("相机拍照");
            itemsContent.add("从相册获取");
            itemsContent.add("取消");
            utilBottomPop = new BottomPopViewUtilImpl(this, itemsContent);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    editImg(postion);
                }
            });

        }
        utilBottomPop.showBottomPop();
    }

    private void setBottomViewExit() {
        if (utilBottomPopExit == null) {
            // Position 0 confirms logout and 1 cancels, matching editExit.
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("确定");
            itemsContent.add("取消");
            utilBottomPopExit = new BottomPopViewUtilImpl(this, itemsContent);
            utilBottomPopExit.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    editExit(postion);
                }
            });

        }
        utilBottomPopExit.showBottomPop();
        // The prompt text is set after the sheet is shown.
        utilBottomPopExit.setTxPs("亲，您确定退出么?");
    }

    private void editExit(int postion) {
        if (postion==0){  // 退出
            // Clears stored user data, announces logout on the LOGIN_EXIT_FLAG tag with false,
            // opens the login screen and closes this one, in that order.
            SettingPreferences.getInstance().clearUserMsg(true);
            RxBus.getDefault().post(false,Tags.LOGIN_EXIT_FLAG);
            LoginActivity.to(this);
            finish();
        }else if (postion==1){ //取消
            utilBottomPopExit.hideBottomPop();
        }

    }

    private void editImg(int postion) {
        if (postion == 0) {   // 相机拍照
            // Goes through the dispatcher rather than calling turnOnCamera directly, so the camera
            // opens only once both CAMERA and READ_EXTERNAL_STORAGE are granted, possibly after a
            // rationale dialog or a system prompt.
            PersonalInfoActivityPermissionsDispatcher.getPermissionWithCheck(PersonalInfoActivity.this);
        } else if (postion == 1) { // 从相册获取图片
            // Picks from external images; the chosen Uri returns in the SELECT_PHOTOS case.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, SELECT_PHOTOS);
        } else if (postion == 2) {  // 取消
            utilBottomPop.hideBottomPop();
        }
    }

    private void turnOnCamera() {
        // The photo file goes under the external cache directory's "img" folder, so capturing
        // needs mounted external storage.
        boolean isexist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isexist) {
            if (mCapturePhotoHelper == null)
                mCapturePhotoHelper = new CapturePhotoHelper(this, new File(ParkApplication.getInstance().getExternalCacheDir(), "img"));
            mCapturePhotoHelper.capture();
        } else {
            showMsg("请插入SD卡");
        }

    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void getPermission(){
        turnOnCamera();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForCallPhone(final PermissionRequest  request) {
        // The first callback runs request.proceed(), which asks the system again; the second runs
        // request.cancel(), which ends in showDeniedForCallPhone.
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.proceed();  //请求权限 按下“确定”
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.cancel(); //提示权限被拒绝 按下“取消”
            }
        }, false, "", "");
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForCallPhone() {
        showMsg("未授权");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForPhoneCall() {
        // The system will no longer prompt, so confirming opens this app's details page in
        // Settings, where the user can grant the permission by hand.
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                // 什么都不做。 按下“取消”
            }
        }, false, "", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a grant from the system prompt would never reach getPermission.
        PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * RxBus tag names; LOGIN_EXIT_FLAG is the tag editExit posts on when logging out.
     */
    public interface Tags {
        String HEAD_UPDATE_FLAG = "HEAD_UPDATE_FLAG";
        String LOGIN_EXIT_FLAG ="LOGIN_EXIT_FLAG";
    }
}
