/*
 * Runs the coarse-location request for BerthChargeDetailsActivity: getPermissionWithCheck either
 * calls getPermission at once, hands a request object to the rationale callback, or asks the
 * system with request code 9, and onRequestPermissionsResult maps the answer for that code to one
 * of the activity's callbacks. The activity has to forward its onRequestPermissionsResult here for
 * a granted request to reach getPermission.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BerthChargeDetailsActivityPermissionsDispatcher {
    /**
     * Request code for the system dialog; onRequestPermissionsResult acts on no other code.
     */
    private static final int REQUEST_GETPERMISSION = 9;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private BerthChargeDetailsActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(BerthChargeDetailsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new BerthChargeDetailsActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

    }

    static void onRequestPermissionsResult(BerthChargeDetailsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For a target SDK below 23 the current permission state decides instead of the
                // grant array, and a missing permission counts as a denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
            default:
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive; proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<BerthChargeDetailsActivity> weakTarget;

        private GetPermissionPermissionRequest(BerthChargeDetailsActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BerthChargeDetailsActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, BerthChargeDetailsActivityPermissionsDispatcher.PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }

        }

        @Override
        public void cancel() {
            BerthChargeDetailsActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCallPhone();
            }

        }
    }
}
