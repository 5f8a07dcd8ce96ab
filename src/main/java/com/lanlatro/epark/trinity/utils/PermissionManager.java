/*
 * Asks only for the permissions not yet held, from the activity or a fragment, and reports the
 * answer when the host forwards onRequestPermissionsResult. Grant listeners hear only about full
 * grants, while the single result listener hears every answer. When everything is already held,
 * the request methods return true and no listener is called, so callers must act on that return
 * value themselves.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已有权限时直接返回true，否则发起申请，结果在onRequestPermissionsResult中回调
 */
public class PermissionManager {
    /**
     * Used when the caller gives no request code; results come back with it to both listeners.
     */
    private static final int DEFAULT_REQUEST_CODE = 0x46;

    private final Activity mActivity;
    private final OnPermissionResultListener mOnPermissionResultListener;
    private final List<OnPermissionGrantListener> mOnPermissionGrantListeners = new ArrayList<>();

    public PermissionManager(Activity activity, OnPermissionResultListener listener) {
        mActivity = activity;
        mOnPermissionResultListener = listener;
    }

    public void addOnPermissionGrantListener(OnPermissionGrantListener listener) {
        // Null and repeated listeners are ignored, so each is called once per grant.
        if (listener != null && !mOnPermissionGrantListeners.contains(listener)) {
            mOnPermissionGrantListeners.add(listener);
        }
    }

    public boolean requestPermissions(String[] permissions) {
        return requestPermissions(DEFAULT_REQUEST_CODE, permissions);
    }

    /**
     * @return true 权限都已授予
     */
    public boolean requestPermissions(int requestCode, String[] permissions) {
        // With CAMERA granted and RECORD_AUDIO not, only RECORD_AUDIO is requested and false is
        // returned.
        String[] denied = getDenied(permissions);
        if (denied.length == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivity, denied, requestCode);
        return false;
    }

    public boolean requestPermissions(Fragment fragment, String[] permissions) {
        return requestPermissions(fragment, DEFAULT_REQUEST_CODE, permissions);
    }

    /**
     * 由Fragment发起申请，结果回到Fragment的onRequestPermissionsResult
     */
    public boolean requestPermissions(Fragment fragment, int requestCode, String[] permissions) {
        String[] denied = getDenied(permissions);
        if (denied.length == 0) {
            return true;
        }
        // Uses the fragment so the result reaches its onRequestPermissionsResult, which must
        // forward to this method.
        fragment.requestPermissions(denied, requestCode);
        return false;
    }

    private String[] getDenied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Checks run against the activity even for fragment requests.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    /**
     * 申请结果：全部授予时通知授权监听；结果监听收到被拒绝的权限（全部授予时为null）
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Stops at the shorter of the two arrays.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty grantResults, as when the request is interrupted, counts as not granted; denied
        // is then an empty list, not null.
        boolean allGranted = grantResults.length > 0 && denied.isEmpty();
        if (allGranted) {
            // Iterates over a copy, so a listener may add listeners during the callback.
            for (OnPermissionGrantListener listener : new ArrayList<>(mOnPermissionGrantListeners)) {
                listener.onPermissionGrant(requestCode);
            }
        }
        if (mOnPermissionResultListener != null) {
            mOnPermissionResultListener.onPermissionResult(requestCode, allGranted ? null : denied);
        }
    }

    public interface OnPermissionGrantListener {
        void onPermissionGrant(int requestCode);
    }

    public interface OnPermissionResultListener {
        /**
         * @param deniedPermissions 被拒绝的权限，全部授予时为null
         * @return true 消耗事件
         */
        boolean onPermissionResult(int requestCode, @Nullable List<String> deniedPermissions);
    }
}
