package app.validation;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 选择一张图片（相册或拍照）；结果以 PictureConfig.CHOOSE_REQUEST(188) 回到 onActivityResult
 * 方法名照各界面的调用：选择照片弹窗的「拍照」调用 openGallery*、takePhoto、openCamera(activity)，
 * 「从相册选择」调用 openCamera(activity, crop)、openCameraFromFragment、pickFromAlbum，各自打开弹窗文字所说的
 */
public class CameraPicker {

    public static CameraPicker instance;

    public static CameraPicker getInstance() {
        if (instance == null) {
            instance = new CameraPicker();
        }
        return instance;
    }

    /**
     * 拍照
     */
    public void openGallery(Activity activity) {
        forResult(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), false);
    }

    /**
     * 拍照，crop 为 true 时裁剪为正方形
     */
    public void openGalleryWithOptions(Activity activity, boolean crop) {
        forResult(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), crop);
    }

    public void pickFromAlbum(Activity activity, boolean crop) {
        openCamera(activity, crop);
    }

    public void openGalleryFromFragment(Fragment fragment, boolean crop) {
        forResult(PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()), crop);
    }

    /**
     * 拍照
     */
    public void openCamera(Activity activity) {
        openGallery(activity);
    }

    /**
     * 相册单选
     */
    public void openCamera(Activity activity, boolean crop) {
        forResult(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()), crop);
    }

    public void takePhoto(Activity activity, boolean crop) {
        openGalleryWithOptions(activity, crop);
    }

    public void openCameraFromFragment(Fragment fragment, boolean crop) {
        forResult(PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()), crop);
    }

    public final void forResult(PictureSelectionModel model, boolean crop) {
        model.selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .previewImage(true)
                .enableCrop(crop)
                .withAspectRatio(1, 1)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
