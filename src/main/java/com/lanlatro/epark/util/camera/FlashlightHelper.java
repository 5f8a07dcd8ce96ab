/*
 * Turns the torch of the first flash-equipped camera on or off through the camera2 CameraManager.
 * The manager and the camera id are looked up lazily on the first lightSwitch call and cached for
 * later calls. Failures in lightSwitch surface as IllegalStateException, while colseLight swallows
 * every error so it can be called unconditionally when leaving the page.
 */
package com.lanlatro.epark.util.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * 手电筒开关（扫码页面使用）：打开或关闭带闪光灯的摄像头的手电模式
 */
public class FlashlightHelper {

    private CameraManager mCameraManager;
    private String mCameraId;

    public void lightSwitch(Context context, boolean isOpen) {
        if (mCameraManager == null) {
            // The application context is used so the cached system service does not keep an
            // activity alive.
            mCameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        }
        if (mCameraManager == null) {
            throw new IllegalStateException("no camera service");
        }
        try {
            if (mCameraId == null) {
                // The lookup runs only once. After a camera is found, later calls reuse its id
                // without enumerating cameras again.
                mCameraId = findFlashCamera();
            }
            if (mCameraId == null) {
                throw new IllegalStateException("no flash light");
            }
            mCameraManager.setTorchMode(mCameraId, isOpen);
        } catch (CameraAccessException e) {
            // The checked CameraAccessException is rethrown unchecked, so callers see the same
            // exception type for "no service", "no flash" and access failures.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 关闭手电筒（页面离开时调用），失败时忽略
     */
    public void colseLight() {
        // If lightSwitch never found a camera, there is nothing to turn off, and this returns
        // silently.
        if (mCameraManager == null || mCameraId == null) {
            return;
        }
        try {
            mCameraManager.setTorchMode(mCameraId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String findFlashCamera() throws CameraAccessException {
        for (String id : mCameraManager.getCameraIdList()) {
            // The characteristic can be null; Boolean.TRUE.equals treats null the same as "no
            // flash".
            Boolean hasFlash = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (Boolean.TRUE.equals(hasFlash)) {
                return id;
            }
        }
        return null;
    }
}
