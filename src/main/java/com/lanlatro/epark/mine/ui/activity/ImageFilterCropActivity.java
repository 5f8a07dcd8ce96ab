/*
 * Crops a chosen picture to a centred square for an avatar. initData decodes it, initView shows
 * the cropped preview and adds a confirm button, and onClick crops again, saves through
 * savePicToLocal and returns the saved path.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;

/**
 * 头像裁剪：显示传入的图片（extra "path"），确定后取中间的正方形保存，
 * 以RESULT_OK和新文件路径（extra "path"）返回
 */
public class ImageFilterCropActivity extends BasisActivity implements View.OnClickListener {

    /** 裁剪后头像的边长 */
    private static final int CROP_SIZE = 480;

    /**
     * Only assigned in initData; stays null when no path was passed or decoding fails, which
     * initView treats as an invalid file.
     */
    private Bitmap mBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_filter_crop;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            // Asks for a copy bounded by twice CROP_SIZE (960 by 960); an empty result means the
            // original file is decoded instead.
            String scaled = CameraBitmapUtils.getBitmapByFile(path, CROP_SIZE * 2, CROP_SIZE * 2, true);
            mBitmap = BitmapFactory.decodeFile(TextUtils.isEmpty(scaled) ? path : scaled);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("裁剪头像", this, true, null);
        if (mBitmap == null) {
            showMsg("无效文件");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop_image)).setImageBitmap(cropCenter(mBitmap));
        TextView txSure = (TextView) findViewById(R.id.head_right_text);
        // The confirm listener is attached only after mBitmap passed the null check above, so
        // onClick always has a bitmap.
        if (txSure != null) {
            txSure.setText("确定");
            txSure.setVisibility(View.VISIBLE);
            txSure.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String path = CameraBitmapUtils.savePicToLocal(cropCenter(mBitmap));
        if (TextUtils.isEmpty(path)) {
            showMsg("图片保存失败，请稍后再操作");
            return;
        }
        Intent data = new Intent();
        data.putExtra("path", path);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 取图片中间最大的正方形，边长超过CROP_SIZE时缩小到CROP_SIZE
     */
    private static Bitmap cropCenter(Bitmap bitmap) {
        // For 1200×800, size is 800 and the square starts at (200, 0); 800 > 480, so it is scaled
        // to 480×480. For 300×500 it starts at (0, 100) and stays 300×300.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        return size > CROP_SIZE ? Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true) : square;
    }
}
