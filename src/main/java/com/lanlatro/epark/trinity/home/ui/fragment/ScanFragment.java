/*
 * Runs a camera barcode scanner and a gallery-image decoder, and routes each decoded text by the
 * scan origin read from the hosting activity's intent: roadside or charging pile. startScan and
 * stopScan open and release the camera, driven by onResume and onStop and by the RxBus tags in
 * Tags. Surface callbacks track hasSurface, and initCamera opens the driver and builds the
 * BarCodeScannerHandler. Gallery images are decoded on a pool thread and posted back to mHandler,
 * then go through handleScanCode, onDecodeResult, onResult and onDealResult; camera results enter
 * onDealResult through handleDecode. The isGetting flag marks a result in progress, and clearing
 * it schedules a preview restart on the scanner handler.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.helper.MyThreadPool;
import com.lanlatro.epark.parking.interfaces.ScanContract;
import com.lanlatro.epark.parking.presenter.BarCodePresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.home.ui.activity.FastChargeActivity;
import com.lanlatro.epark.trinity.utils.GalleryManager;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.PhotoScanUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.ZxingUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.google.zxing.Result;
import com.google.zxing.client.android.AmbientLightManager;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.qcode.BarCodeScannerHandler;
import com.google.zxing.client.android.qcode.IBarCode;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ScanFragment extends BasisFragment<BarCodePresenter> implements ScanContract.IViewSub, SurfaceHolder.Callback, IBarCode {

    /**
     * Extra key read from the host activity's intent in initData. A missing extra falls back to
     * SCAN_FROM_TYPE_ROAD, and dealResult only acts on the values 1 and 3.
     */
    public static final String SCAN_FROM_TYPE = "SCAN_FROM_TYPE";
    public static final int SCAN_FROM_TYPE_ROAD = 1;//路边
    public static final int SCAN_FROM_TYPE_CHARGE = 3;//充电桩
    /**
     * Request code for FastChargeActivity. onActivityResult finishes the host activity when this
     * code returns with RESULT_OK.
     */
    public static final int INTENT_CHARGE_FOR_RESULT = 3;
    /**
     * Keys searched for in the scanned text: the order id by toScanOrder and the berth code by
     * toScanParing.
     */
    public static final String SCAN_KEY_ORDERID_NAME = "orderid";
    public static final String SCAN_KEY_BERTH_CODE = "berthcode";

    /**
     * Static, so every instance shares it; initView and surfaceDestroyed reset it to false.
     */
    public static boolean isInited;
    public int scanFromType;
    private static final long VIBRATE_DURATION = 200l;
    private static final float BEEP_VOLUME = 0.1f;
    /**
     * True from surfaceCreated until surfaceDestroyed. startScan opens the camera itself when it
     * is already true, because surfaceCreated will not fire again.
     */
    private boolean hasSurface;
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.scan_crop_layout)
    View mScanCropLayout;
    @BindView(R.id.scan_line_view)
    View mScanLineView;
    @BindView(R.id.scan_tips_layout)
    View mScanTipsLayout;
    @BindView(R.id.scan_manual_layout)
    View mScanManualLayout;

    /**
     * RxBus tags received by onShow, onGone and scanImage.
     */
    public interface Tags {
        String TOSTOP = "stopCamera";
        String TOSTART = "startCamera";
        String SCAN_IMAGE = "scanImage";
    }

    private View view;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;
    private GalleryManager mGalleryManager;
    private PermissionManager mPermissionManager;

    /**
     * isLited mirrors the torch state the lamp button toggles; isScanImage is cleared when a
     * gallery decode finds no code.
     */
    boolean isScanImage, isLited;

    private CameraManager cameraManager;
    private BarCodeScannerHandler handler;
    private Result lastResult;
    private boolean playBeep;
    private ImageView iv_lamp;
    private String code;

    /**
     * Busy flag: while it is true the live-scan callback ignores results, and changing it to false
     * schedules a preview restart.
     */
    public boolean isGetting = false;
    /**
     * Message code the gallery decode thread posts to mHandler.
     */
    public final int picRecog = 0x10002;
    ViewfinderView viewfinderView;
    MyThreadPool myThread = new MyThreadPool();
    private SurfaceHolder surfaceHolder;
    /**
     * True once scanning has been started, so a repeated startCamera event does not restart it.
     */
    boolean isShow;

    private static final String TAG = ScanFragment.class.getSimpleName();

    /**
     * Result held until a scanner handler exists to receive it.
     */
    private Result savedResultToShow;

    private boolean vibrate = true;
    private MediaPlayer mediaPlayer;
    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment. It reads the shared field code rather than msg.obj.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case picRecog:
                    // A non-empty code marks the fragment busy, beeps and routes it. Otherwise
                    // setGetting(false) undoes the true set by the decode thread, which also
                    // schedules a preview restart.
                    if (!TextUtils.isEmpty(code)) {
                        MobclickAgent.onEvent(getActivity(), "finishIdeAlbumCode");
                        setGetting(true);
                        playBeepSoundAndVibrate();
                        handleScanCode(code);
                    } else {
                        showMsg("未能识别出二维码");
                        setGetting(false);
                        isScanImage = false;
                    }
                    break;

            }
        }

        ;
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barcode_scan;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view; dealResult, toScanOrder and
        // toScanParing send their requests through it.
        mPresenter = new BarCodePresenter(getActivity(), this, null);
    }

    @Override
    protected void initData() {
        scanFromType = getActivity().getIntent().getIntExtra(SCAN_FROM_TYPE, SCAN_FROM_TYPE_ROAD);
    }

    @Override
    public void initView(View view) {
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());
        ambientLightManager = new AmbientLightManager(getActivity());
        isInited = false;

        viewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinderview);
        // Returning true consumes every touch on the preview surface.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {//防止点击穿透 ,穿透到下面的fragment
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        surfaceHolder = mSurfaceView.getHolder();
        // startScan registers this callback again on each start.
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // The outcome comes back through onRequestPermissionsResult; the manager's listener only
        // acts on request code 2, so nothing extra runs for this camera request.
        getPermissionManager().requestPermissions(this, new String[]{Manifest.permission.CAMERA});
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppUiUtil.setVectorBg(getActivity(),mScanCropLayout,R.drawable.parking_scan_ic_frame,getActivity().getTheme());
        // X moves from -0.9 px to 0 px, which is under one pixel, so only Y really moves. Y runs
        // from -0.9 to 0.9 of the parent's height over 1500 ms, repeating linearly forever. In a
        // 1000 px parent the line sweeps from -900 to +900 px around its laid-out position.
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.ABSOLUTE, -0.9f,
                Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, -0.9f, Animation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mScanLineView.setAnimation(mAnimation);

        initManualView();
    }

    /**
     * 手动输充电桩地址
     **/
    private void initManualView() {
        // Manual pile entry is offered only when the scan comes from a charging pile.
        if (scanFromType == SCAN_FROM_TYPE_CHARGE) {
            mScanManualLayout.setVisibility(View.VISIBLE);
        } else {
            mScanManualLayout.setVisibility(View.GONE);
        }
    }

    private void setScanTipState(boolean isShow) {
        // INVISIBLE keeps the tips' layout space, so the preview does not shift when they hide.
        mScanTipsLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @RxBusReact(clazz = Object.class, tag = Tags.TOSTART)
    public void onShow(Object obj) {
        if (!isShow) {
            startScan();
            isShow = true;
        }
    }

    /**
     * setGetting(false) here posts its restart to whichever handler still exists, before that
     * handler is replaced below.
     */
    public void startScan() {
        isShow = true;
        setGetting(false);
        surfaceHolder.addCallback(this);
        setCallBack();
        // stopScan nulls cameraManager, so each restart after a stop builds a new one.
        if (cameraManager == null) {
            cameraManager = new CameraManager(getActivity());
        }
        setTorchOff();
        viewfinderView.setCameraManager(cameraManager);
        // The old handler is quit and dropped so that initCamera builds a new one bound to the
        // current cameraManager.
        if (handler != null) {
            handler.quitSynchronously();
        }
        handler = null;
        lastResult = null;
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        }
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();

        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns off the sound only;
        // vibrate is still set to true below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only once, and only when playBeep is true.
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        startScan();
        isShow = true;
    }

    @RxBusReact(clazz = Object.class, tag = Tags.TOSTOP)
    public void onGone(Object obg) {
        stopScan(null);
        isShow = false;
    }

    /**
     * A null cameraManager means scanning is already stopped, so repeated calls only log.
     * Otherwise the handler is quit before the torch, helpers and camera driver are shut down, and
     * cameraManager is then nulled.
     */
    public void stopScan(Object obg) {
        if (cameraManager == null) {
            Log.e(TAG, "stopScan: scan already stopped");
        } else {
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            setTorchOff();
            inactivityTimer.onPause();
            ambientLightManager.stop();
            beepManager.close();
            cameraManager.closeDriver();
            cameraManager = null;
            // The surface callback is kept while a surface exists, and removed only when none
            // does.
            if (!hasSurface) {
                surfaceHolder.removeCallback(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering from RxBus stops the tagged methods from receiving events after
        // destruction.
        inactivityTimer.shutdown();
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_album, R.id.iv_lamp, R.id.scan_manual_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_album:
                toGallery();
                break;
            case R.id.iv_lamp://手电筒
                // The torch call does nothing while the camera is stopped, but isLited still
                // flips.
                if (isLited) {
                    setTorchOff();
                    MobclickAgent.onEvent(getActivity(), "turnOffLight");
                } else {
                    MobclickAgent.onEvent(getActivity(), "turnOnLight");
                    setTorchOn();
                }
                break;
            case R.id.scan_manual_btn:
                if (scanFromType == SCAN_FROM_TYPE_CHARGE) {
                    AppFunctionUtil.openActivityForResult(this, FastChargeActivity.class, INTENT_CHARGE_FOR_RESULT);
                }
                break;
        }
    }

    private void toGallery() {
        // request code 2: storage permissions for picking an image from the gallery
        if (getPermissionManager().requestPermissions(this, 2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            UMAnalyzer.onEvent(getActivity(), "tabIdeAlbumCode");
            getGalleryManager().toGallery(this);
        }
    }

    @RxBusReact(clazz = String.class, tag = Tags.SCAN_IMAGE)
    public void scanImage(final String photoPath) {
        showMsg("正在识别二维码...");
        myThread.submit(new Runnable() {

            @Override
            public void run() {
                setGetting(true);
                try {
                    Bitmap bmp = PhotoScanUtil.getBitmapByFile(photoPath);
                    code = ZxingUtil.getStringFromQRCode(bmp);
                } catch (Exception e1) {
                    code = null;
                    e1.printStackTrace();
                } finally {
                    Message message = Message.obtain();
                    message.what = picRecog;
                    message.obj = code;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the gallery manager first; its listener hands a picked path to
        // scanImage.
        getGalleryManager().onGalleryResult(getContext(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        //二维码直接请求后退出闪充页面的事件结果
        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_CHARGE_FOR_RESULT) {
            getActivity().finish();
        }
    }

    /**
     * Hides the scan tips and logs the event before routing the text.
     */
    public void onDecodeResult(String result) {
        setScanTipState(false);
        UMAnalyzer.onEvent(getActivity(), "finishIdeAlbumCode");
        onResult(result);
    }


    public void onResult(final String result) {
        if (TextUtils.isEmpty(result)) {
            showMsg("扫描失败，请重新扫描！");
        } else {
            UMAnalyzer.onEvent(getActivity(), "finishScanning");
            onDealResult(scanFromType, result);
        }
    }

    /**
     * When dealResult does not handle the text, scanning stops and the raw text is shown in a
     * dialog. "复制" copies it to the clipboard. However the dialog closes, onDismiss restarts
     * scanning.
     */
    protected void onDealResult(int from, final String result) {
        if (!dealResult(from, result)) {
            //提示结果
            onGone(null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("扫描结果");
            builder.setMessage(result);
            builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", result));
                    showMsg("复制成功");
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    startScan();
                    isShow = true;
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            builder.show();
        }
    }

    /**
     * A charging-pile scan is always treated as handled, because the presenter validates it. A
     * roadside scan counts only if it holds an order id or a valid berth code, and toScanParing
     * runs only when toScanOrder fails. Any other origin returns false.
     */
    private boolean dealResult(int from, String result) {
        boolean isDealed = false;
        if (from == SCAN_FROM_TYPE_CHARGE) {   //充电桩
            mPresenter.reqChargeInfo(result);
            isDealed = true;
        } else if (from == SCAN_FROM_TYPE_ROAD) {  //路边
            if (toScanOrder(result) || toScanParing(result))
                isDealed = true;
        }
        return isDealed;
    }

    //订单页
    protected boolean toScanOrder(String result) {
        // A null or empty match means the text is not an order code.
        String matchOrderId = StringsUtil.checkScanCode(result, SCAN_KEY_ORDERID_NAME);
        boolean isDealed = false;
        if (!TextUtils.isEmpty(matchOrderId)) {
            isDealed = true;
            mPresenter.toScanDetail(matchOrderId);
        }
        return isDealed;
    }

    //路边停车
    protected boolean toScanParing(String result) {
        String matchBerthCode = StringsUtil.getUrlParam(result, SCAN_KEY_BERTH_CODE);
        boolean isBerthType = isBerthType(matchBerthCode);
        boolean isDealed = false;
        if (isBerthType) {
            isDealed = true;
            mPresenter.toFastPark(matchBerthCode);

        }
        return isDealed;
    }

    /**
     * A berth code must have the length of the stored berth-code-type string, or 6 when none is
     * stored, and contain only ASCII letters and digits. With nothing stored, "A1B2C3" passes,
     * while "A1B2C" (length 5) and "A1B2C-" (has '-') fail.
     */
    public boolean isBerthType(String berthcode) {
        boolean isBerthType = false;
        if (berthcode != null && !berthcode.isEmpty()) {
            String berthCodeType = SettingPreferences.getInstance().getBerthCodeType();
            int needLenght = ((berthCodeType != null && !berthCodeType.isEmpty()) ? berthCodeType.length() : 6);
            if (needLenght == berthcode.length() && berthcode.matches("^[0-9a-zA-Z]+$")) {
                isBerthType = true;
            }
        }
        return isBerthType;
    }

    @Override
    public void onReqCompleted() {
        startScan();
    }

    @Override
    public void toApplyChargePage(ResChargePileInfo info) {
        FastChargePresenter.toApplyChargePage(mContext,info);
        mContext.finish();
    }

    /**
     * Created on first use; its listener passes each picked image's path to scanImage.
     */
    public GalleryManager getGalleryManager() {
        if (mGalleryManager == null) {
            mGalleryManager = new GalleryManager();
            mGalleryManager.setOnGalleryResultListener(new GalleryManager.OnGalleryResultListener() {
                @Override
                public void onGalleryResult(Uri uri, String path) {
                    scanImage(path);
                }
            });
        }
        return mGalleryManager;
    }

    public PermissionManager getPermissionManager() {
        if (mPermissionManager == null) {
            mPermissionManager = new PermissionManager(getActivity(), new PermissionManager.OnPermissionResultListener() {
                @Override
                public boolean onPermissionResult(int requestCode, @Nullable List<String> deniedPermissions) {
                    // A null denied list with request code 2 retries opening the gallery. Every
                    // call returns true.
                    if (requestCode == 2 && deniedPermissions == null) {
                        toGallery();
                    }
                    return true;
                }
            });
        }
        return mPermissionManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionManager != null) {
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; stopScan does that.
        hasSurface = false;
        isInited = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * A null result is ignored. This path beeps through BeepManager, not the fragment's own
     * MediaPlayer, and goes straight to onDealResult without checking isGetting.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        if (rawResult != null) {
            inactivityTimer.onActivity();
            lastResult = rawResult;

            this.beepManager.playBeepSoundAndVibrate();
            onDealResult(scanFromType, rawResult.getText());
        }
    }

    protected void handleScanCode(String code) {
        onDecodeResult(code);
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Needs cameraManager set by startScan. IOException and RuntimeException while opening are
     * only logged, leaving the camera unopened.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new BarCodeScannerHandler(this, cameraManager, viewfinderView);
            }
            decodeOrStoreSavedBitmap(null, null);
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * initCamera passes (null, null). With a handler present this only flushes a result stored
     * earlier; with none it stores the given result, and null clears it. After a send the stored
     * result is always cleared.
     */
    private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
        // Bitmap isn't used
        if (handler == null) {
            savedResultToShow = result;
        } else {
            if (result != null) {
                savedResultToShow = result;
            }
            if (savedResultToShow != null) {
                // message 2: decoded result for the scanner handler
                Message message = Message.obtain(handler, 2, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * Acts only when the value changes. From true, setGetting(false) schedules a restart in 1000
     * ms; a second identical call does nothing.
     */
    public void setGetting(boolean isGetting) {
        if (this.isGetting != isGetting) {
            this.isGetting = isGetting;
            if (!this.isGetting) {
                restartPreviewAfterDelay();
            }
        }
    }

    public void restartPreviewAfterDelay() {
        restartPreviewAfterDelay(1000L);
    }

    /**
     * Schedules a preview restart (message 5) on the scanner handler after the given delay
     */
    private void restartPreviewAfterDelay(long delayMS) {
        // Removing a pending message 5 first leaves only one restart queued. With no handler
        // nothing is scheduled.
        if (handler != null) {
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }
            handler.sendEmptyMessageDelayed(5, delayMS);
        }
    }

    /**
     * Uses the fragment's own MediaPlayer, which exists only if initBeepSound succeeded with
     * playBeep true.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // If preparing fails, mediaPlayer goes back to null, so later beeps are silent and the
            // next startScan tries to build it again.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Plays at one tenth of full volume on both channels.
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /*
     * 扫描设置
     * */
    public void setTorchOn() {
        isLited = true;
        setTorch(isLited);
    }

    /**
     * Does nothing without a camera; torch errors are printed and ignored.
     */
    public void setTorch(boolean status) {
        if (cameraManager != null) {
            try {
                cameraManager.setTorch(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTorchOff() {
        isLited = false;
        setTorch(isLited);
    }

    /**
     * The installed callback drops results while isGetting is true, and uses result.toString() as
     * the code.
     */
    private void setCallBack() {
        setmCallBack(new IResultCallback() {

            @Override
            public void result(Result result) {
                if (!isGetting) {
                    playBeepSoundAndVibrate();
                    code = result.toString();
                    if (!TextUtils.isEmpty(code)) {
                        setGetting(true);
                        MobclickAgent.onEvent(getActivity(), "finishScanning");
                        handleScanCode(code);
                    } else {
                        showMsg(" 扫描失败,请重新扫描!");
                        setGetting(false);
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        onGone(null);
    }

    private IResultCallback mCallBack;

    public void setmCallBack(IResultCallback mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Receives a decoded Result through the callback that setCallBack installs.
     */
    public interface IResultCallback {
        void result(Result result);
    }

    public enum State {
        PREVIEW, SUCCESS, DONE
    }
}
