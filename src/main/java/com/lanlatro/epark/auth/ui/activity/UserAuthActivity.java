/*
 * Lets the user enter a name and an 18-character ID number, photograph an ID image and submit all
 * three to UserAuthPresenter. The launch extras pick the mode: type 0 is plain user
 * authentication, and any other type is the real-person flow, which may continue to
 * CarAuthentication with carnum. Text edits, photo results and the delete icon all lead to
 * setSubBtnBg, which enables submit only while checkSubmitDataInfo passes. Camera access goes
 * through UserAuthActivityPermissionsDispatcher, whose callbacks either open the camera, show a
 * denial message or show a dialog that leads to the app settings.
 */
package com.lanlatro.epark.auth.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.parking.ui.dialog.DialogCamera;
import com.lanlatro.epark.plates.ui.activity.CarAuthentication;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;
import com.lanlatro.epark.trinity.utils.ImageUploadUtils;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 功    能：用户认证
 */
@RuntimePermissions
public class UserAuthActivity extends BasisActivity<UserAuthPresenter> implements UserAuthContract.IViewSub, ImageUploadUtils.Callback {

    @BindView(R.id.header_img)
    ImageView headerImg;
    @BindView(R.id.user_auth_name_tx)
    TextView txName;
    @BindView(R.id.user_auth_idcard_tx)
    TextView txIDCard;
    @BindView(R.id.user_auth_ok)
    View btnOk;
    @BindView(R.id.deletepic)
    ImageView deletepic;

    private DialogCamera dialogCamera;
    private ImageUploadUtils mImageUploadUtils;
    /**
     * The captured ID photo. Null means there is no photo yet, which hides the delete icon, blocks
     * submission and makes a tap on the image start the camera instead of the viewer.
     */
    private File imgfile;
    /**
     * Read from the launch intent. 0, which is also the default when the extra is missing, selects
     * plain user authentication; any other value selects the real-person flow.
     */
    private int type;
    private String carnum;
    /**
     * Used only when type is non-zero, both to pick the input hints and as the owner flag copied
     * into the info handed to CarAuthentication.
     */
    private boolean mOwner;

