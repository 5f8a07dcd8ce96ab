/*
 * Routes BenthListActivity's coarse-location permission flow. If the permission is already held,
 * getPermission runs. If a rationale should be shown, the activity gets a request object that can
 * proceed or cancel. Otherwise the system dialog opens with request code 11.
 * onRequestPermissionsResult then maps the answer to the granted, denied or never-ask-again
 * callback, which works only because the activity forwards its own result callback here.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BenthListActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
    private static final int REQUEST_GETPERMISSION = 11;

    private BenthListActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(BenthListActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new BenthListActivityPermissionsDispatcher.GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

    }

    static void onRequestPermissionsResult(BenthListActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GETPERMISSION:
                // Below target SDK 23 the grant results are not used. The permission is checked
                // directly, and if it is missing the request counts as denied.
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
            default:
                break;
        }

    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive. Both actions
         * do nothing once the activity is gone.
         */
        private final WeakReference<BenthListActivity> weakTarget;


        private GetPermissionPermissionRequest(BenthListActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            BenthListActivity target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, BenthListActivityPermissionsDispatcher.PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }

        }

        public void cancel() {
            BenthListActivity target = this.weakTarget.get();
            if(target != null) {
                target.showDeniedForCallPhone();
            }

        }
    }
}
