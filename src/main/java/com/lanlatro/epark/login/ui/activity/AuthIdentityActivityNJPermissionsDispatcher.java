/*
 * Guards AuthIdentityActivityNJ.showcamera behind the camera and storage read/write permissions,
 * and maps the outcome of the permission request to the activity's granted, denied or never-ask
 * handlers.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AuthIdentityActivityNJPermissionsDispatcher {
    private static final int REQUEST_SHOWCAMERA = 26;

    private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};



    private AuthIdentityActivityNJPermissionsDispatcher() {
    }

    /**
     * Opens the camera at once if all three permissions are held. Otherwise it asks for them with
     * REQUEST_SHOWCAMERA.
     */
    static void showcameraWithCheck(AuthIdentityActivityNJ target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showcamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }
    }



    static void onRequestPermissionsResult(AuthIdentityActivityNJ target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // When the target SDK is below 23 and the permissions are missing, the request
                // counts as denied. When all are granted, the camera opens. When they are refused
                // and no rationale would be shown ("never ask again"), the settings dialog is
                // used. Otherwise the plain denial message is shown.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
                    target.showDeniedForCamera();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showcamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
        }
    }
}
