/*
 * Runs a self-service car-moving request form. The user enters a phone number and an address, adds
 * cars from a separate add-car screen, and takes a photo, then sends it all through the presenter.
 * Every input change re-runs checkSubmitDataInfo and restyles the submit button, so the button
 * always shows whether the form is complete. Text edits, car-list rebuilds and photo results all
 * trigger this. Camera and location actions go through MoveCarSubmitActivityPermissionsDispatcher,
 * which calls back the annotated methods on grant, denial or never-ask-again. The presenter
 * supplies the coordinates (LA, LON) and the capture URI, and reports back through showOK,
 * showFail and setMovePositon.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.CarInfo_MoveCar;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.lanlatro.epark.parking.entity.SubmitDataInfo_MoveCar;
import com.lanlatro.epark.parking.interfaces.MoveCarContract;
import com.lanlatro.epark.parking.model.MoveCarSubmitModel;
import com.lanlatro.epark.parking.presenter.SubmitPresenter;
import com.lanlatro.epark.parking.ui.dialog.DeleteCarDialog;
import com.lanlatro.epark.parking.ui.dialog.DialogCamera;
import com.lanlatro.epark.parking.ui.dialog.SubmitResultDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.trinity.utils.ImageUploadUtils;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.DialogGPS;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Describe: 自助移車提交界面
 */
@RuntimePermissions
public class MoveCarSubmitActivity extends BasisActivity<SubmitPresenter> implements MoveCarContract.MoveCarView, ImageUploadUtils.Callback {

