/*
 * Routes MainActivity's two runtime permission requests, coarse location with request code 3 and
 * external storage write with code 4, to that activity's annotated callbacks. A WithCheck call
 * runs the granted method at once if the permission is held. If the system says to show a
 * rationale, it hands a request object to the rationale method; otherwise it asks the system
 * directly. MainActivity forwards onRequestPermissionsResult here, and the code picks the granted,
 * denied or never-ask callback.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 3;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_GETSTORAGEPERMISSION = 4;

  private static final String[] PERMISSION_GETSTORAGEPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  /**
   * Three outcomes. If the permission is already held, getPermission runs. If a rationale is
   * needed, showRationaleForCallPhone gets a request object. Otherwise the system prompt opens
   * with code 3.
   */
  static void getPermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
      target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }
  }

  static void getStoragePermissionWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
      target.getStoragePermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
      target.showRationaleForStorage(new GetStoragePermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
    }
  }

  /**
   * Codes other than 3 and 4 are ignored. If the target SDK is below 23 and the permission is
   * still not held, the denied callback runs without reading grantResults.
   */
  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
          target.showNeverAskForPhoneCall();
        } else {
          target.showDeniedForCallPhone();
        }
        break;
      case REQUEST_GETSTORAGEPERMISSION:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSION)) {
          target.showDeniedForStorage();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getStoragePermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSTORAGEPERMISSION)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
        break;
      default:
        break;
    }
  }

  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    /**
     * The weak reference lets the activity be collected while a rationale dialog still holds this
     * request. Once it is gone, proceed and cancel do nothing.
     */
    private final WeakReference<MainActivity> weakTarget;

    private GetPermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }

  private static final class GetStoragePermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private GetStoragePermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSION, REQUEST_GETSTORAGEPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForStorage();
    }
  }
}
