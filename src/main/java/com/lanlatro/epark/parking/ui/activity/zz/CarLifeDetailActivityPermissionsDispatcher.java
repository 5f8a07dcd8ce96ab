/*
 * Runs the coarse-location permission flow for CarLifeDetailActivity and sends each outcome to one
 * of its annotated methods. getPermissionWithCheck starts the flow. onRequestPermissionsResult,
 * called from the activity, finishes it for request code 19. On the rationale path the activity is
 * wrapped in a PermissionRequest whose proceed makes the same system request.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CarLifeDetailActivityPermissionsDispatcher {
  /**
   * Request code that ties the system result back to this flow. onRequestPermissionsResult ignores
   * any other code.
   */
  private static final int REQUEST_GETPERMISSION = 19;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private CarLifeDetailActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(CarLifeDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // If the permission is already granted, getPermission runs at once. If the system says an
      // explanation is due, the rationale method decides through the request object. Otherwise the
      // system dialog is shown directly.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(CarLifeDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
      // Below target SDK 23 the grant array is not used. The permission is checked directly and
      // reported as denied if it is missing.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // If the system no longer offers a rationale after a refusal, it is treated as
          // never-ask-again. Otherwise it counts as an ordinary denial.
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

  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    /**
     * Holds the activity weakly, so a pending request does not keep it alive. Proceed and cancel
     * do nothing once the activity is gone.
     */
    private final WeakReference<CarLifeDetailActivity> weakTarget;

    private GetPermissionPermissionRequest(CarLifeDetailActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CarLifeDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      CarLifeDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