    @BindView(R.id.phoneedit)
    EditText phoneedit;
    @BindView(R.id.addressedit)
    EditText addressedit;
    @BindView(R.id.addcar)
    LinearLayout addcar;
    @BindView(R.id.addpic)
    ImageView addpic;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.carcontainer)
    LinearLayout carcontainer;
    @BindView(R.id.head_right_text)
    TextView head_right_text;

    private DialogCamera dialogCamera;
    private DialogGPS dialogGPS;
    private File imgfile;
    private ImageUploadUtils mImageUploadUtils;
    private PubDialogHelper mPubDialogHelper2;

    /**
     * Starts this screen with no extras and expects no result.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, MoveCarSubmitActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.movecarsubmitlayout;
    }

    @Override
    public void initPresenter() {
        // The activity is passed as both of the first two arguments, together with a fresh model.
        mPresenter = new SubmitPresenter(this, this,new MoveCarSubmitModel());
    }

    @Override
    protected void initData() {
    }

    /**
     * Created only at the end of initView, so showLoading2 and dismissloading2 must not be reached
     * before initView has run.
     */
    private void initPubDialogHelper2() {
        mPubDialogHelper2 = new PubDialogHelper(mContext);
    }

    @Override
    public void showLoading2() {
        mPubDialogHelper2.showLoading();
    }

    @Override
    public void dismissloading2() {
        mPubDialogHelper2.dismissLoading();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("自助移车", this, null);
        mImageUploadUtils = new ImageUploadUtils(this, this);
        // Passes 100 * 1024 = 102400 to the uploader as its compression file size.
        mImageUploadUtils.setCompressFileSize(100 * 1024);
        head_right_text.setText("提交详情");
        head_right_text.setVisibility(View.VISIBLE);
        // Starts location setup at once if coarse location is already granted. Otherwise it issues
        // a permission request, and initLocation runs later from onRequestPermissionsResult.
        MoveCarSubmitActivityPermissionsDispatcher.initLocationWithCheck(this);
        phoneedit.addTextChangedListener(textWatcher);
        addressedit.addTextChangedListener(textWatcher);
        // The form starts empty, so this sets the submit button to its failing style from the
        // start.
        setSubBtnBg();
        initPubDialogHelper2();

    }

    /**
     * Builds carnumber as "type/number" pairs joined by commas, with no trailing comma. For
     * example, cars (1, A123) and (2, B456) give "1/A123,2/B456", and an empty list gives an empty
     * string. Lat and lon are read straight from the presenter fields, so they hold whatever
     * location the presenter last stored.
     */
    @Override
    public SubmitDataInfo_MoveCar getSubmitDataInfo() {
        SubmitDataInfo_MoveCar carinfo = new SubmitDataInfo_MoveCar();
        carinfo.setAddress(addressedit.getText().toString());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < carInfo_moveCars.size(); i++) {
            CarInfo_MoveCar carInfo_moveCar = carInfo_moveCars.get(i);
            builder.append(carInfo_moveCar.getCartype());
            builder.append("/");
            builder.append(carInfo_moveCar.getCarnum());
            if (i != carInfo_moveCars.size() - 1) {
                builder.append(",");
            }
        }
        carinfo.setCarnumber(builder.toString());
        carinfo.setLat(mPresenter.LA);
        carinfo.setLon(mPresenter.LON);
        carinfo.setMobileno(phoneedit.getText().toString());
        return carinfo;
    }

    /**
     * The phone must be exactly 11 characters; digits are not checked. The car check counts the
     * row views in carcontainer rather than the list, and the rebuild loops keep the two in step.
     * imgfile is set only by onResult, so a preview loaded through the 1001 request path alone
     * does not satisfy the check.
     */
    @Override
    public boolean checkSubmitDataInfo() {
        //手机号非空，且满11，停车地址非空，添加车辆不为空，图片文件不为空
        return !(phoneedit.getText() == null || phoneedit.getText().toString().equals("") || phoneedit.getText().toString().length() != 11 || addressedit.getText() == null ||
                addressedit.getText().toString().equals("") || carcontainer.getChildCount() == 0 || imgfile == null);
    }

    @Override
    public void showOK() {
        SubmitResultDialog submitDialog = new SubmitResultDialog(this);
        // On confirm, this screen closes and the history list opens in its place.
        submitDialog.setOnOKClickListener(new SubmitResultDialog.OKOnClickListener() {
            @Override
            public void OnClickListener() {
                finish();
                MoveCarHistoryListActivity.to(MoveCarSubmitActivity.this);
            }
        });
        submitDialog.show("提交成功！");
    }

    @Override
    public void showFail() {
        SubmitResultDialog submitDialog = new SubmitResultDialog(this);
        // No confirm action is set and finish is not called, so the form keeps its data for
        // another attempt.
        submitDialog.setOnOKClickListener(null);
        submitDialog.show("提交失败！请重新提交");
    }

    @Override
    public void toBigMap() {

    }

    /**
     * Holds the cars in display order. Every add or delete redraws carcontainer from this list,
     * which keeps the rows in the same order and count as the list.
     */
    List<CarInfo_MoveCar> carInfo_moveCars = new ArrayList<>();

    /**
     * Appends the car and then redraws every row. Each row except the last shows a divider; with
     * two cars, row 0 shows one and row 1 does not. Duplicate cars are not filtered out.
     */
    @Override
    public void addCarInfo(CarInfo_MoveCar carInfo) {
        carInfo_moveCars.add(carInfo);
        carcontainer.removeAllViews();
        for (int i = 0; i < carInfo_moveCars.size(); i++) {
            if (i == carInfo_moveCars.size()-1) {
                addCarInfo(carInfo_moveCars.get(i), false);
            } else {
                addCarInfo(carInfo_moveCars.get(i), true);
            }
        }
        refreshContainer();

    }

    /**
     * Inflates one row with its delete control visible. A car type of exactly "1" is labelled as a
     * small car; any other value is labelled as a large car.
     */
    public void addCarInfo(final CarInfo_MoveCar carInfo,boolean needline) {
        View viewitem = LayoutInflater.from(this).inflate(R.layout.nj_item_movecar_history, null, false);
        TextView textView = (TextView) viewitem.findViewById(R.id.carname);
        View line = viewitem.findViewById(R.id.diliver);
        if (needline) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        View delete = viewitem.findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);
        if (carInfo.getCartype().equals("1")) {
            textView.setText(carInfo.getCarnum().concat("  ").concat("(").concat("小型车").concat(")"));
        } else {
            textView.setText(carInfo.getCarnum().concat("  ").concat("(").concat("大型车").concat(")"));
        }
        carcontainer.addView(viewitem);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCarDialog deleteCarDialog = new DeleteCarDialog(MoveCarSubmitActivity.this);
                // The dialog is given this row's car and hands a car back on confirm.
                // List.remove(Object) then drops the first element that equals() it, and the rows
                // are redrawn as in addCarInfo.
                deleteCarDialog.setOnClickListener(new DeleteCarDialog.OKOnClickListener() {
                    @Override
                    public void OnClickListener(CarInfo_MoveCar carInfo_moveCar) {
                        carInfo_moveCars.remove(carInfo_moveCar);
                        carcontainer.removeAllViews();
                        for (int i = 0; i < carInfo_moveCars.size(); i++) {
                            if (i == carInfo_moveCars.size()-1) {
                                addCarInfo(carInfo_moveCars.get(i), false);
                            } else {
                                addCarInfo(carInfo_moveCars.get(i), true);
                            }
                        }
                        refreshContainer();
                    }
                });
                deleteCarDialog.show(carInfo);
            }
        });

    }

    /**
     * Hides the add-car entry once three or more rows are shown, and shows it again when a delete
     * brings the count below three. This caps additions made through the UI at three.
     */
    private void refreshContainer() {
        if (carcontainer.getChildCount() >= 3) {
            addcar.setVisibility(View.GONE);
        } else {
            addcar.setVisibility(View.VISIBLE);
        }
        setSubBtnBg();
    }

    @Override
    public void setMovePositon(String positon) {
        addressedit.setText(positon);
    }

    @Override
    public void setPic(String path) {

    }

    /**
     * Used by the 1001 result path. It only sets the preview bitmap and does not set imgfile.
     */
    public void setPic(Bitmap bitmap) {
        addpic.setImageBitmap(bitmap);
    }

    @Override
    public void setHistoryDetail(HistoryItemInfo_MoveCar detail) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 matches the request started by the add-car click. The new car arrives as a
        // Serializable under "AddCarResult", and a null extra is ignored.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            CarInfo_MoveCar carInfo_moveCar = (CarInfo_MoveCar) data.getSerializableExtra("AddCarResult");
            if (carInfo_moveCar != null) {
                addCarInfo(carInfo_moveCar);
            }
        }
        // Decodes the presenter's capture URI into a bitmap. If decoding throws IOException, it is
        // logged and the preview stays unchanged, but the button is restyled either way.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            try {
                setPic(mPresenter.getBitmapFormUri(this, mPresenter.mCaptureUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
            setSubBtnBg();
        }
        // Every result is also forwarded to the uploader, which runs its own camera flow and
        // reports the file back through onResult.
        if (mImageUploadUtils != null) {
            mImageUploadUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to the dispatcher, which picks the granted, denied or never-ask method
        // by request code.
        MoveCarSubmitActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick({R.id.addcar, R.id.addpic, R.id.getlocation, R.id.submit, R.id.head_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_right_text:
                startActivity(new Intent(this, MoveCarHistoryListActivity.class));
                break;
            case R.id.addcar:
                // The request code must stay equal to the 10002 checked in onActivityResult.
                startActivityForResult(new Intent(this, AddCarActivity_MoveCar.class), 10002);
                break;
            case R.id.addpic:
                MoveCarSubmitActivityPermissionsDispatcher.showcameraWithCheck(this);
                break;
            case R.id.getlocation:
                MoveCarSubmitActivityPermissionsDispatcher.getLocationWithCheck(this);
                break;
            case R.id.submit:
                // Uses the same check that styles the button. If it fails, a message asks the user
                // to complete the data and nothing is sent.
                if (checkSubmitDataInfo()) {
                    mPresenter.submitData(imgfile);
                } else {
                    showMsg("请填写完成数据");
                }
                break;
        }
    }

    /**
     * Shared by the phone and address fields. Only afterTextChanged acts, so the button is
     * restyled after each edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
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
        // Always sets the disabled style first, then applies the current result of the form check.
        AppUiUtil.setBtnEnableBg(submit, false);
        AppUiUtil.setBtnEnableBg(submit, checkSubmitDataInfo());
    }

    /**
     * Uploader callback. A non-null file becomes the photo to submit and is loaded into the
     * preview. Both listener methods return false, which leaves Glide's default handling in place.
     * A null file keeps any earlier photo. The button is restyled either way, and the method
     * always returns false.
     */
    @Override
    public boolean onResult(Object tag, File file) {
        if (file != null) {
            imgfile = file;
            ((ImageGlider) Glider.with(addpic, file).listener(new RequestListener<File, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, File model, Target<GlideDrawable> target,
                                           boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, File model,
                                               Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            })).into();
        }
        setSubBtnBg();
        return false;
    }

    /**
     * Reached only through the dispatcher once camera, write storage and read storage are all
     * granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showcamera() {
        mImageUploadUtils.toCamera();
    }

    /**
     * 拍照权限拒绝时提示用户手动打开
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        showMsg("您拒绝了相机相关权限(读写和拍照)，将无法使用相机");
    }

    /**
     * 拒绝拍照权限并且不再提示时用就執行
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        // Shown when a camera permission was denied with never-ask-again. The dialog lets the user
        // open the app's settings page.
        showCameraDialog(MoveCarSubmitActivity.this);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void showNeverAskACCESS_FINE_LOCATION() {
        showGPSDialog(MoveCarSubmitActivity.this);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNeverAskACCESS_COARSE_LOCATION() {
        showGPSDialog(MoveCarSubmitActivity.this);
    }

    /**
     * 拒绝获取定位权限时提示用户手动打开
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForACCESS_COARSE_LOCATION() {
        showMsg("您拒绝了定位权限，将无法获取地理位置");
    }

    /**
     * 在获取定位权限的情况下执行
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void initLocation() {
        mPresenter.initBaiduLocation();
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getLocation() {
        mPresenter.getLocation();
    }

    /**
     * 定位未开启提示框
     */
    public void showGPSDialog(final Activity context) {
        // Builds the dialog once and reuses it; later calls re-show it only if it is hidden.
        // Confirming tries to open the app's settings page. Any exception there is logged, and the
        // dialog is dismissed anyway.
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(context);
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
                    try {
                        // 跳转到权限设置界面
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
        } else if (!dialogGPS.isShowing())
            dialogGPS.show();
    }


    /**
     * 相机权限未开启提示框
     */
    public void showCameraDialog(final Activity context) {
        // Works the same way as showGPSDialog, with one dialog instance kept for camera permission
        // prompts.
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
                        // 跳转到权限设置界面
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogCamera.dismiss();
                }
            });
        } else if (!dialogCamera.isShowing())
            dialogCamera.show();
    }

}
