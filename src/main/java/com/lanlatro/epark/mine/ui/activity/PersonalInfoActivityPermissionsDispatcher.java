/*
 * Routes the camera permission check for PersonalInfoActivity. getPermissionWithCheck calls
 * getPermission at once if both permissions are held. Otherwise it shows the rationale when the
 * system advises it, or asks the system directly with request code 5. onRequestPermissionsResult,
 * fed from the activity, then chooses among granting, denial and the never-ask-again handler.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {
    /**
     * Must differ from any other code this activity passes to requestPermissions, or results would
     * be routed here.
     */
    private static final int REQUEST_GETPERMISSION = 5;

    /**
     * Must list the same two permissions as the activity's permission annotations.
     */
    private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private PersonalInfoActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
                target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For apps targeting below API 23, grantResults is not relied on; the decision
                // comes from an actual permission check.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {

                    target.showDeniedForCallPhone();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {

                    target.getPermission();
                } else {

                    // Denied, and the system no longer advises a rationale: treated as "never ask
                    // again", so the Settings dialog is shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {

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
     * Holds the activity weakly, so a pending rationale dialog does not keep a finished activity
     * alive; if it has been collected, proceed and cancel do nothing.
     */
    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<PersonalInfoActivity> weakTarget;

        private GetPermissionPermissionRequest(PersonalInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersonalInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            PersonalInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
