/*
 * Launches PictureSelector screens in fixed presets for choosing photos from the gallery or taking
 * them with the camera, from either an Activity or a support Fragment. Each picker method builds
 * its options on the library's fluent builder and ends with
 * forResult(PictureConfig.CHOOSE_REQUEST), so the caller tells the results apart by that code in
 * its own onActivityResult. One shared instance comes from getInstance, while selectIdImage is
 * static and needs none. The permission callbacks are driven by EasyPermissions once the host
 * forwards its permission results here.
 */
package foundation.helper;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import ui.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ImagePickerHelper  implements EasyPermissions.PermissionCallbacks{
    /**
     * Holds just the camera permission; protected so a subclass can read or widen the list.
     */
    protected String[] needPermissions = {
            Manifest.permission.CAMERA
    };
    private static final int REQUEST_CAMERA_PERMISSIONS = 1;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImagePickerHelper instance;

    /**
     * Synchronized so two threads calling at first use cannot each build an instance; every later
     * call returns the same object.
     */
    public synchronized static ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }




    /**
     * Single gallery pick with no camera tile in the grid, cropped at a locked 1:1 ratio with
     * free-style crop and compressed; grid thumbnails load at 160 by 160.
     */
    public static void selectIdImage(Activity mActivity) {

        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    /**
     * Goes straight to the camera, then crops and compresses the shot; no circle mask is set, so
     * the crop overlay keeps the library default.
     */
    public void takeCircleImage(Activity mActivity) {
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * isCircle true lays a round dimmed mask over the crop area; false leaves the library default
     * mask.
     */
    public void takeImage(Activity mActivity,boolean isCircle) {
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(isCircle)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Built from the fragment, so the result comes back to that fragment's onActivityResult rather
     * than its activity's.
     */
    public void takeImage(Fragment fragment,boolean isCircle) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(isCircle)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same options as takeImage(Fragment, boolean); the flag alone decides whether the crop mask
     * is round.
     */
    public void takeCircleImage(Fragment fragment, boolean isCircle) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(isCircle)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Single gallery pick with the round mask always on and the crop frame hidden; no aspect ratio
     * is given, so free-style cropping starts from the library default.
     */
    public void takePicture(Activity mActivity) {

        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }



    /**
     * Multiple selection of one to max images, for example max 3 allows up to three; the grid
     * offers a camera tile, nothing is cropped and each picked image is compressed.
     */
    public void uploadVoucher(Activity mActivity, int max) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .maxSelectNum(max)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Square crop with scaling turned off; iscircle true shows the round mask and hides frame and
     * grid, false hides the mask and shows both.
     */
    public void takePicture(Activity mActivity, boolean iscircle) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .scaleEnabled(false)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(iscircle)
                .showCropFrame(!iscircle)
                .showCropGrid(!iscircle)
                .openClickSound(false)
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Fragment version without a fixed aspect ratio; iscircle decides the round mask and the crop
     * frame.
     */
    public void takePicture(Fragment fragment, boolean iscircle) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(iscircle)
                .showCropFrame(!iscircle)
                .showCropGrid(!iscircle)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Nothing to do when the camera is allowed; the caller simply retries its picker call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows the same toast for any request code and any list of denied permissions.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.logger.show("请开相机权限");
    }

    /**
     * The helper is not an Activity, so the host must call this from its own
     * onRequestPermissionsResult; EasyPermissions then sorts the results and calls the two methods
     * above on this object.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
