/*
 * Runs a complaint and feedback form: an optional parking lot (shown only when compliantType is
 * "1"), a feedback type picked on a wheel, free text, name, phone and up to a grid of photos.
 * Photos picked in the gallery or camera come back through onActivityResult and are uploaded one
 * file at a time. EventCenter messages add or delete grid images. Submitting checks the fields in
 * a fixed order, then sends everything through ComplaintSubmitModel. The listener and callback
 * classes all receive this fragment and work on its public fields (shareParks, parkId, imagePaths,
 * selectedIndex, the dialogs), so those fields form the state shared between them. onAttach must
 * set compliantType before onActivityCreated reads it.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.ShareParkInfoModel;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;
import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeListModel;
import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeModel;
import com.lanlatro.epark.pub.nanjing.model.ImageModel;
import com.lanlatro.epark.pub.nanjing.model.ShareParkModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;
import com.luck.picture.lib.entity.LocalMedia;

import app.arrears.ui.ParkingImageAdapter;
import app.arrears.ui.ShareParkAdapter;
import app.ui.listener.FeedbackDismissListener;
import app.ui.listener.FeedbackImageUploadCallback;
import app.ui.listener.FeedbackParkCallback;
import app.ui.listener.FeedbackParkItemListener;
import app.ui.listener.FeedbackResetClickListener;
import app.ui.listener.FeedbackSearchListener;
import app.ui.listener.FeedbackSubmitCallback;
import app.ui.listener.FeedbackTypeCallback;
import app.ui.listener.FeedbackTypeClickListener;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.validation.CameraPicker;
import app.util2.ListUtils;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;
import com.luck.picture.lib.PictureSelector;

import app.event.EventListener;
import app.event.EventCenter;

import foundation.base.fragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉反馈
 */
public class FeedbackFragment extends BaseFragment implements EventListener {
    /**
     * 所在停车场lay
     */
    public RelativeLayout parkLayout;
    /**
     * 所在停车场
     */
    public TextView parkText;
    /**
     * 反馈类型lay
     */
    public RelativeLayout typeLayout;
    /**
     * 反馈类型
     */
    public TextView typeText;
    /**
     * 反馈内容
     */
    public EditText etContent;
    /**
     * 用户姓名
     */
    public EditText etName;
    /**
     * 用户电话号码
     */
    public EditText etPhone;
    /**
     * 反馈按钮
     */
    public Button btnSubmit;
    /**
     * 对应的rootView
     */
    public View rootView;
    /**
     * Photo grid; its layout manager and adapter are both built with spanCount columns in
     * onActivityCreated.
     */
    public RecyclerView recyclerView;
    /**
     * 举报类型，1为停车场
     */
    public String compliantType;
    /**
     * 反馈类型编号，提交时作为type
     */
    public String parkId = "0";
    /**
     * 停车场编号，提交时作为parkCode
     */
    public String carNo;
    /**
     * 所选停车场的备案标志
     */
    public String onRecordFlag;
    /**
     * 类型选择框
     */
    public BottomPopup typeDialog;
    /**
     * 停车场列表
     */
    public BottomPopup parkDialog;
    /**
     * 照片适配器
     */
    public ParkingImageAdapter imageAdapter;

    /**
     * Rebuilt on every showPhotoDialog call, so the lambdas inside always dismiss the current
     * popup.
     */
    public BottomPopup photoDialog;

    /**
     * Holds the last list handed to showParkDialog, so the park item and search listeners built
     * with this fragment can read it.
     */
    public ArrayList<ShareParkModel> shareParks;
    /**
     * 默认类型
     */
    public int selectedIndex = 0;
    /**
     * 上传文件
     */
    public ArrayList<File> uploadFiles = new ArrayList<>();
    /**
     * 图片文件
     */
    public ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * 图片路径
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * 列数
     */
    public int spanCount = 3;

    public int defaultCount = 1;
    /**
     * 反馈类型集合
     */
    public List<FeedbackTypeModel> feedbackTypes = new ArrayList<>();
    /**
     * 当前反馈模式，为1时从服务端获取反馈类型
     */
    public int mode = 0;

