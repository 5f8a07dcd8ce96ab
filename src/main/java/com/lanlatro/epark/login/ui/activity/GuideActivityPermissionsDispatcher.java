/*
 * Routes GuideActivity's single permission request for storage and coarse location.
 * getPermissionWithCheck either calls getPermission directly, hands a request to the rationale
 * hook, or asks the system. onRequestPermissionsResult then maps the system's answer to the
 * granted, denied or never-ask handler.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class GuideActivityPermissionsDispatcher {
    private static final int REQUEST_GETPERMISSION = 20;
    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"};

    private GuideActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(GuideActivity target) {
        // Order matters here. Permissions already held skip everything, and the rationale hook is
        // used only when the platform says a rationale should be shown before requesting.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    static void onRequestPermissionsResult(GuideActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For a target SDK below 23 the result array is not relied on. The actual
                // permission state decides, and a missing permission counts as denied.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION))) {
                    target.showDeniedForCallPhone();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
                break;
            default:
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * Held weakly so a pending rationale request cannot keep a finished activity alive.
         * proceed and cancel do nothing once the activity is gone.
         */
        private final WeakReference<GuideActivity> weakTarget;

        private GetPermissionPermissionRequest(GuideActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            GuideActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }

        }

        public void cancel() {
            GuideActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCallPhone();
            }

        }
    }
}
