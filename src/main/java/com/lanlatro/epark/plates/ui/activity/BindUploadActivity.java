/*
 * Collects an ID card photo and a driver's licence photo for a plate binding, then submits them
 * with the name, ID number and plate passed in the launching Intent. Each image slot is driven by
 * its ImageView's visibility. showPhoto makes a slot visible and stores its File through saveFile,
 * getPhotoList and checkBtnOk read visibility to decide what counts as uploaded, and checkPhoto
 * hides any slot whose file has vanished. ImageUploadUtils is created on the first pick and then
 * receives the forwarded activity and permission results. A successful bind from the presenter
 * returns RESULT_OK to the caller.
 */
package com.lanlatro.epark.plates.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.plates.interfaces.BindCheckContract;
import com.lanlatro.epark.plates.model.BindCheckModel;
import com.lanlatro.epark.plates.presenter.BindCheckPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.publics.ui.PhotoActivity;
import com.lanlatro.epark.trinity.utils.ImageUploadUtils;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BindUploadActivity extends BasisActivity<BindCheckPresenter> implements BindCheckContract.IViewSub {

    @BindView(R.id.bind_upload_idcard_image)
    ImageView ivIDCard;
    @BindView(R.id.bind_upload_idcard_image_rest)
    View vIDCardRest;
    @BindView(R.id.bind_upload_drivers_image)
    ImageView ivDrivers;
    @BindView(R.id.bind_upload_drivers_image_rest)
    View vDriversRest;
    @BindView(R.id.bind_upload_ok)
    View btnOk;
    @BindView(R.id.bind_upload_drivers_tips)
    TextView txDriversTips;

    /**
     * Created lazily by showImageUploader and reused afterwards, so it stays null until the first
     * photo pick.
     */
    private ImageUploadUtils mImageUploadUtils;

    private String mName;
    private String mIDCard;
    private String mCarNum;//车牌号
    private boolean isEnergyCar;//是否是新能源车辆
    private boolean isOwner;

    /**
     * Set only through saveFile and nulled by checkPhoto when the file disappears; they are always
     * read together with each ImageView's visibility rather than on their own.
     */
    private File mIDCardFile;
    private File mDriversFile;


    /**
     * Sends only the plate, energy and owner extras, while initData also checks the name and
     * idcard extras.
     */
    public static void to(Activity context, int requestCode, String plates, boolean is_energy, boolean is_own) {
        Intent intent = new Intent(context, BindUploadActivity.class);
        intent.putExtra("carNum", plates);
        intent.putExtra("energyCar", is_energy);
        intent.putExtra("owner", is_own);
        context.startActivityForResult(intent, requestCode);
    }
    /**
     * Started for a result so the caller learns of success through the RESULT_OK that
     * onBindSuccess sets.
     */
    public static void to(Activity context, int requestCode, String name,String idcard,String carNum, boolean is_energy, boolean is_own) {
        Intent intent = new Intent(context, BindUploadActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idcard", idcard);
        intent.putExtra("carNum", carNum);
        intent.putExtra("energyCar", is_energy);
        intent.putExtra("owner", is_own);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_trinity_activity_bind_upload;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindCheckPresenter(this, this, new BindCheckModel());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mIDCard = intent.getStringExtra("idcard");
        mCarNum = intent.getStringExtra("carNum");
        isEnergyCar = intent.getBooleanExtra("energyCar", false);
        // Owner defaults to true when the extra is absent; initView re-reads the same extra with
        // the same default.
        isOwner = intent.getBooleanExtra("owner", true);
        // All three strings are passed to reqBindPlates. If any of them is null or empty, the
        // screen shows a message and closes before the user can pick photos.
        if (mName==null||mName.isEmpty()||
                mIDCard==null||mIDCard.isEmpty()||
                mCarNum==null||mCarNum.isEmpty() ){
            showMsg("检测数据有误，请重新填写");
            finish();
        }

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("绑定车牌", this, null);
        //默认隐藏
        ivIDCard.setVisibility(View.GONE);
        ivDrivers.setVisibility(View.GONE);

        vIDCardRest.setVisibility(View.GONE);
        vDriversRest.setVisibility(View.GONE);
        // Stays disabled until checkBtnOk sees both image views visible.
        btnOk.setEnabled(false);

        boolean isOwner = getIntent().getBooleanExtra("owner", true);
        // For a non-owner, the licence hint swaps 本人 for 他人 in the layout's text; replace leaves
        // the text unchanged when the word is absent.
        if (!isOwner) {
            String tips = txDriversTips.getText().toString();
            txDriversTips.setText(tips.replace("本人", "他人"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检测照片文件
        if (checkPhoto()) {
            // Runs on every return to the screen, for example after the picker or the preview. A
            // file deleted in the meantime therefore clears its slot and disables the button.
            showMsg("照片发生改变，请重新上传");
        }
    }

    @OnClick({R.id.bind_upload_last_step, R.id.bind_upload_idcard_layout, R.id.bind_upload_idcard_image_rest, R.id.bind_upload_idcard_image
            , R.id.bind_upload_drivers_layout, R.id.bind_upload_drivers_image_rest, R.id.bind_upload_drivers_image, R.id.bind_upload_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_upload_last_step:
                finish();
                break;
            case R.id.bind_upload_idcard_layout:
            case R.id.bind_upload_idcard_image_rest:
                //身份证照片按钮
                showImageUploader(R.id.bind_upload_idcard_image);
                break;
            case R.id.bind_upload_drivers_layout:
            case R.id.bind_upload_drivers_image_rest:
                //驾驶证按钮
                showImageUploader(R.id.bind_upload_drivers_image);
                break;
            case R.id.bind_upload_idcard_image:
            case R.id.bind_upload_drivers_image:
                List<File> photoList = getPhotoList();
                if (!photoList.isEmpty()) {
                    // The index picks where PhotoActivity starts: 1 for the licence image and 0
                    // for the ID card. This matches getPhotoList's order when both slots are
                    // shown.
                    PhotoActivity.to(this, "照片预览", photoList, view.getId() == R.id.bind_upload_drivers_image ? 1 : 0);
                }
                break;
            case R.id.bind_upload_ok:
                //提交
                if (checkPhoto()) {
                    showMsg("照片发生改变，请重新上传");
                    return;
                }
                // Uses the isOwner field filled in initData, not the local variable of the same
                // name in initView.
                mPresenter.reqBindPlates(mName,mIDCard,mCarNum, isEnergyCar, isOwner,mIDCardFile, mDriversFile);
                break;
        }
    }


    @Override
    public void onBindSuccess(String info) {
        setResult(RESULT_OK);
        showMsg(info == null || info.isEmpty() ? "车牌认证绑定成功" : info);
        finish();
    }

    private void checkBtnOk() {
        List<File> list = getPhotoList();
        //检测是否已经上传两张照片
        btnOk.setEnabled(list.size() == 2);
    }

    //已上传的照片文件集合
    private List<File> getPhotoList() {
        // The order is fixed: ID card first, then licence. With both shown, index 0 is the ID card
        // and index 1 is the licence.
        List<File> list = new ArrayList<>();
        if (ivIDCard.getVisibility() == View.VISIBLE) {
            list.add(mIDCardFile);
        }
        if (ivDrivers.getVisibility() == View.VISIBLE) {
            list.add(mDriversFile);
        }
        return list;
    }

    //检测照片文件是否丢失
    private boolean checkPhoto() {
        boolean isCheck = false;
        // A visible slot with a null or missing file is reset. The field is nulled here because
        // showPhoto with a null file leaves it untouched, since saveFile ignores null.
        if (ivIDCard.getVisibility() == View.VISIBLE && (mIDCardFile == null || !mIDCardFile.exists())) {
            mIDCardFile = null;
            showPhoto(ivIDCard, vIDCardRest, null);
            isCheck = true;
        }
        if (ivDrivers.getVisibility() == View.VISIBLE && (mDriversFile == null || !mDriversFile.exists())) {
            mDriversFile = null;
            showPhoto(ivDrivers, vDriversRest, null);
            isCheck = true;
        }
        // True means at least one slot was cleared; both slots are checked even when the first one
        // fails.
        return isCheck;
    }

    //----------相片获取相关----------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只需要调用
        if (mImageUploadUtils != null) {
            // Forwarded only once the uploader exists; before the first pick, only the superclass
            // sees the result.
            mImageUploadUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 只需要调用
        if (mImageUploadUtils != null) {
            mImageUploadUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showImageUploader(Object tag) {
        if (mImageUploadUtils == null) {
            // The tag passed to show comes back in onResult as the Integer id of the target
            // ImageView, which routes the file to the matching slot.
            mImageUploadUtils = new ImageUploadUtils(this, new ImageUploadUtils.Callback() {

                @Override
                public boolean onResult(Object tag, File file) {
                    //可以在这里将获取的文件交给其他工具处理
                    if (file != null && file.exists() && tag instanceof Integer) {
                        //图片对象
                        switch ((Integer) tag) {
                            case R.id.bind_upload_idcard_image:
                                showPhoto(ivIDCard, vIDCardRest, file);
                                break;
                            case R.id.bind_upload_drivers_image:
                                showPhoto(ivDrivers, vDriversRest, file);
                                break;
                        }
                        // A usable file with an Integer tag returns false, even for an unknown id
                        // that shows nothing; a missing file or a non-Integer tag falls through to
                        // true.
                        return false;
                    }
                    return true;//返回true表示不需要进入列表点击事件
                }
            });
            // 100 * 1024 = 102400 bytes.
            mImageUploadUtils.setCompressFileSize(100 * 1024);//设置压缩图片 100k
        }
        mImageUploadUtils.show(tag);
    }

    //展示照片
    private void showPhoto(final ImageView imageView, final View restView, final File file) {
        // The slot is made visible and its file stored before Glide loads. As a result, checkBtnOk
        // at the end can enable the button at once, and onException later hides the slot and
        // rechecks.
        if (file != null && file.exists()) {
            //显示照片
            imageView.setVisibility(View.VISIBLE);
            restView.setVisibility(View.VISIBLE);
            //保存文件
            saveFile(imageView, file);
            //...Glide显示
            Glider.with(imageView, file).listener(new RequestListener<File, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                    imageView.setImageResource(0);
                    imageView.setVisibility(View.GONE);
                    restView.setVisibility(View.GONE);
                    // Re-stores the same existing file; it is the GONE visibility that drops the
                    // photo from getPhotoList.
                    saveFile(imageView, file);
                    checkBtnOk();
                    showMsg("照片获取失败，请重新上传");
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into();
        } else {
            imageView.setImageResource(0);
            imageView.setVisibility(View.GONE);
            restView.setVisibility(View.GONE);
            // saveFile returns early for a null or missing file, so the stored File field is not
            // cleared here; checkPhoto nulls it itself.
            saveFile(imageView, file);
        }
        checkBtnOk();
    }

    //保存文件
    private void saveFile(View view, File file) {
        // Only an existing file is recorded, so a null argument never overwrites a stored field.
        if (view == null || file == null || !file.exists()) {
            return;
        }
        // The view id selects which field receives the file; any other view is ignored.
        switch (view.getId()) {
            case R.id.bind_upload_idcard_image:
                mIDCardFile = file;
                break;
            case R.id.bind_upload_drivers_image:
                mDriversFile = file;
                break;
        }
    }


}