    /**
     * Expects createContentView to have bound the views and onAttach to have read compliantType.
     * It registers for two events that stay registered until onDestroy.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only type "1" shows the park selector; the submit branch likewise requires a park only
        // for "1".
        if (compliantType.equals("1")) {
            parkLayout.setVisibility(View.VISIBLE);
        } else {
            parkLayout.setVisibility(View.GONE);
        }
        // These names must match the strings tested in onEvent, or the messages are never handled.
        EventCenter.instance.register("CLICK_DEL_IMG", this);
        EventCenter.instance.register("ADD_PARKING_IMG", this);

        // Prefills the phone field from stored preferences. The field stays empty when none is
        // saved.
        if (!StringUtils.isNullOrEmpty(AppContext.getInstance().getPrefs().getPhone())) {
            etPhone.setText(AppContext.getInstance().getPrefs().getPhone());
        }
        parkText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Adapter and layout manager share spanCount (3), so the adapter lays out its items for
        // the same three columns the grid shows.
        imageAdapter = new ParkingImageAdapter(getContext(), spanCount);
        recyclerView.setAdapter(imageAdapter);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果
                case 188:
                    // Request 188 is the picture-selection result. A null or empty selection does
                    // nothing, and only the first picked item is uploaded even if several come
                    // back.
                    ArrayList selectPictures = ListUtils.toArrayList(PictureSelector.obtainMultipleResult(data));
                    if (selectPictures != null) {
                        if (selectPictures.size() > 0) {
                            uploadImage(((LocalMedia) selectPictures.get(0)).getPath());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onActivityCreated. Without arguments compliantType stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            compliantType = arguments.getString("compliantType");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvFeedBackPark:
                // Changing the park clears the chosen type, so the type must be picked again
                // before submitting. The park list is fetched with an empty query and delivered to
                // FeedbackParkCallback.
                typeText.setText("");
                new ShareParkInfoModel(new FeedbackParkCallback(this)).queryShareParkInfo("");
                break;
            case R.id.tvFeedBackType:
                // In mode 1 the types come from the server (query "2") through
                // FeedbackTypeCallback. Otherwise a fixed local list of seven is rebuilt, where
                // each entry's first value equals its position, so a wheel index maps straight to
                // an entry.
                if (mode == 1) {
                    new FeedbackTypeListModel(new FeedbackTypeCallback(this)).queryTypeMsg("2");
                } else {
                    feedbackTypes.clear();
                    feedbackTypes.add(new FeedbackTypeModel(0, "11", "收费金额不准确"));
                    feedbackTypes.add(new FeedbackTypeModel(1, "18", "进出场时间有误"));
                    feedbackTypes.add(new FeedbackTypeModel(2, "13", "道闸不抬杆"));
                    feedbackTypes.add(new FeedbackTypeModel(3, "14", "余位数据有误"));
                    feedbackTypes.add(new FeedbackTypeModel(4, "15", "停车场服务问题"));
                    feedbackTypes.add(new FeedbackTypeModel(5, "16", "月卡问题"));
                    feedbackTypes.add(new FeedbackTypeModel(6, "17", "故障上报"));
                    showTypeDialog(feedbackTypes);
                }
                break;
            case R.id.btFeedBack:
                /** 反馈内容 */
                String content = etContent.getText().toString().trim();
                /** 电话号码 */
                String phone = etPhone.getText().toString().trim();
                /** 用户姓名 */
                String name = etName.getText().toString().trim();
                /** 反馈类型 */
                String type = typeText.getText().toString().trim();
                // The park check runs before any other and returns early. For example, with type
                // "1", an empty park and an empty content, only the park message is shown.
                if (compliantType.equals("1") && (StringUtils.isNullOrEmpty(parkText.getText().toString().trim()))) {
                    logError("请选择要反馈的停车场");
                    return;
                }
                if (mode == 1) {
                    // This overwrites the field, so after one submit in mode 1 the fragment keeps
                    // "4". Later taps then skip the park requirement because compliantType is no
                    // longer "1".
                    compliantType = "4";
                }

