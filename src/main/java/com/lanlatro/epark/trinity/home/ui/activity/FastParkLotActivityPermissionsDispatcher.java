/*
 * Gates coarse location access for FastParkLotActivity. getPermissionWithCheck calls getPermission
 * at once when the permission is already held. Otherwise it shows a rationale first or requests
 * the permission directly. The activity must forward its permission results to
 * onRequestPermissionsResult, which routes the outcome to getPermission or to one of the denial
 * callbacks.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v4.app.ActivityCompat;

import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastParkLotActivityPermissionsDispatcher {

  /**
   * Results with any other request code fall through the switch untouched.
   */
  private static final int REQUEST_GETPERMISSION = 0;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private FastParkLotActivityPermissionsDispatcher() { }

  static <T extends FastParkLotPresenter> void getPermissionWithCheck(FastParkLotActivity<T> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
      // proceed on the passed request asks the system again, and cancel reports a denial.
      target.showRationaleForCallPhone(new GetPermissionPermissionRequest<T>(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }
  }

  static <T extends FastParkLotPresenter> void onRequestPermissionsResult(FastParkLotActivity<T> target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the grant array is not used. The current permission state decides,
        // and a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // A denial with no rationale to show is reported as never-ask-again, while a plain
          // denial goes to the denied callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.showNeverAskForPhoneCall();
          } else {
            target.showDeniedForCallPhone();
          }
        }
        break;
    }
  }

  private static final class GetPermissionPermissionRequest<T extends FastParkLotPresenter> implements PermissionRequest {
    /**
     * Weakly held so a pending rationale does not keep a finished activity alive. A collected
     * target makes proceed and cancel do nothing.
     */
    private final WeakReference<FastParkLotActivity<T>> weakTarget;

    private GetPermissionPermissionRequest(FastParkLotActivity<T> target) {
      this.weakTarget = new WeakReference<FastParkLotActivity<T>>(target);
    }

    @Override
    public void proceed() {
      FastParkLotActivity<T> target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastParkLotActivity<T> target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
