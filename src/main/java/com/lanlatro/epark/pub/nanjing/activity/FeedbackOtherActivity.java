/*
 * Collects a complaint: the user picks a feedback type from a bottom wheel, types content, phone
 * and name, attaches photos, and the form is sent through ComplaintSubmitModel. Order details that
 * arrive as intent extras decide which saveComplaints variant is used. A photo enters through an
 * ADD_PARKING_IMG event, then a permission check, then a source dialog, and the picker result is
 * uploaded one file at a time via ImageModel. CLICK_DEL_IMG events remove photos again. Each
 * callback object is built with this activity itself, and every field is public.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;
import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeModel;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.arrears.ui.ParkingImageAdapter;
import app.callback.FeedbackClearClickListener;
import app.callback.FeedbackImageUploadCallback;
import app.callback.FeedbackOtherSubmitAltCallback;
import app.callback.FeedbackOtherSubmitCallback;
import app.callback.FeedbackTypeClickListener;
import app.event.EventListener;
import app.event.EventCenter;
import app.log.LogUtils;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util.UrlBuilder;
import app.util2.ListUtils;
import app.util2.StringUtils;
import app.validation.CameraPicker;
import app.grid.dialog.BottomPopup;

import foundation.base.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackOtherActivity extends BaseActivity implements EventListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public TextView feedbackTypeView;
    public EditText contentEdit;
    public EditText nameEdit;
    public EditText phoneEdit;
    public Button submitButton;
    public RecyclerView photoRecycler;
    /**
     * Passed to ParkingImageAdapter in onCreate as its image limit; because an int is passed by
     * value, changing this field later does not reach the adapter already built.
     */
    public int maxImageCount = 3;
    public ParkingImageAdapter adapter;
    public int pickMode = 1;
    public BottomPopup photoDialog;
    /**
     * Reused as the upload list: uploadPhoto clears it and adds one file, so each upload carries
     * exactly one file.
     */
    public ArrayList<File> pendingFiles = new ArrayList();
    /**
     * Source list for the adapter after a delete; onEvent removes the deleted File from it and
     * hands the list back through setImages.
     */
    public ArrayList<File> selectedFiles = new ArrayList();
    /**
     * Joined by Utils.listToString into the images argument on submit; deletes remove entries by
     * event position, so its order must match the adapter's.
     */
    public ArrayList<String> imagePaths = new ArrayList();
    public BottomPopup typeDialog;
    /**
     * Sent as the first saveComplaints argument; it starts as "0" and nothing in this class
     * assigns it again.
     */
    public String typeId = "0";
    /**
     * Index into feedbackTypes that the wheel opens on; 0 selects the first entry.
     */
    public int selectedTypeIndex = 0;
    public List<FeedbackTypeModel> feedbackTypes = new ArrayList();
    /**
     * Intent extra; a non-empty value switches submit to the variant that also sends order JSON.
     */
    public String orderMoney;
    public String orderTime;
    public String activeFlag;
    public String complaintType;
    public String serialNo;

    /**
     * Fills seven feedback types in wheel order; the first constructor argument counts 0 to 6,
     * matching each entry's list position, which is the index the wheel reports.
     */
    public FeedbackOtherActivity() {
        this.feedbackTypes.add(new FeedbackTypeModel(0, "11", "收费金额不准确"));
        this.feedbackTypes.add(new FeedbackTypeModel(1, "18", "进出场时间有误"));
        this.feedbackTypes.add(new FeedbackTypeModel(2, "13", "道闸不抬杆"));
        this.feedbackTypes.add(new FeedbackTypeModel(3, "14", "余位数据有误"));
        this.feedbackTypes.add(new FeedbackTypeModel(4, "15", "停车场服务问题"));
        this.feedbackTypes.add(new FeedbackTypeModel(5, "16", "月卡问题"));
        this.feedbackTypes.add(new FeedbackTypeModel(6, "17", "故障上报"));
    }

    @Override
    public View createContentView() {
        View v = this.inflateLayout(R.layout.activity_other_feedback);
        this.feedbackTypeView = (TextView)v.findViewById(R.id.tvFeedBackType);
        this.contentEdit = (EditText)v.findViewById(R.id.etFeedBackContent);
        this.nameEdit = (EditText)v.findViewById(R.id.etFeedBackName);
        this.phoneEdit = (EditText)v.findViewById(R.id.etFeedBackPhone);
        this.photoRecycler = (RecyclerView)v.findViewById(R.id.recyclerView);
        this.submitButton = (Button)v.findViewById(R.id.btFeedBack);
        return v;
    }

    public final void showTypePicker() {
        // A new popup is built on every tap, so the wheel always reflects feedbackTypes and
        // selectedTypeIndex as they are at that moment.
        this.typeDialog = new BottomPopup(this.context, R.style.BottomScheme, R.layout.pop_ticket_pay);
        this.typeDialog.setAnimationStyle(R.style.AnimationBottomFade);
        this.typeDialog.show(true);
        TextView blueCancelTextView = (TextView)this.typeDialog.getContentView().findViewById(R.id.tvCancel);
        TextView blueOKTextView = (TextView)this.typeDialog.getContentView().findViewById(R.id.tvOK);
        MyWheelView wheelView = (MyWheelView)this.typeDialog.getContentView().findViewById(R.id.wheelview);
        // Seven visible rows equal the seven types added in the constructor.
        wheelView.setItemsVisibleCount(7);
        wheelView.setCyclic(false);
        ArrayList list = new ArrayList();
        Iterator<FeedbackTypeModel> iterator = this.feedbackTypes.iterator();

        while(iterator.hasNext()) {
            FeedbackTypeModel type = iterator.next();
            list.add(type.getTitle());
        }

        wheelView.setItems(list);
        wheelView.setTextSize(16.0F);
        // Opens on the last chosen index; if the user confirms without scrolling, the array below
        // still holds this index.
        wheelView.setCurrentItem(this.selectedTypeIndex);
        // holds the wheel selection for the confirm listener
        final int[] queryPriceControlType = new int[]{this.selectedTypeIndex};
        wheelView.setOnItemSelectedListener((selectedIndex) -> {
            queryPriceControlType[0] = selectedIndex;
        });
        // The confirm listener gets the array itself rather than a value, so it reads whatever the
        // wheel last reported.
        blueOKTextView.setOnClickListener(new FeedbackTypeClickListener(this, queryPriceControlType));
        blueCancelTextView.setOnClickListener(new FeedbackClearClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 16061 only shows the camera-permission toast; resultCode is not checked, so the
        // toast appears on any return with that code.
        if (requestCode == 16061) {
            this.showToast("当前功能需要使用到您设备的相机权限，选择取消将影响该功能使用");
        }

        // Only an OK result for request 188 is read; even when several items come back, just the
        // first item's path is uploaded.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            ArrayList file = ListUtils.toArrayList(result);
            // A null or empty list uploads nothing.
            if (file != null && file.size() > 0) {
                String path = ((LocalMedia)file.get(0)).getPath();
                this.uploadPhoto(path);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch(id) {
            case R.id.tvFeedBackType:
                this.showTypePicker();
                break;
            case R.id.btFeedBack:
                String images;
                String content = this.contentEdit.getText().toString().trim();
                String phone = this.phoneEdit.getText().toString().trim();
                String name = this.nameEdit.getText().toString().trim();
                // Checks run in the order type, content, phone, name; the first empty one shows
                // its toast and returns, so nothing is sent. The type counts as chosen once its
                // label text is non-empty.
                if (StringUtils.isNullOrEmpty(this.feedbackTypeView.getText().toString().trim())) {
                    this.showToast("请选择反馈类型");
                    return;
                }

                if (StringUtils.isNullOrEmpty(content)) {
                    this.showToast("反馈内容为空");
                    return;
                }

                if (StringUtils.isNullOrEmpty(phone)) {
                    this.showToast("电话号码为空");
                    return;
                }

                if (StringUtils.isNullOrEmpty(name)) {
                    this.showToast("用户名为空");
                    return;
                }

                // With no paths, images is the empty string rather than null.
                if (this.imagePaths != null && this.imagePaths.size() > 0) {
                    images = Utils.listToString(this.imagePaths);
                } else {
                    images = "";
                }

                // Example: opened with orderMoney "5", the first branch runs and adds an order
                // JSON built from money, time, activeFlag and serialNo; with no orderMoney extra,
                // the shorter call without that JSON is made.
                if (!StringUtils.isNullOrEmpty(this.orderMoney)) {
                    ComplaintSubmitModel model = new ComplaintSubmitModel(new FeedbackOtherSubmitCallback(this));
                    String typeId = this.typeId;
                    String complaintType = this.complaintType;
                    String serialNo = this.serialNo;
                    String orderInfo = UrlBuilder.buildOrderJson(this.orderMoney, this.orderTime, this.activeFlag, serialNo).toString();
                    model.saveComplaints(typeId, "", content, images, phone, name, complaintType, serialNo, orderInfo);
                } else {
                    (new ComplaintSubmitModel(new FeedbackOtherSubmitAltCallback(this))).saveComplaints(this.typeId, "", content, images, phone, name, this.complaintType, this.serialNo);
                }
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleText("我要投诉");
        this.setLeftButton();
        // Missing extras leave these fields null, and a null orderMoney sends submit down the
        // shorter path.
        this.complaintType = this.getIntent().getStringExtra("compliantType");
        this.serialNo = this.getIntent().getStringExtra("serialNo");
        this.orderMoney = this.getIntent().getStringExtra("orderMoney");
        this.orderTime = this.getIntent().getStringExtra("orderTime");
        this.activeFlag = this.getIntent().getStringExtra("activeFlag");
        // Prefills the phone from stored prefs when one is saved; the field stays editable.
        if (!StringUtils.isNullOrEmpty(AppContext.getInstance().getPrefs().getPhone())) {
            this.phoneEdit.setText(AppContext.getInstance().getPrefs().getPhone());
        }

        // Both registrations are undone in onDestroy through unregister(this).
        EventCenter.INSTANCE.register("CLICK_DEL_IMG", this);
        EventCenter.INSTANCE.register("ADD_PARKING_IMG", this);
        this.feedbackTypeView.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        // Two-column grid; the adapter receives maxImageCount, which is 3 by default.
        this.photoRecycler.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.adapter = new ParkingImageAdapter(this.context, this.maxImageCount);
        this.photoRecycler.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.INSTANCE.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void uploadPhoto(String path) {
        this.pendingFiles.clear();
        this.pendingFiles.add(new File(path));
        this.showLoading("图片上传中");
        // ImageModel reports through a callback built with this activity and the local path of the
        // picked file.
        ImageModel imageModel = new ImageModel(new FeedbackImageUploadCallback(this, path));
        imageModel.uploadImage(this.pendingFiles);
    }

    /**
     * isCut picks the camera route: true calls takePhoto with the flag, false calls openCamera.
     * The album button always passes isCut on, and each button dismisses the popup first.
     * camerasTask calls this method with true.
     */
    public final void showPhotoDialog(boolean isCut) {
        this.photoDialog = new BottomPopup(this.context, R.style.BottomScheme, R.layout.layout_select_photo);
        this.photoDialog.setAnimationStyle(R.style.AnimationBottomFade);
        this.photoDialog.show(true);
        this.photoDialog.getContentView().findViewById(R.id.take_photo).setOnClickListener((vx) -> {
            this.photoDialog.dismiss();
            if (isCut) {
                CameraPicker.getInstance().takePhoto(this, isCut);
            } else {
                CameraPicker.getInstance().openCamera(this.activity);
            }

        });
        this.photoDialog.getContentView().findViewById(R.id.take_photo_album).setOnClickListener((vx) -> {
            this.photoDialog.dismiss();
            CameraPicker.getInstance().pickFromAlbum(this, isCut);
        });
        this.photoDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener((vx) -> {
            this.photoDialog.dismiss();
        });
    }

    /**
     * EasyPermissions calls this method again on its own once every permission requested under
     * code 124 is granted, so the dialog opens after a granted request without another tap.
     */
    @AfterPermissionGranted(124)
    private void camerasTask() {
        // Storage read, storage write and camera are all required; if any one is missing, the
        // request is made with the rationale text.
        String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(this.context, perms)) {
            this.showPhotoDialog(true);
        } else {
            EasyPermissions.requestPermissions(this, "在您使用相机拍照功能时，我们需要申请您设备的相机权限。", 124, perms);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.debug(this.TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.debug(this.TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Once a permission is blocked for good, the system prompt no longer appears, so the
        // app-settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            (new AppSettingsDialog.Builder(this)).build().show();
        }

    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtils.debug(this.TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtils.debug(this.TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public boolean onEvent(EventListener.EventMessage message) {
        // The adapter is reset from selectedFiles, and imagePaths is trimmed by the position sent
        // with the event, so the event position must match the index in imagePaths.
        if (message.name.equals("CLICK_DEL_IMG")) {
            File file = (File)message.data;
            int position = message.position;
            this.selectedFiles.remove(file);
            this.adapter.setImages(this.selectedFiles);
            this.imagePaths.remove(position);
            return true;
        } else if (message.name.equals("ADD_PARKING_IMG")) {
            this.camerasTask();
            return true;
        } else {
            return false;
        }
    }
}