                // Only the first failing field is reported. With an empty type and an empty phone,
                // the user sees only the type message.
                if (StringUtils.isNullOrEmpty(type)) {
                    logError("请选择反馈类型");
                } else if (StringUtils.isNullOrEmpty(content)) {
                    logError("反馈内容为空");
                } else if (StringUtils.isNullOrEmpty(phone)) {
                    logError("电话号码为空");
                } else if (StringUtils.isNullOrEmpty(name)) {
                    logError("用户名为空");
                } else {
                    // Sent as an empty string when no photo was uploaded. Otherwise the collected
                    // paths are joined by Utils.listToString.
                    String imgPath = "";
                    if (imagePaths != null && imagePaths.size() > 0) {
                        imgPath = Utils.listToString(imagePaths);
                    }
                    // Argument order is parkId, carNo, content, image paths, phone, name,
                    // compliantType, then an empty string. The result goes to
                    // FeedbackSubmitCallback.
                    new ComplaintSubmitModel(new FeedbackSubmitCallback(this)).saveComplaints(parkId, carNo, content, imgPath, phone, name, compliantType, "");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registrations made in onActivityCreated so EventCenter no longer calls a
        // destroyed fragment.
        EventCenter.instance.unregister(this);
    }

    /**
     * 构建举报反馈页面
     *
     * @param type 反馈类型 1：停车场反馈
     * @return FeedbackFragment
     */
    public static Fragment newInstance(String type) {
        Fragment f = new FeedbackFragment();
        Bundle b = new Bundle();
        // The key must equal the one read in onAttach; any other value than "1" hides the park
        // row.
        b.putString("compliantType", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public View createContentView() {
        // Assigns every view field used later in onActivityCreated and onClick.
        rootView = inflate2(R.layout.fragment_feedback);
        parkLayout = rootView.findViewById(R.id.rlFeedBackPark);
        parkText = rootView.findViewById(R.id.tvFeedBackPark);
        typeLayout = rootView.findViewById(R.id.rlFeedBackType);
        typeText = rootView.findViewById(R.id.tvFeedBackType);
        etContent = rootView.findViewById(R.id.etFeedBackContent);
        etName = rootView.findViewById(R.id.etFeedBackName);
        etPhone = rootView.findViewById(R.id.etFeedBackPhone);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        btnSubmit = rootView.findViewById(R.id.btFeedBack);
        return rootView;
    }

    /**
     * 上传图片
     */
    public final void uploadImage(String path) {
        // The list is cleared first, so each upload sends exactly one file. The path also goes to
        // the callback so it can record the image once the upload answers.
        uploadFiles.clear();
        uploadFiles.add(new File(path));
        showProgress("图片上传中");
        new ImageModel(new FeedbackImageUploadCallback(this, path)).uploadImage(uploadFiles);
    }

    /**
     * 选择照片
     */
    public final void showPhotoDialog(boolean isCheckbox) {
        // The popup is built fresh each call with the select-photo layout. Its three buttons each
        // dismiss it first.
        photoDialog = new BottomPopup(activity, R.style.BottomScheme, R.layout.layout_select_photo);
        photoDialog.setAnimationStyle(R.style.AnimationBottomFade);
        photoDialog.setCancelable(true);
        photoDialog.getContentView().findViewById(R.id.take_photo).setOnClickListener(v -> {
            photoDialog.dismiss();
            // With isCheckbox true the gallery is opened through the fragment, so its result
            // reaches this onActivityResult. Otherwise it is opened on the activity. onEvent
            // always passes true.
            if (isCheckbox) {
                CameraPicker.getInstance().openGalleryFromFragment(this, isCheckbox);
            } else {
                CameraPicker.getInstance().openGallery(getActivity());
            }
        });
        photoDialog.getContentView().findViewById(R.id.take_photo_album).setOnClickListener(v -> {
            photoDialog.dismiss();
            // The take_photo_album view opens the camera, through the fragment with the same flag.
            CameraPicker.getInstance().openCameraFromFragment(this, isCheckbox);
        });
        photoDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(v -> photoDialog.dismiss());
    }

    /**
     * 共享停车场选择
     */
    public final void showParkDialog(ArrayList<ShareParkModel> shareParks) {
        // Stored before the popup is built so the listeners below read the same list that the
        // adapter shows.
        this.shareParks = shareParks;
        parkDialog = new BottomPopup(activity, R.style.BottomScheme, R.layout.layout_select_park);
        parkDialog.setAnimationStyle(R.style.AnimationBottomFade);
        parkDialog.setCancelable(true);
        ImageView ivSearchPark = parkDialog.getContentView().findViewById(R.id.ivSearchPark);
        EditText etSearchPark = parkDialog.getContentView().findViewById(R.id.etSearchPark);
        LinearLayout llEmptyView = parkDialog.getContentView().findViewById(R.id.llEmptyView);
        ListView lvPark = parkDialog.getContentView().findViewById(R.id.lvPark);
        ShareParkAdapter currentAdapter = new ShareParkAdapter(activity);
        lvPark.setAdapter(currentAdapter);
        // A null or empty list shows the empty view instead of the list.
        if (this.shareParks != null && this.shareParks.size() > 0) {
            currentAdapter.setShareParks(this.shareParks);
            llEmptyView.setVisibility(View.GONE);
            lvPark.setVisibility(View.VISIBLE);
        } else {
            llEmptyView.setVisibility(View.VISIBLE);
            lvPark.setVisibility(View.GONE);
        }
        // Item clicks, closing and searching are handled by listener classes that receive this
        // fragment. The search listener also gets the search box and the adapter, so it can filter
        // what the list shows.
        lvPark.setOnItemClickListener(new FeedbackParkItemListener(this));
        parkDialog.getContentView().findViewById(R.id.ivCancel).setOnClickListener(new FeedbackDismissListener(this));
        ivSearchPark.setOnClickListener(new FeedbackSearchListener(this, etSearchPark, currentAdapter));
    }

    /**
     * 加载反馈类型选择列表
     */
    public final void showTypeDialog(List<FeedbackTypeModel> types) {
        // A new popup is built per call. It shows seven rows and does not wrap past the ends.
        typeDialog = new BottomPopup(activity, R.style.BottomScheme, R.layout.pop_ticket_pay);
        typeDialog.setAnimationStyle(R.style.AnimationBottomFade);
        typeDialog.setCancelable(true);
        TextView tvCancel = typeDialog.getContentView().findViewById(R.id.tvCancel);
        TextView tvOK = typeDialog.getContentView().findViewById(R.id.tvOK);
        final MyWheelView wheelTime = typeDialog.getContentView().findViewById(R.id.wheelview);
        wheelTime.setItemsVisibleCount(7); // 设置显示条目个数
        // 设置是否支持循环滑动
        wheelTime.setCyclic(false);
        List<String> typeList = new ArrayList<>();
        // Titles are copied in list order, so a wheel index is also an index into types.
        for (FeedbackTypeModel type : types) {
            typeList.add(type.getTitle());
        }
        wheelTime.setItems(typeList);
        wheelTime.setTextSize(16);
        // Starts on the last confirmed index, which defaults to 0.
        wheelTime.setCurrentItem(selectedIndex); // 选中项的下标
        // The one-element array is a mutable holder. The scroll lambda writes to it and
        // FeedbackTypeClickListener reads it on OK, so OK always sees the latest scroll and Cancel
        // leaves selectedIndex unchanged.
        final int[] wheelIndex = {selectedIndex};
        wheelTime.setOnItemSelectedListener(index -> wheelIndex[0] = index);
        tvOK.setOnClickListener(new FeedbackTypeClickListener(this, types, wheelIndex));
        tvCancel.setOnClickListener(new FeedbackResetClickListener(this));
    }

    @Override
    public boolean onEvent(EventListener.EventMessage msg) {
        // The deleted File is removed from imageFiles by equality, but its path is removed from
        // imagePaths by the event's position. The adapter is then reset with the shortened list.
        if (msg.name.equals("CLICK_DEL_IMG")) {
            File file = (File) msg.data;
            int position = msg.position;
            imageFiles.remove(file);
            imageAdapter.setImages(imageFiles);
            imagePaths.remove(position);
            return true;
        } else if (msg.name.equals("ADD_PARKING_IMG")) {
            // The grid's add cell opens the photo popup in fragment mode, so the pick returns to
            // onActivityResult.
            showPhotoDialog(true);
            return true;
        }
        // Returning false leaves any other event name unhandled here.
        return false;
    }
}
