/*
 * Lets an activity pick one image, by camera or gallery, through one of two selectors, and hands
 * the resulting file to a Callback together with a caller-supplied tag. show puts up a bottom menu
 * whose item positions route to toCamera or toGallery, while the second-selector entry points
 * toCamera2 and toGallery2 are called directly. Each entry point asks PermissionManager for its
 * permissions first and opens the selector either at once or from the permission listener, which
 * uses the useSelector2 flag to pick the selector. The host must forward onActivityResult and
 * onRequestPermissionsResult here, and compression or crop settings must be set before a selector
 * is first built, since each selector is created once and kept.
 */
package com.lanlatro.epark.trinity.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppUiUtil;
import com.mehayou.photoselector.PhotoSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：图片上传控制类， 帮助已经创建图片上传控制类
 */
public class ImageUploadUtils implements PhotoSelector.Callback, BottomPopViewUtil.CallBack, PhotoSelector2.Callback {

    /**
     * 底部弹出的图片来源选择菜单
     */
    private BottomPopViewUtilImpl mUtilBottomPop;
    /**
     * Built lazily by getImageUploader and kept; it stays null until it is first needed, which is
     * how onActivityResult tells whether to forward to it.
     */
    private PhotoSelector mPhotoSelector;
    /**
     * Used only to show and dismiss loading around compression; when null those hooks do nothing.
     */
    private IView mView;
    /**
     * Target size passed to both selector builders; 0 or less keeps the builder default, and it is
     * read only when a selector is first built.
     */
    private int compressFileSize;
    private Callback callback;
    /**
     * Opaque value handed back with the next image; set by show or setTag and cleared after each
     * onImageResult.
     */
    private Object tag;
    private PhotoSelector2 mPhotoSelector2;
    private Activity activity;

    /**
     * The same activity serves both as the loading IView and as the Activity for the menu,
     * permissions and selectors.
     */
    public ImageUploadUtils(BasisActivity view, Callback callback) {
        mView = view;
        activity = view;
        this.callback = callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        show(null);
    }

    /**
     * The menu is created on the first call and reused afterwards. The tag is stored after the
     * menu is shown and overwrites any earlier one, so only the latest show's tag reaches the
     * callback.
     */
    public void show(Object tag) {
        if (mUtilBottomPop == null) {
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("相机拍照");
            itemsContent.add("从相册获取");
            itemsContent.add("取消");
            mUtilBottomPop = new BottomPopViewUtilImpl(getActivity(), itemsContent);
            mUtilBottomPop.setCallBack(this);
        }
        hideSoftInputFromWindow();
        mUtilBottomPop.showBottomPop();
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private void hideSoftInputFromWindow() {
        AppUiUtil.hideKeyBoard(getActivity());
    }

    @Override
    public void onClickItem(Object tag, int postion) {
        // Positions follow the item order built in show. The tag argument is ignored; the one
        // stored by show travels with the image. Unknown positions fall through to cancel, which
        // only hides the menu.
        switch (postion) {
            case 0://相机
                toCamera();
                break;
            case 1://从相册获取
                toGallery();
                break;
            case 2://取消
            default:
                if (mUtilBottomPop != null) {
                    mUtilBottomPop.hideBottomPop();
                }
                break;
        }
    }

    /**
     * Must be called before the selector is first built; later changes do not reach a selector
     * that already exists.
     */
    public void setCompressFileSize(int compressFileSize) {
        this.compressFileSize = compressFileSize;
    }

    public void toCamera() {
        // The flag is set before the request because the permission listener may open the selector
        // later and reads it to choose between the two selectors.
        useSelector2 = false;
        // A true return opens the camera right away; otherwise opening is left to the permission
        // listener, which does so only when nothing was denied.
        if (getPermissionManager()
                .requestPermissions(REQUEST_CODE_BY_CAMERA,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA})) {
            getImageUploader().toCamera();
        }
    }

