/*
 * Runs the coarse-location permission flow for ParkListActivity. getPermissionWithCheck calls
 * getPermission at once if the permission is held, shows the rationale handler if one should be
 * shown, or asks the system with request code 8. onRequestPermissionsResult turns the system's
 * answer into getPermission, a denial, or the never-ask handler.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkListActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 8;

  /**
   * The only permission requested is coarse location, and the manifest constant in the activity's
   * annotations names the same one.
   */
  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private ParkListActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(ParkListActivity target) {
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

  static void onRequestPermissionsResult(ParkListActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For apps targeting below API 23, the permission is checked directly instead of trusting
        // grantResults, and a missing one counts as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {

          // A denial with no rationale to show means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showNeverAskForPhoneCall();
          } else {
            target.showDeniedForCallPhone();
          }
        }
        break;
      default:
        // Other request codes are ignored, so they never reach the activity's handlers.
        break;
    }
  }

  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding the activity; if the activity is gone,
     * proceed and cancel do nothing.
     */
    private final WeakReference<ParkListActivity> weakTarget;

    private GetPermissionPermissionRequest(ParkListActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ParkListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      ParkListActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
