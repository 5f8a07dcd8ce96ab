/*
 * Shows the device's local photos in a grid and returns the one the user picks. initData asks for
 * WRITE_EXTERNAL_STORAGE. On grant, the grid is found and filled from
 * AppFunctionUtil.getOriginalsPhotos; on denial a toast appears and the grid stays empty. A tap
 * reaches afterSelect, which checks the extension and that the file exists. done then re-checks
 * the file and replies with RESULT_OK and a one-item path list under EXTRA_PHOTO_RESULT.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.GridView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.LocalPhotoSelectorAdapter;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 进入该Activity会展示用户本地所有图片，可以选择一张
 *
 */
public class LocalPhotoSelectorActivity extends BasisActivity<BasePresenter> implements LocalPhotoSelectorAdapter.OnLocalPhotoSelectListener {
    public static final String PATH = "PATH";
    public static final int EXTRA_PHOTO = 114;
    public static final String EXTRA_PHOTO_RESULT = "EXTRA_PHOTO_RESULT";
    private List<CameraBitmapUtils.AlbumPhoto> mAlbumPhotos;
    private GridView mGridView;
    private LocalPhotoSelectorAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_selector;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        initPermition();
    }

    @Override
    public void initView() {
        mGridView = (GridView) findViewById(R.id.gv_album);
        // Image loading pauses during flings but not during ordinary scrolls, so a fast fling does
        // not queue loads for every cell it passes.
        mGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    /**
     * 动态权限申请
     */
    private void initPermition() {

        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Also reached at once when permission was already held, before the base class's
                // initView, so the grid is found here before the photos are bound.
                initView();
                bindData();
            }

            @Override
            public void onDenied(List<String> permissions) {
                TagUtil.showToast("获取相册失败，请开启sd卡读取权限");

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空内存
        AppFunctionUtil.clearMemoryCache(this);
        //释放内存
        System.gc();
    }

    private void bindData() {
        mAlbumPhotos = AppFunctionUtil.getOriginalsPhotos(this);
        // When the list is null or empty no adapter is set, and the grid shows nothing.
        if (mAlbumPhotos != null && mAlbumPhotos.size() > 0) {
            mAdapter = new LocalPhotoSelectorAdapter(this, mAlbumPhotos);
            mAdapter.setAlbumSelectListener(this);
            mGridView.setAdapter(mAdapter);
        }
    }

    /**
     * 过滤错误文件
     */
    private String filterSelectedPic(String picPath) {
        // The empty string marks rejection. It is returned for a null or empty path, a missing
        // file, a zero-length file, or any exception raised while checking.
        String result = "";
        try {
            if (!TextUtils.isEmpty(picPath)) {
                File f = new File(picPath);
                if (f.exists() && f.length() > 0) {
                    result = picPath;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return result;
    }

    private void done(String picPath) {
        String selectedPic = filterSelectedPic(picPath);
        if (TextUtils.isEmpty(selectedPic)) {
            TagUtil.showToast("抱歉，选择图片格式错误");
        } else {
            // The reply carries a list even though exactly one path is chosen.
            ArrayList<String> list = new ArrayList<>();
            list.add(selectedPic);
            Intent i = new Intent();
            i.putExtra(EXTRA_PHOTO_RESULT, list);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void afterSelect(String picPath) {
        // Only all-lower or all-upper png, jpg and jpeg endings pass, so "a.Jpg" gets the toast. A
        // path that passes but names no existing file is ignored with no message.
        if (picPath == null || !(picPath.endsWith(".png") || picPath.endsWith(".PNG")
                || picPath.endsWith(".jpg") || picPath.endsWith(".jpeg") || picPath.endsWith(".JPEG") || picPath.endsWith(".JPG"))) {
            TagUtil.showToast("选择图片文件不正确");
        } else {
            File file = new File(picPath);
            if (file.exists()) {
                done(picPath);
            }
        }
    }
}
