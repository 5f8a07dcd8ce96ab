/*
 * Checks runtime permissions for the activity's camera and location actions and routes the answer
 * back to it. Each action has its own request code (23, 24, 25) and permission set. A WithCheck
 * method runs the action at once when every permission is held; otherwise it requests them.
 * onRequestPermissionsResult, forwarded from the activity, then decides by request code which
 * activity method to call. It shares the activity's package because it calls package-private
 * methods there.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MoveCarSubmitActivityPermissionsDispatcher {
    /**
     * These codes are how onRequestPermissionsResult tells the three requests apart, so each must
     * stay unique.
     */
    private static final int REQUEST_SHOWCAMERA = 23;
    private static final int REQUEST_INITLOCATION = 24;
    private static final int REQUEST_GETLOCATION = 25;

    private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_INITLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
    private static final String[] PERMISSION_GETLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private MoveCarSubmitActivityPermissionsDispatcher() {
    }

    static void showcameraWithCheck( MoveCarSubmitActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showcamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }
    }

    static void initLocationWithCheck( MoveCarSubmitActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
            target.initLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATION, REQUEST_INITLOCATION);
        }
    }

    static void getLocationWithCheck( MoveCarSubmitActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
            target.getLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
        }
    }

    static void onRequestPermissionsResult( MoveCarSubmitActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // For apps targeting below Android M, the outcome is judged from the current
                // permission state instead of grantResults. If the permissions are still missing,
                // this reports a plain denial.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
                    target.showDeniedForCamera();
                } else {
                    // verifyPermissions needs every entry in grantResults to be granted, so one
                    // refused permission of the three counts as a denial.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.showcamera();
                    } else {
                        // After a denial, if the system would no longer show a rationale, this is
                        // treated as never-ask-again and the settings dialog opens. Otherwise a
                        // denial message is shown.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                            target.showNeverAskForCamera();
                        } else {
                            target.showDeniedForCamera();
                        }
                    }
                }
                break;
            case REQUEST_INITLOCATION:
                // The location cases do nothing on the pre-M denial branch. On a normal denial
                // where a rationale would still be shown, nothing is called either.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATION)) {
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.initLocation();
                    } else {
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLOCATION)) {
                            // Both location request codes call the coarse-location never-ask
                            // method, which opens the GPS settings dialog.
                            target.showNeverAskACCESS_COARSE_LOCATION();
                        }
                    }
                }
                break;
            case REQUEST_GETLOCATION:
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.getLocation();
                    } else {
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATION)) {
                            target.showNeverAskACCESS_COARSE_LOCATION();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
