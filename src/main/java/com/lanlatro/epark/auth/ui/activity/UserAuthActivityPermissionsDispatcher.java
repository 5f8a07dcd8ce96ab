/*
 * Checks the camera and storage permissions before UserAuthActivity opens its camera and sends the
 * answer to the matching callback on the activity. showcameraWithCheck either calls showcamera
 * directly or sends a request with code 22, and onRequestPermissionsResult acts only on that code.
 */
package com.lanlatro.epark.auth.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserAuthActivityPermissionsDispatcher {
    /**
     * The request code that ties a permission result back to this check; results with any other
     * code are ignored.
     */
    private static final int REQUEST_SHOWCAMERA = 22;
    private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private UserAuthActivityPermissionsDispatcher() {
    }

    static void showcameraWithCheck(@NonNull UserAuthActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showcamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }
    }

    static void onRequestPermissionsResult(@NonNull UserAuthActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // With a target SDK below 23, the current permission state decides: missing
                // permissions go to the denied path without looking at the grant array.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showcamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            default:
                break;
        }
    }
}
