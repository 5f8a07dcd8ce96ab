/*
 * Requests the coarse location permission for NJWebViewActivity and sends each outcome back to one
 * of the activity's callbacks. getPermissionWithCheck calls getPermission at once if the
 * permission is held, hands a PermissionRequest to the rationale callback if the user declined
 * before, or else asks the system. The activity must pass the system's answer to
 * onRequestPermissionsResult with the request code unchanged, which then picks the granted, denied
 * or never-ask callback. The rationale request holds the activity only weakly.
 */
package com.lanlatro.epark;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NJWebViewActivityPermissionsDispatcher {
    /**
     * The only permission this dispatcher checks and requests; the rationale request's proceed
     * uses the same array.
     */
    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * onRequestPermissionsResult acts only on this code, so the activity must forward the system
     * result with this value, 21, unchanged.
     */
    private static final int REQUEST_GETPERMISSION = 21;

    private NJWebViewActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(NJWebViewActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            // The activity must call proceed or cancel on the given request; until then no system
            // dialog is shown and no other callback runs.
            target.showRationaleForCallPhone(new NJWebViewActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

    }

    static void onRequestPermissionsResult(NJWebViewActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GETPERMISSION:
                // Below target SDK 23, grantResults is not trusted, so the real permission state
                // is checked again; if it is still missing, that counts as a denial.
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                } else if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
            default:
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending request from holding a finished activity in memory;
         * once the activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<NJWebViewActivity> weakTarget;

        private GetPermissionPermissionRequest(NJWebViewActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            NJWebViewActivity target = this.weakTarget.get();
            if(target != null) {
                // The result comes back through onRequestPermissionsResult, just as for a request
                // made directly by getPermissionWithCheck.
                ActivityCompat.requestPermissions(target, NJWebViewActivityPermissionsDispatcher.PERMISSION_GETPERMISSION, NJWebViewActivityPermissionsDispatcher.REQUEST_GETPERMISSION);
            }

        }

        public void cancel() {
            NJWebViewActivity target = this.weakTarget.get();
            if(target != null) {
                // Cancelling the rationale is handled the same way as a denial.
                target.showDeniedForCallPhone();
            }

        }
    }
}
