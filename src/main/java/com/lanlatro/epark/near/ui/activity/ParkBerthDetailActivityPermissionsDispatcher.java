/*
 * Decides how a location-dependent action on the detail screen goes ahead. If coarse location is
 * already held, it calls getPermission directly. Otherwise it either gives the screen a request
 * object for the rationale step or asks the system under request code 10. The screen forwards its
 * permission results here, and they are routed to the granted, denied or never-ask callback. The
 * request object holds only a weak reference, so a pending rationale does not keep a finished
 * screen alive.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkBerthDetailActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 10;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private ParkBerthDetailActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(@NonNull ParkBerthDetailActivity target) {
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

  static void onRequestPermissionsResult(@NonNull ParkBerthDetailActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the grant array is not used; the current permission state alone
        // decides whether this counts as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.getPermission();
          } else {
            // No rationale after a refusal means the system will not prompt again, so the
            // never-ask callback runs.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
              target.showNeverAskForPhoneCall();
            } else {
              target.showDeniedForCallPhone();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<ParkBerthDetailActivity> weakTarget;

    private GetPermissionPermissionRequest(ParkBerthDetailActivity target) {
      // proceed and cancel do nothing once the screen has been garbage-collected.
      this.weakTarget = new WeakReference<ParkBerthDetailActivity>(target);
    }

    @Override
    public void proceed() {
      ParkBerthDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      ParkBerthDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
