/*
 * Runs the coarse-location permission flow for SelectCityActivity and calls back into its
 * annotated handlers. getPermissionWithCheck either calls getPermission at once, passes a request
 * object to the rationale handler, or asks the system directly. The activity must forward its
 * onRequestPermissionsResult here, where the request code picks the outcome handler.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectCityActivityPermissionsDispatcher {
    /**
     * Only this request code is handled in onRequestPermissionsResult; any other code is ignored.
     */
    private static final int REQUEST_GETPERMISSION = 17;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private SelectCityActivityPermissionsDispatcher() {
    }

    /**
     * Checks run in order: an existing grant first, then the rationale path, and only then a
     * direct system request.
     */
    static void getPermissionWithCheck(SelectCityActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new SelectCityActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    static void onRequestPermissionsResult(SelectCityActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For a target SDK below 23 a missing permission means denial, whatever
                // grantResults holds.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.getPermission();
                    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                        target.showNeverAskForPhoneCall();
                    } else {
                        target.showDeniedForCallPhone();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so a pending request does not keep it alive; once it is
     * collected, proceed and cancel do nothing.
     */
    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<SelectCityActivity> weakTarget;

        private GetPermissionPermissionRequest(SelectCityActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        @Override
        public void proceed() {
            SelectCityActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, SelectCityActivityPermissionsDispatcher.PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }

        @Override
        public void cancel() {
            SelectCityActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCallPhone();
            }
        }
    }
}
