/*
 * Static helpers shared by the app's screens: they build and start Intents for navigation, decide
 * at start-up whether the guide screen or the main screen opens, format durations and distances as
 * display strings, set up and use the image loader singleton, show prompt dialogs that report
 * clicks through a small callback interface, and post park-related events on the bus. The class
 * keeps almost no state of its own; login and first-start flags live in SettingPreferences, and
 * the ImageLoader singleton is initialised lazily by getImagerLoader before any display or cache
 * call. swithNativePage is the central dispatcher. toSwithPage maps promotion codes onto it, and
 * toPark adds its checks before parking, so login gating through isNotLogin runs through most
 * navigation paths.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.PlateNumberSelectInfo;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.login.ui.activity.GuideActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.RegisterActivity;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.RefreshViolationInquiryActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.near.ui.activity.BenthListActivity;
import com.lanlatro.epark.near.ui.activity.MapLifeActivity;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshContributionRecordActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshNewsActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedStopActivity;
import com.lanlatro.epark.parking.ui.activity.WalletSubActivity;
import com.lanlatro.epark.parking.ui.activity.zz.ParkRoadList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingActivity;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.lanlatro.epark.view.PromptDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class AppFunctionUtil {
    /**
     * Built once when the class loads and shared by every displayResizeSmalImage call, so a change
     * to createDefaultDisplayImageOptionsBuilder affects all small-image displays.
     */
    private static final DisplayImageOptions defaultOption = createDefaultDisplayImageOptionsBuilder().build();
    ;
    /**
     * Request code that toPark and swithNativePage pass to isNotLogin, so the calling Activity can
     * recognise the return from the login screen in onActivityResult.
     */
    public static final int DEFAULT_LOGIN_REQ_CODE = 10;
    public static final int DEFAULT_REGISTER_REQ_CODE = 11;

    /**
     * Explicit intent with no extras and no flags; the caller's context and task decide where the
     * new screen lands.
     */
    public static void openActivity(Context context, Class mClass) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        context.startActivity(intent);
    }

    /**
     * A null bundle is skipped, so the started screen simply sees no extras instead of failing.
     */
    public static void openActivityWithBundle(Context context, Class mClass, Bundle bundle) {
        Intent intent = new Intent();
        if (null != bundle)
            intent.putExtras(bundle);
        intent.setClass(context, mClass);
        context.startActivity(intent);
    }

    /**
     * The result comes back to this Activity's onActivityResult tagged with requestCode; a null
     * bundle means no extras.
     */
    public static void openActivityWithBundleForResult(Activity context, Class mClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (null != bundle)
            intent.putExtras(bundle);
        intent.setClass(context, mClass);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openActivityForResult(Activity context, Class mClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Started through the fragment, so the result is delivered to the fragment's onActivityResult
     * rather than only to the host Activity's.
     */
    public static void openActivityForResult(Fragment fragment, Class mClass, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), mClass);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 首次登陆引导页界面
     */
    public static void guideToMain(Activity activity) {
        // The caller is not finished here, so it stays on the back stack under the main screen
        // unless it finishes itself.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 是否为更新或首次登录 并完成页面跳转
     *
     * @param activity
     */
    public static boolean loginToMain(Activity activity) {
        // Returns true only when the main screen was opened; false means loginToGuide has already
        // opened the guide for result, and the caller should wait for it rather than navigate.
        if (!loginToGuide(activity)) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only on a first start, after the guide has been launched. On later starts it
     * runs the version comparison, but that result does not change the false return.
     */
    public static boolean loginToGuide(Activity activity) {
        SettingPreferences spf = SettingPreferences.getInstance();
        // Fixed version code parsed from the literal; it is the value stored under "version" and
        // compared by isUpdatedVersion.
        int versionCode = Integer.parseInt("24");
        if (!spf.getFirstStart()) {
            isUpdatedVersion(activity, versionCode);
            return false;
        }
        goToGuideActivity(activity, spf, versionCode);
        return true;
    }

    /**
     * The version is saved and the first-start flag is cleared before the guide opens, so the next
     * loginToGuide call returns false even if the user leaves the guide early. The guide is opened
     * with request code 1.
     */
    public static void goToGuideActivity(Activity activity, SettingPreferences spf, int versionCode) {
        spf.save("version", versionCode);
        onEvent(activity, Umeng_Event_AttrName, Umeng_Event_Id, 1);
        spf.setFirstStart(false);

        activity.startActivityForResult(new Intent(activity, GuideActivity.class), 1);
    }

    /**
     * 使用umeng统计数据
     */
    public static final String Umeng_Event_AttrName = "park_install_desc";
    /**
     * Attribute name and event id that goToGuideActivity hands to onEvent, with the value 1, when
     * the guide is first shown.
     */
    public static final String Umeng_Event_Id = "id_park_install";

    public static void onEvent(Context context, String attrName, String eventId, int attrValue) {
        Map<String, String> map = new HashMap<>();
        // The map key is built by DataFormatUtil.addText from the "__ct__" marker and the
        // attribute name, and the value is attrValue as a decimal string, for example 1 becomes
        // "1".
        map.put(DataFormatUtil.addText(new StringBuilder(), "__ct__", attrName), String.valueOf(attrValue));
        if (Build.VERSION.SDK_INT < 23) {
        }
    }

    /**
     * 是否为更新的版本
     */
    public static boolean isUpdatedVersion(Context context, int versioncode) {
        SettingPreferences spf = SettingPreferences.getInstance();
        // When no version has been stored, -200 is returned, so any real version code compares as
        // different and counts as updated; for example, stored 23 and passed 24 give true, and
        // stored 24 and passed 24 give false.
        int saveVersion = (Integer) spf.getData("version", Integer.class, Integer.valueOf(-200));
        return saveVersion == versioncode ? false : true;
    }

    /**
     * 将秒转换成 天 时 分 格式
     */
    public static String parseSecondsToTime(Long s) {
        // Output shows only days, hours and minutes, with each part zero-padded to two digits. The
        // day part appears only when at least one full day is present. Zero or negative input
        // gives the default string, and a null argument throws because the comparison unboxes it.
        // Example: 90061 seconds gives day 1, a remainder of 3661, hour 1 and minute 1, so the
        // result is "01天  01时  01分".
        String result = "00时  00分";
        if (s > 0) {
            Long day = s / (3600 * 24);
            Long hour = (s - day * 3600 * 24) / 3600;
            Long minute = (s - day * 3600 * 24 - hour * 3600) / 60;
            Long sc = (s - hour * 3600) - minute * 60;
            String h, m, sec;
            if (hour > 9) {
                h = "" + hour;
            } else {
                h = "0" + hour;
            }
            if (minute > 9) {
                m = "" + minute;
            } else {
                m = "0" + minute;
            }
            if (sc > 9) {
                sec = "" + sc;
            } else {
                sec = "0" + sc;
            }
            result = h + "时  " + m + "分";
            if (day > 9) {
                result = day + "天  " + result;
            } else if (day >= 1) {
                result = "0" + day + "天  " + result;
            }
        }
        return result;

    }

    /**
     * Only the first occurrence of each unit character is shrunk, to 44% of the surrounding size,
     * so the digits dominate; for "01天  02时  03分" the three unit characters become small.
     * Characters that are absent are skipped.
     */
    public static SpannableStringBuilder spanTimeStr(String timestr) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(timestr);
        int indexDay = timestr.indexOf("天");
        int indexHour = timestr.indexOf("时");
        int indexMin = timestr.indexOf("分");
        if (indexDay != -1)
            spannable.setSpan(new RelativeSizeSpan((float) 0.44), indexDay, indexDay + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (indexHour != -1)
            spannable.setSpan(new RelativeSizeSpan((float) 0.44), indexHour, indexHour + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (indexMin != -1)
            spannable.setSpan(new RelativeSizeSpan((float) 0.44), indexMin, indexMin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 将秒转换成00:00:00
     */
    public static String parseSecondsToTime2(int s) {
        // Hours are not wrapped into days and can grow past two digits. For example, 3725 gives
        // "01 : 02 : 05" and 360000 gives "100 : 00 : 00"; zero or negative input keeps "00 : 00 :
        // 00".
        String result = "00 : 00 : 00";
        if (s > 0) {
            int hour = s / 3600;
            int minute = (s - hour * 3600) / 60;
            int sc = (s - hour * 3600) - minute * 60;
            String h, m, sec;
            if (hour > 9) {
                h = "" + hour;
            } else {
                h = "0" + hour;
            }
            if (minute > 9) {
                m = "" + minute;
            } else {
                m = "0" + minute;
            }
            if (sc > 9) {
                sec = "" + sc;
            } else {
                sec = "0" + sc;
            }
            result = h + " : " + m + " : " + sec;
        }
        return result;
    }

    /**
     * 初始化图片相关加载配置
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // The disk cache lives in a fixed directory on external storage, which is created when it
        // is missing; getImagerLoader calls this lazily if nothing initialised the loader earlier.
        String rulePath = Environment.getExternalStorageDirectory().getPath() + "/yitingche/rule/";
        File cacheDir = new File(rulePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // LIFO processing loads the most recently requested image first, which suits scrolling
        // lists. denyCacheImageMultipleSizesInMemory keeps only one decoded size per URI in the
        // memory cache.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        config.diskCache(new UnlimitedDiskCache(cacheDir));
        // ImageLoader is a process-wide singleton, so this configuration applies to every screen
        // that displays images through it.
        ImageLoader.getInstance().init(config.build());
    }

    public static DisplayImageOptions getImageLoaderOption(int imgLoadId, int imgEmptyId, int imgFailId) {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * A fresh options object is built on every call: exact scaling, memory and disk caching, and
     * full-quality ARGB_8888 bitmaps at 4 bytes per pixel, in contrast to the RGB_565 default used
     * for small images.
     */
    public static DisplayImageOptions getImageLoaderOption() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * Every helper goes through this accessor, so display and cache-clearing calls work even if
     * the Application never called initImageLoader.
     */
    private static ImageLoader getImagerLoader(Context c) {
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(c);
        }
        return ImageLoader.getInstance();
    }

    public static void clearMemoryCache(Context c) {
        getImagerLoader(c).clearMemoryCache();
    }

    private static DisplayImageOptions.Builder createDefaultDisplayImageOptionsBuilder() {

        // The scale type is set twice and the builder keeps the last value, IN_SAMPLE_INT. RGB_565
        // halves memory per pixel compared with ARGB_8888, and considerExifParams rotates photos
        // according to their EXIF orientation.
        DisplayImageOptions.Builder defaultbuilder = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).considerExifParams(true)
                .cacheOnDisk(true).resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        return defaultbuilder;
    }

    public static void displayResizeSmalImage(Context c, ImageView imageView, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            String uri = imagePath.trim();
            if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                uri = "file://" + uri;
            }
            ImageSize mImageSize = new ImageSize(100, 100);
            getImagerLoader(c).displayImage(uri, new ImageViewAware(imageView), defaultOption, mImageSize, null, null);
        }
    }

    /**
     * 获取手机中所有图片信息
     */
    public static List<CameraBitmapUtils.AlbumPhoto> getOriginalsPhotos(Context c) {
        // Returns null, not an empty list, when the query fails or finds no rows, so callers must
        // check for null. Rows come newest-modified first, and the cursor is closed in finally on
        // every path.
        List<CameraBitmapUtils.AlbumPhoto> albumImages = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        Cursor cursor = null;
        try {
            cursor = c.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (null != cursor && 0 < cursor.getCount()) {
                albumImages = new ArrayList<>();
                int imageId_index = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int image_path = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CameraBitmapUtils.AlbumPhoto albumImage = new CameraBitmapUtils.AlbumPhoto();
                    albumImage.setImageId(cursor.getString(imageId_index));
                    albumImage.setImagePath(cursor.getString(image_path));
                    albumImages.add(albumImage);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return albumImages;
    }

    /**
     * 是否有路边后付费(App申请)订单
     * true 有
     * false 无
     *
     * @param timeInfosCurr
     * @return
     */
    public static boolean hasRoadAppPostOrder(List<ParkingOrderInfo> timeInfosCurr) {
        // True as soon as any order has parktype "1", is post-paid and was applied for through the
        // app; a null or empty list gives false.
        boolean hasRoadPrent = false;
        if (timeInfosCurr != null && !timeInfosCurr.isEmpty()) {
            for (ParkingOrderInfo info : timeInfosCurr) {
                if ("1".equals(info.parktype) && info.isPostPaid() && info.isApplyWayForApp()) {
                    hasRoadPrent = true;
                }
            }
        }
        return hasRoadPrent;
    }

    /**
     * Appends a space after every character, including the last; for example, "A12" becomes "A 1 2
     * ". A null or empty code gives "".
     */
    public static String getSpaceStr(String berthcode) {
        String berthNum = "";
        if (!TextUtils.isEmpty(berthcode)) {
            int length = berthcode.length();
            for (int i = 0; i < length; i++) {
                berthNum = berthNum + berthcode.substring(i, i + 1).concat(" ");
            }
        }
        return berthNum;
    }

    /**
     * Returns without showing anything for a null context or a finishing Activity. show() runs
     * before findViewById so the dialog's layout is already inflated. The cancel button is hidden,
     * canCancel governs both the back key and outside touches, and the listener runs only after
     * the dialog is dismissed.
     */
    public static void showOnlyMsgDialog(final Context context, String msg, final ParkCallBackListener listener, boolean canCancel) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        final PromptDialog promptdialog = new PromptDialog(context);
        promptdialog.setCanceledOnTouchOutside(canCancel);
        promptdialog.setCancelable(canCancel);
        promptdialog.show();
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button dialogSub = (Button) promptdialog.findViewById(R.id.prompt_sub);
        dialogCal.setVisibility(View.GONE);
        dialogSub.setText(context.getString(R.string.warm_prompt_i_know));
        TextView tv = (TextView) promptdialog.findViewById(R.id.prompt_text);
        tv.setText(msg);
        promptdialog.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (listener != null)
                    listener.callBackOnly();
            }
        });
    }

    /**
     * Only outside-touch cancellation is configurable here. The cancel button just dismisses the
     * dialog without any callback, while the confirm button dismisses it and then calls listener.
     */
    public static void showSelectMsgDialog(final Context context, String msg, final ParkCallBackListener listener, boolean canCancelOutside) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        final PromptDialog promptdialog = new PromptDialog(context);
        promptdialog.setCanceledOnTouchOutside(canCancelOutside);
        promptdialog.show();
        promptdialog.setProgressMsg(msg);
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button dialogbut = (Button) promptdialog.findViewById(R.id.prompt_sub);
        dialogbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (listener != null)
                    listener.callBackOnly();
            }
        });
        dialogCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
    }

    /**
     * An empty sureStr or cancelStr keeps the layout's default button text. Each button dismisses
     * the dialog first and then calls its own listener, either of which may be null.
     */
    public static void showSelectMsgDialog(final Context context, String msg, final ParkCallBackListener listener, final ParkCallBackListener calListener, boolean canCancelOutside, String sureStr, String cancelStr) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        final PromptDialog promptdialog = new PromptDialog(context);
        promptdialog.setCanceledOnTouchOutside(canCancelOutside);
        promptdialog.show();
        promptdialog.setProgressMsg(msg);
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button dialogbut = (Button) promptdialog.findViewById(R.id.prompt_sub);
        if (!TextUtils.isEmpty(sureStr)) {
            dialogbut.setText(sureStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            dialogCal.setText(cancelStr);
        }

        dialogbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (listener != null)
                    listener.callBackOnly();
            }
        });
        dialogCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (calListener != null)
                    calListener.callBackOnly();
            }
        });
    }

    /**
     * Any non-null response is flagged "1" whatever its contents, with the plate passed through
     * DataFormatUtil.getEncodedStr; null gives "0" and an empty plate.
     */
    public static PlateNumberSelectInfo getPlateNum(ResCarPlate res) {
        PlateNumberSelectInfo info = new PlateNumberSelectInfo();
        if (res == null) {
            info.ifnewenergycar = "0";
            info.plateNumber = "";
        } else {
            info.ifnewenergycar = "1";//1代表新能源车牌
            info.plateNumber = DataFormatUtil.getEncodedStr(res.carnumber);
        }
        return info;
    }

    /**
     * Each call creates its own single-thread scheduler that runs the task once after 5000 ms. The
     * task then hops onto the UI thread through runOnUiThread, so callBack may touch views. The
     * Activity stays referenced until the task has run.
     */
    public static void testRunnable(final Activity context, final TestCallBack callBack) {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.schedule(new TimerTask() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack();
                        }
                    }
                });
            }
        }, 5000, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads the raw bytes stored under key and rebuilds them with Java deserialization. A missing
     * key or any failure while reading gives null, with the exception printed, so callers must
     * handle null and cast the result themselves.
     */
    public static Object getAsObject(ACache aCache, String key) {
        byte[] data = aCache.getAsBinary(key);
        Object result = null;
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                result = ois.readObject();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 判断是否已经登录
     *
     * @param context
     * @param reqCode 登录返回标志
     * @return true表示没有登录,反之已经登录，未登录时打开登录界面
     */
    public static boolean isNotLogin(Activity context, int reqCode) {
        // Same check without login parameters; the login screen receives a null bundle.
        return isNotLogin(context, null, reqCode);
    }

    /**
     * 判断是否是登录
     *
     * @param context
     * @param bundle  登录参数
     * @param reqCode 登录返回标志
     * @return true表示没有登录,反之已经登录
     */
    public static boolean isNotLogin(Activity context, Bundle bundle, int reqCode) {
        // When the user is not logged in, the login screen is opened for result with reqCode and
        // true is returned, so callers such as swithNativePage skip their navigation and let the
        // result flow resume it.
        boolean isLogin = SettingPreferences.getInstance().isLogin();
        if (!isLogin)
            LoginActivity.to(context, bundle, reqCode);
        return !isLogin;
    }

    /**
     * 回到首页
     */
    public static void toBackMain(Context context) {
        // A null flag means no tab extra is sent, so the main screen uses its own default tab.
        toBackMain(context, null);
    }

    /**
     * 回到首页
     *
     * @param context
     * @param flag    指定要打开的tab项
     */
    public static void toBackMain(Context context, String flag) {
        // FLAG_ACTIVITY_CLEAR_TOP finishes every screen above an existing main screen in the task.
        // A null or empty flag leaves out the "extra_tab_flag" extra.
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (flag != null && !flag.isEmpty()) {
                intent.putExtra("extra_tab_flag", flag);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 切换到钱包
     *
     * @param context
     * @param rechargeId 指定充值或消费记录
     */
    public static void toWallet(Context context, String rechargeId) {
        // setFlags replaces all flags with CLEAR_TOP only, and a null rechargeId sends no extra.
        if (context != null) {
            Intent intent = new Intent(context, WalletSubActivity.class);
            if (rechargeId != null) {
                intent.putExtra("rechargeid", rechargeId);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * 切换到钱包
     *
     * @param context
     * @param rechargeId 指定充值或消费记录
     * @param flags      定义Intent 的模式
     */
    public static void toWallet(Context context, String rechargeId, Integer flags) {
        // Unlike the two-argument form, this adds only the caller's flags and no CLEAR_TOP; null
        // flags leave the intent's defaults.
        if (context != null) {
            Intent intent = new Intent(context, WalletSubActivity.class);
            if (rechargeId != null) {
                intent.putExtra("rechargeid", rechargeId);
            }
            if (flags != null) {
                intent.addFlags(flags);
            }
            context.startActivity(intent);
        }
    }

    public static void toViolationInquiry(Context context) {
    }

    /**
     * 切换到违章查询记录
     *
     * @param context
     * @param carNum  指定车辆
     */
    public static void toViolationInquiryRecord(Context context, String carNum) {
        // carNum is stored under "carNum" even when it is null, and CLEAR_TOP reuses an existing
        // record screen's position in the task.
        if (context != null) {
            Intent intent = new Intent(context, RefreshViolationInquiryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("carNum", carNum);
            context.startActivity(intent);
        }
    }

    /**
     * 切换到停车
     *
     * @param context
     */
    public static void toParking(Context context) {
        // A null context is ignored, and the target screen builds its own intent.
        if (context != null) {
            ParkingActivity.to(context);
        }
    }

    /**
     * 切换到停车(含停车前检查)
     *
     * @param context
     * @param parkingTips 已有路边停车时显示的提示信息
     */
    public static void toPark(Activity context, String parkingTips) {
        // Checks run in a fixed order. A missing login opens the login screen. Outstanding arrears
        // flagged by MainPresenter.hasBacks show a dialog. Existing road parking returns early,
        // with a toast only when parkingTips is non-empty, so the "" passed by swithNativePage
        // makes it return silently. Only when all checks pass does the fast-park screen open, with
        // argument 0.
        if (context != null && !isNotLogin(context, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
            if (MainPresenter.hasBacks) {
                showOnlyMsgDialog(context, context.getString(R.string.tips_payment_arrears_order), null, true);
                return;
            }
            if (HomePresenter.hasRoadParking()) {
                if (!TextUtils.isEmpty(parkingTips)) {
                    TagUtil.showToast(parkingTips);
                }
                return;
            }
            FastParkActivity.build().to(context, 0);
        }
    }

    /**
     * 命令服务上传用户的位置
     */
    public static void uploadUserLoc(Context context) {
        // startService delivers this intent to the service's onStartCommand; if the service is
        // already running, that instance receives it instead of a new one.
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("service", 3);
        context.startService(intent);
    }

    /**
     * 发送停车成功通知
     */
    public static void postParkSuccess() {
        // All three posts share the same second argument, so only the first string tells these
        // events apart for subscribers.
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.success.acition", "CONSTANT_FLAG_PARK_ACTION");
    }

    /**
     * 刷新停车数据
     */
    public static void refreshParkDataNow() {
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.park.refresh.acition", "CONSTANT_FLAG_PARK_ACTION");
    }

    /**
     * 展示时钟
     */
    public static void postShowClock() {
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.clock.show.acition", "CONSTANT_FLAG_PARK_ACTION");
    }

    /**
     * 页面跳转
     *
     * @param mContext
     * @param mainItemType
     */
    public static void swithNativePage(Activity mContext, int mainItemType) {
        // Unknown item types do nothing. News, register, the logo page, parking guidance, off-road
        // parking and the life service open without a login. Every other type goes through
        // isNotLogin first and opens only when the user is already logged in.
        if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_NEWS) {
            mContext.startActivity(new Intent(mContext, RefreshNewsActivity.class));
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_RECHARGE || mainItemType ==MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                RechargeSubActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                BindPlatesActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_BACK) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                RefreshBackRecordingActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                // A class registered with Controller under this key replaces the built-in record
                // screen; when none is registered, the default class is used.
                Class aClass = Controller.intent().getClass("ITEM_MINE_PARK_RECORD");
                if (aClass == null) {
                    aClass = RefreshStopRecordingActivity.class;
                }
                mContext.startActivity(new Intent(mContext, aClass));
            }
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                // The same override lookup as for the stop record, under the paying-for-others
                // key, with its own default screen.
                Class aClass = Controller.intent().getClass("ITEM_HOME_PAYMENT_OTHERS");
                if (aClass == null) {
                    aClass = RefreshPayForOtherRecordingActivity.class;
                }
                mContext.startActivity(new Intent(mContext, aClass));
            }
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_REGISTER) {
            RegisterActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_COUPONNO) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                CouponSubActivity.to(mContext);
            }

        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                SettingActivity.toAutoPay(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_TO_PARK) {
            toPark(mContext, "");
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                mContext.startActivity(new Intent(mContext, RefreshContributionRecordActivity.class));
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                openActivity(mContext, ReservedStopActivity.class);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_LOGO) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", "示例公司");
            intent.putExtra("url", "http://www.company.example/about/about.html");
            mContext.startActivity(intent);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_PARKING_GUIDANCE) {
            ParkingNearActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_ROAD_PARKING) {
            if (!isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                Intent intent = new Intent(mContext, ParkRoadList.class);
                mContext.startActivity(intent);
            }
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_OFF_ROAD_PARKING) {
            Intent intent = new Intent(mContext, BenthListActivity.class);
            mContext.startActivity(intent);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE) {
            Intent intent = new Intent(mContext, MapLifeActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * 弹出框跳转
     */
    public static void toSwithPage(Activity context, ResPromotionEntity resPromotionEntity) {
        // The codes "1" to "9" map onto swithNativePage item types, so those targets keep its
        // login gating; for example, "3" leads to toPark with empty tips. "99" opens acturl in a
        // web view without a title. An empty nexttype with a non-empty acturl opens it with a
        // title. Unknown codes and a null entity do nothing.
        if (resPromotionEntity != null) {
            if (!TextUtils.isEmpty(resPromotionEntity.nexttype)) {
                if ("1".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_REGISTER);
                } else if ("2".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);
                } else if ("3".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_TO_PARK);
                } else if ("4".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_NEWS);
                } else if ("5".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                } else if ("6".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE);
                } else if ("7".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                } else if ("8".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                } else if ("9".equals(resPromotionEntity.nexttype)) {
                    swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_COUPONNO);
                } else if ("99".equals(resPromotionEntity.nexttype)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", resPromotionEntity.acturl);
                    context.startActivity(intent);
                }
            } else if (!TextUtils.isEmpty(resPromotionEntity.acturl)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", resPromotionEntity.acturl);
                intent.putExtra("title", "活动");
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到拨号界面
     *
     * @param context
     * @param tel
     */
    public static void toMakeTel(Context context, String tel) {
        // ACTION_DIAL only fills in the dialer and needs no call permission, and
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 计算距离
     *
     * @param endLon
     * @param endLat
     * @param startLon
     * @param startLat
     * @return
     */
    public static String getDistance(String endLon, String endLat, String startLon, String startLat) {
        // Returns "" unless all four values are non-empty and each start coordinate contains at
        // most one dot: "116.39" splits into 2 pieces and passes, while "1.2.3" splits into 3 and
        // is rejected. The end coordinates are parsed directly, so a non-numeric value there
        // throws NumberFormatException. The distance is treated as metres, so 2500 becomes
        // formatDistanceData("2.5") followed by "km".
        String beree = "";
        if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLon) && !TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLon)) {
            if (startLat.replace(".", " ").split(" ").length <= 2 && startLon.replace(".", " ").split(" ").length <= 2) {
                double distance = MathsUtil.getShortDistance(Double.parseDouble(endLat), Double.parseDouble(endLon), Double.parseDouble(startLat), Double.parseDouble(startLon));
                if (distance > 1000) {
                    double kmdistance = distance / 1000d;
                    beree = MathsUtil.formatDistanceData("" + kmdistance) + "km";
                } else {
                    beree = MathsUtil.formatDistanceData(String.valueOf(distance)) + "m";
                }
            }
        }

        return beree;
    }

    /**
     * A non-numeric string empties content, so the method returns "" instead of throwing. Exactly
     * 1000 stays in metres: "1000" gives formatDistanceData("1000.0") followed by "m", while
     * "1500" gives formatDistanceData("1.5") followed by "km".
     */
    public static String getDistance(String content) {
        String beree = "";
        if (TextUtils.isEmpty(content)) {
            return beree;
        }
        double distance = 0;
        try {
            distance = Double.parseDouble(content);
        } catch (Exception e) {
            content = "";
        }

        if (TextUtils.isEmpty(content)) {
            return beree;
        }
        if (distance > 1000) {
            double kmdistance = distance / 1000d;
            beree = MathsUtil.formatDistanceData("" + kmdistance) + "km";
        } else {
            beree = MathsUtil.formatDistanceData(String.valueOf(distance)) + "m";
        }
        return beree;
    }

    /**
     * 判断手机是否安装某个应用
     *
     * @param context
     * @param packageName
     * @return
     */
    private static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * 获取对应包名应用程序的启动Intent。
     *
     * @param context
     * @param packageName
     * @return 启动Intent，无法启动时为null。
     */
    private static Intent isStartAppSucc(Context context, String packageName) {
        // The package manager returns null when the package is not installed or has no launcher
        // activity, which is the case toOneApp checks for.
        final PackageManager packageManager = context.getPackageManager();
        Intent resolveIntent = packageManager.getLaunchIntentForPackage(packageName);
        return resolveIntent;
    }

    /**
     * 启动应用APP
     *
     * @param context
     * @param appPackName
     */
    public static void toOneApp(Activity context, String appPackName) {
        // When the app cannot be launched, this falls back to the store's details page through a
        // market URI; if nothing on the device handles that URI either, startActivity throws
        // ActivityNotFoundException.
        Intent intent = isStartAppSucc(context, appPackName);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            //跳转到应用市场
            Uri uri = Uri.parse("market://details?id=" + appPackName);
            Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
            context.startActivity(viewIntent);
        }

    }

    /**
     * Single no-argument callback that the dialog helpers invoke after dismissing their dialog.
     */
    public interface ParkCallBackListener {
        void callBackOnly();
    }

    /**
     * Callback for testRunnable, invoked on the UI thread after the delay.
     */
    public interface TestCallBack {
        void callBack();
    }
}