    public void toCamera2() {
        useSelector2 = true;
        if (getPermissionManager()
                .requestPermissions(REQUEST_CODE_BY_CAMERA,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA})) {
            getImageUploader2().toCamera();
        }
    }

    /**
     * Distinct codes let the shared permission listener tell a camera request from a gallery one;
     * both selectors use the same pair.
     */
    private final int REQUEST_CODE_BY_CAMERA = 0x47;
    private final int REQUEST_CODE_BY_GALLERY = 0x48;
    /**
     * Whether the pending permission request was made for the second selector.
     */
    private boolean useSelector2;

    /**
     * Gallery asks only for the two storage permissions, not CAMERA.
     */
    public void toGallery() {
        useSelector2 = false;
        if (getPermissionManager()
                .requestPermissions(REQUEST_CODE_BY_GALLERY,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            getImageUploader().toGallery();
        }
    }

    public void toGallery2() {
        useSelector2 = true;
        if (getPermissionManager()
                .requestPermissions(REQUEST_CODE_BY_GALLERY,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            getImageUploader2().toGallery();
        }
    }

    /**
     * Builder settings are read only on first creation: compression when positive, and crop flag,
     * output and aspect only when isCrop is true. Changing them afterwards has no effect on the
     * kept selector.
     */
    private PhotoSelector getImageUploader() {
        if (mPhotoSelector == null) {
            PhotoSelector.Builder builder = new PhotoSelector.Builder(getActivity(), this);
            if (compressFileSize > 0)
                builder.setCompressFileSize(compressFileSize);
            if (isCrop) {
                builder.setCrop(isCrop);
                builder.setCropOutput(cropOutputX, cropOutputY);
                builder.setCropAspect(cropAspectX, cropAspectY);
            }
            mPhotoSelector = builder.build();
        }
        return mPhotoSelector;
    }

    /**
     * Defaults are a square 1:1 aspect and 0 for both output sizes; they reach a builder only when
     * isCrop is true.
     */
    private int cropAspectX = 1, cropAspectY = 1, cropOutputX = 0, cropOutputY = 0;
    private boolean isCrop = false;//默认不裁剪

    public boolean isCrop() {
        return isCrop;
    }

    /**
     * 是否裁剪
     */
    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public int getCropAspectX() {
        return cropAspectX;
    }

    public void setCropAspectX(int cropAspectX) {
        this.cropAspectX = cropAspectX;
    }

    public int getCropAspectY() {
        return cropAspectY;
    }

    public void setCropAspectY(int cropAspectY) {
        this.cropAspectY = cropAspectY;
    }

    public int getCropOutputX() {
        return cropOutputX;
    }

    public void setCropOutputX(int cropOutputX) {
        this.cropOutputX = cropOutputX;
    }

    public int getCropOutputY() {
        return cropOutputY;
    }

    public void setCropOutputY(int cropOutputY) {
        this.cropOutputY = cropOutputY;
    }

    /**
     * Kept after the second selector is built so its crop flag can be set again on each access.
     */
    PhotoSelector2.Builder builder;

    private PhotoSelector2 getImageUploader2() {
        if (mPhotoSelector2 == null) {
            builder = new PhotoSelector2.Builder(getActivity(), this);
            if (compressFileSize > 0)
                builder.setCompressFileSize(compressFileSize);
            if (isCrop) {
                builder.setCrop(isCrop);
                builder.setCropOutput(cropOutputX, cropOutputY);
                builder.setCropAspect(cropAspectX, cropAspectY);
            }
            mPhotoSelector2 = builder.build();
        }
        // Runs on every call, so the current isCrop is pushed to the kept builder even after the
        // selector exists; output and aspect are not re-applied.
        builder.setCrop(isCrop);
        return mPhotoSelector2;
    }

    /**
     * Forwards the result to each selector that has been built; a selector never opened receives
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPhotoSelector != null) {
            getImageUploader().onActivityResult(requestCode, resultCode, data);
        }
        if (mPhotoSelector2 != null) {
            getImageUploader2().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCompressStart(File fromFile) {
        if (mView != null)
            mView.showLoading();
    }

    @Override
    public void onCompressComplete(File srcFile, File outFile) {
        if (mView != null)
            mView.dismissLoading();
    }

    /**
     * Returns true only when a callback exists and reports the image consumed. The tag is cleared
     * whatever the outcome, so a later image without a new show or setTag gets null.
     */
    @Override
    public boolean onImageResult(File file) {
        boolean result = callback != null && callback.onResult(tag, file);
        tag = null;
        return result;
    }

    private PermissionManager mPermissionManager;

    /**
     * Created on first use, with a listener bound to this instance.
     */
    private PermissionManager getPermissionManager() {
        if (null == mPermissionManager) {
            mPermissionManager = new PermissionManager(getActivity(), new PermissionManager.OnPermissionResultListener() {
                @Override
                public boolean onPermissionResult(int requestCode, @Nullable List<String> deniedPermissions) {
                    // A null denied list means everything was granted: the request code picks
                    // camera or gallery, and useSelector2, set by the entry point, picks the
                    // selector. Any denial opens nothing.
                    if (deniedPermissions == null) {
                        if (requestCode == REQUEST_CODE_BY_CAMERA) {
                            if (useSelector2) {
                                getImageUploader2().toCamera();
                            } else {
                                getImageUploader().toCamera();
                            }
                        } else if (requestCode == REQUEST_CODE_BY_GALLERY) {
                            if (useSelector2) {
                                getImageUploader2().toGallery();
                            } else {
                                getImageUploader().toGallery();
                            }
                        }
                    }
                    return true;
                }
            });
        }
        return mPermissionManager;
    }

    /**
     * Does nothing until a permission request has created the manager.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (null != mPermissionManager) {
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 回调抽象
     */
    public interface Callback {
        /**
         * @return true 消耗事件
         */
        boolean onResult(Object tag, File file);
    }
}
