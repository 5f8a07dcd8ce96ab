/*
 * Collects a real name, an 18-character ID number and a photo, and returns the verified result to
 * the calling screen. Every text edit, photo result and photo deletion runs setSubBtnBg, which
 * enables submit only when all three inputs pass checkSubmitDataInfo. Tapping the photo first asks
 * for permissions through the dispatcher, then opens the camera through ImageUploadUtils. The
 * camera result is forwarded from onActivityResult, and onResult stores it in imgfile. Submitting
 * calls the presenter, and onReqAuthCheckResult sends the filled UserAuthInfo back with RESULT_OK.
 */
package com.lanlatro.epark.login.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.auth.interfaces.UserAuthContract;
import com.lanlatro.epark.auth.model.UserAuthModel;
import com.lanlatro.epark.auth.presenter.UserAuthPresenter;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.parking.ui.dialog.DialogCamera;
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
 * Description：身份认证界面
 */
@RuntimePermissions
public class AuthIdentityActivityNJ extends BasisActivity<UserAuthPresenter> implements UserAuthContract.IViewSub, ImageUploadUtils.Callback {
    @BindView(R.id.et_real_name)
    EditText etName;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.deletepic)
    ImageView deletepic;
    @BindView(R.id.header_img)
    ImageView headerImg;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private ImageUploadUtils mImageUploadUtils;
    /**
     * Extra key used both for the UserAuthInfo this screen receives and for the one it returns in
     * the result intent.
     */
    protected static final String DATA = "data";
    /**
     * The photo taken for verification, or null when there is none. It decides whether tapping the
     * image opens the camera or a preview, whether the delete icon shows, and whether submit can
     * be enabled.
     */
    private File imgfile;
    private DialogCamera dialogCamera;

    /**
     * Starts this screen for a result, so the caller gets the updated UserAuthInfo under DATA in
     * its own onActivityResult.
     */
    public static void to(Activity context, UserAuthInfo data, int requestCode) {
        Intent toit = new Intent(context, AuthIdentityActivityNJ.class);
        toit.putExtra(DATA, data);
        context.startActivityForResult(toit, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_auth_identity;
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new UserAuthPresenter(this, this, new UserAuthModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("身份认证", this, null);
        setSubBtnBg();
        initcamera();
        // Each edit of either field re-runs setSubBtnBg, so the submit button follows the current
        // input.
        etName.addTextChangedListener(mTextWatcher);
        etIdentity.addTextChangedListener(mTextWatcher);
        etName.addTextChangedListener(mTextWatcher);
        etIdentity.addTextChangedListener(mTextWatcher);
        //修改后的数据
        Object obt = getIntent().getSerializableExtra(DATA);
        // The instanceof check also covers a missing extra, because null is not an instance. In
        // that case both fields stay empty.
        if (obt instanceof UserAuthInfo) {
            UserAuthInfo data = (UserAuthInfo) obt;
            etName.setText(data.realname != null ? data.realname : "");
            etIdentity.setText(data.identitynum != null ? data.identitynum : "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result has to reach ImageUploadUtils, which then calls back onResult with the
        // captured file.
        if (mImageUploadUtils != null) mImageUploadUtils.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.header_img, R.id.btn_commit, R.id.deletepic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                if ((imgfile == null)) {
                    //打开相机
                    AuthIdentityActivityNJPermissionsDispatcher.showcameraWithCheck(this);
                } else {
                    //跳转到图片预览
                    PhotoActivity.to(mContext, "查看大图", imgfile.getPath());
                }
                break;
            case R.id.btn_commit:    //点击提交
                // Values are trimmed here before submitting, while the enable check in
                // checkSubmitDataInfo looks at the untrimmed text.
                String phone = etName.getText().toString().trim();
                String psd = etIdentity.getText().toString().trim();
                if (checkSubmitDataInfo()) {
                    mPresenter.getuv(phone, psd, true, imgfile);
                }
                break;
            case R.id.deletepic:
                // Clearing the photo restores the placeholder image and re-runs setSubBtnBg, which
                // hides the delete icon and disables submit.
                imgfile = null;
                headerImg.setImageResource(R.mipmap.nj_bdcp_sfz);
                setSubBtnBg();
                break;
        }
    }

    /**
     * Enables submit from trimmed text: name not empty and ID exactly 18 characters. Unlike
     * setSubBtnBg, it does not look at the photo.
     */
    private void checkCommit() {
        String phone = etName.getText().toString().trim();
        String psd = etIdentity.getText().toString().trim();
        btnCommit.setEnabled(!phone.isEmpty() && psd.length() == 18);
    }

    @Override
    public void onGetAuthCheckResult(UserAuthInfo info) {
    }

    @Override
    public void onReqAuthCheckResult(UserAuthInfo info) {

        // Fills the returned info with the raw field text and the picture URL held by the
        // presenter, then closes this screen.
        Intent intent = new Intent();
        info.realname = etName.getText().toString();
        info.identitynum = etIdentity.getText().toString();
        info.userimage = mPresenter.getPicurl();
        intent.putExtra(DATA, info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Called only by the dispatcher once all three permissions are held.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showcamera() {
        mImageUploadUtils.toCamera2();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        showMsg("您拒绝了相机相关权限(读写和拍照)，将无法使用相机");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        // After "never ask again", the system shows no more prompts, so a dialog offers the app's
        // settings page instead.
        showCameraDialog(this);
    }

    public void showCameraDialog(final Activity context) {
        // The dialog is built and wired once. Later calls only show it again if it is hidden.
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
                    // If opening the settings page throws, the stack trace is printed and the
                    // dialog is still dismissed.
                    try {
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogCamera.dismiss();
                }
            });
        } else {
            if (!dialogCamera.isShowing()) {
                dialogCamera.show();
            }
        }
    }

    /**
     * Example: name "A", ID of 18 characters and a photo give true. An ID of 17 characters, or a
     * null imgfile, gives false.
     */
    private boolean checkSubmitDataInfo() {
        String phone = etName.getText().toString();
        String name = etIdentity.getText().toString();
        if (phone.isEmpty())
            return false;
        if (name.length() == 18 && imgfile != null) return true;
        return false;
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

    private void setSubBtnBg() {
        // Disables submit first, then enables it only if checkSubmitDataInfo passes, so any
        // failing input leaves it off.
        btnCommit.setEnabled(false);
        if ((imgfile == null)) {
            deletepic.setVisibility(View.GONE);
        } else {
            deletepic.setVisibility(View.VISIBLE);
        }
        String phone = etName.getText().toString();
        if (checkSubmitDataInfo())
            btnCommit.setEnabled(true);
    }

    private void initcamera() {
        mImageUploadUtils = new ImageUploadUtils(this, this);
        // Sets the compression size limit that ImageUploadUtils uses for captured images.
        mImageUploadUtils.setCompressFileSize(48128);
    }

    @Override
    public boolean onResult(Object tag, File file) {
        // A null file leaves any earlier photo in place. The state is refreshed either way.
        if (file != null) {
            imgfile = file;
            // Both listener methods return false, so Glide goes on with its default handling of
            // errors and loaded images.
            Glider.with(headerImg, file).listener(new RequestListener<File, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into();
        }
        setSubBtnBg();
        return false;
    }
}