    public static void to(Context context) {
        Intent intent = new Intent(context, UserAuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到实人认证
     */
    public static void to(Activity context, int type, String carnum, boolean mOwner) {
        Intent intent = new Intent(context, UserAuthActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("carnum", carnum);
        intent.putExtra("mOwner", mOwner);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_user_auth;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UserAuthPresenter(this, this, new UserAuthModel());
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        carnum = getIntent().getStringExtra("carnum");
        mOwner = getIntent().getBooleanExtra("mOwner", false);
        // Only a non-owner in a non-zero type gets replacement hints for both fields; owners and
        // type 0 keep the hints from the layout.
        if (type != 0 && !mOwner) {
            txIDCard.setHint("请输入车辆所有人身份证号码");
            txName.setHint("请输入车辆所有人姓名");
        }
    }

    @Override
    public void initView() {
        if (type != 0)
            AppUiUtil.initTitleLayout("实人认证", this, null);
        else
            AppUiUtil.initTitleLayout("用户认证", this, null);
        setSubBtnBg();
        initcamera();
        txName.addTextChangedListener(mTextWatcher);
        txIDCard.addTextChangedListener(mTextWatcher);
        deletepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the screen back in its no-photo state; setSubBtnBg then disables submit and
                // hides this icon.
                imgfile = null;
                headerImg.setImageResource(R.mipmap.nj_bdcp_sfz);
                setSubBtnBg();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = txName.getText().toString();
                if (name.isEmpty()) return;
                String idcard = txIDCard.getText().toString();
                if (idcard.length() != 18) return;
                if (checkSubmitDataInfo()) {
                    // The third argument to submitData is false for type 0 and true for every
                    // other type, so the presenter can tell the two flows apart.
                    if (UserAuthActivity.this.type == 0) {
                        mPresenter.submitData(name, idcard, false, imgfile);
                    } else {
                        mPresenter.submitData(name, idcard, true, imgfile);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the name is non-empty, the ID text has exactly 18 characters and a
     * photo is held. For example, a filled name with a 17-character ID gives false.
     */
    private boolean checkSubmitDataInfo() {
        boolean b = false;
        String name = txName.getText().toString();
        if (name.isEmpty()) b = false;
        else {
            String idcard = txIDCard.getText().toString();
            if (idcard.length() != 18 || imgfile == null) return false;
            b = true;
        }
        return b;
    }


    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSubBtnBg();
        }

    };

    private void initcamera() {
        mImageUploadUtils = new ImageUploadUtils(this, this);
        mImageUploadUtils.setCompressFileSize(47 * 1024);
    }

    /**
     * Disables the button every time first, then re-enables it only if checkSubmitDataInfo passes.
     * The delete icon is shown exactly while a photo is held.
     */
    private void setSubBtnBg() {
        btnOk.setEnabled(false);
        if (imgfile == null) deletepic.setVisibility(View.GONE);
        else deletepic.setVisibility(View.VISIBLE);
        String name = txName.getText().toString();
        if (checkSubmitDataInfo()) {
            btnOk.setEnabled(true);
        }
    }


    @Override
    public void onGetAuthCheckResult(UserAuthInfo data) {

    }

    /**
     * Reports success to the caller with setResult and isok true before deciding whether to leave.
     * The message falls back to the fixed text when info.msg is null or empty.
     */
    @Override
    public void onReqAuthCheckResult(UserAuthInfo info) {
        showMsg(info.msg != null && !info.msg.isEmpty() ? info.msg : "认证成功");
        //告诉调用方认证结果.
        Intent result = new Intent();
        result.putExtra("isok", true);
        UserAuthActivity.this.setResult(Activity.RESULT_OK, result);

        // Type 0 finishes at once. Other types stay open and act only when carnum and the
        // presenter's picture URL are both non-null: the owner flag, ID number, name and picture
        // URL are copied into info, and CarAuthentication is opened with it and carnum.
        if (type == 0)
            finish();
        else {
            if (carnum != null) {
                info.owner = mOwner;
                info.identitynum = txIDCard.getText().toString();
                info.realname = txName.getText().toString();
                if (mPresenter.getPicurl() != null) {
                    info.userimage = mPresenter.getPicurl();
                    if (info != null) {
                        CarAuthentication.to(this, info, carnum);
                    }
                }
            }
        }
    }


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showcamera() {
        mImageUploadUtils.toCamera2();
    }

    /**
     * Called by the dispatcher when the request is refused but can be asked again, or when the
     * target SDK is below 23 and the permissions are missing.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        showMsg("您拒绝了相机相关权限(读写和拍照)，将无法使用相机");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        showCameraDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImageUploadUtils != null)
            mImageUploadUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the dialog only on first use; later calls just show it again if it was dismissed. The
     * confirm button tries to open the app's settings page, prints any exception and dismisses the
     * dialog either way.
     */
    public void showCameraDialog(Activity context) {
        if (dialogCamera == null) {
            dialogCamera = new DialogCamera(context);
            dialogCamera.setCanceledOnTouchOutside(false);
            dialogCamera.show();
            dialogCamera.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCamera.dismiss();
                }
            });
            dialogCamera.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogCamera.dismiss();
                }
            });
        } else {
            if (!dialogCamera.isShowing())
                dialogCamera.show();
        }
    }


    /**
     * A non-null file becomes the current photo and is loaded into headerImg. Both listener
     * methods return false, so Glide carries on with its normal handling. The button state is
     * refreshed even when file is null.
     */
    @Override
    public boolean onResult(Object tag, File file) {
        if (file != null) {
            imgfile = file;
            Glider.with(headerImg, file).listener(new RequestListener<File, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, File model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, File model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into();
        }
        setSubBtnBg();
        return false;
    }

    @OnClick(R.id.header_img)
    public void onViewClicked() {
        // With no photo, a tap starts the permission check that leads to the camera. With a photo,
        // it opens the full-size view of imgfile's path instead.
        if (imgfile == null)
            UserAuthActivityPermissionsDispatcher.showcameraWithCheck(this);
        else
            PhotoActivity.to(mContext, "查看大图", imgfile.getPath());
    }
}
