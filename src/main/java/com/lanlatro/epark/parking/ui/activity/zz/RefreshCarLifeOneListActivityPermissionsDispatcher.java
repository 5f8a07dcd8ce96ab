/*
 * Routes the coarse-location request for RefreshCarLifeOneListActivity. getPermissionWithCheck
 * chooses between calling getPermission directly, passing a request to the rationale handler, or
 * asking the system. onRequestPermissionsResult maps the system's answer to the grant, denial or
 * never-ask handler. The activity must forward its own onRequestPermissionsResult here, where it
 * is matched on request code 18.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RefreshCarLifeOneListActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 18;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private RefreshCarLifeOneListActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(RefreshCarLifeOneListActivity target) {
    // When the permission is already granted, location starts at once and no dialog appears.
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

  static void onRequestPermissionsResult(RefreshCarLifeOneListActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For apps targeting below API 23, the decision uses the permission actually held rather
        // than grantResults.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION))) {
          target.showDeniedForCallPhone();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // After a refusal, having no rationale to show means the user chose never to be asked
          // again.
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
   * Handed to the rationale handler. It holds the activity weakly so a pending request does not
   * keep it alive, and proceed and cancel do nothing once the activity is gone.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<RefreshCarLifeOneListActivity> weakTarget;

    private GetPermissionPermissionRequest(RefreshCarLifeOneListActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      RefreshCarLifeOneListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      RefreshCarLifeOneListActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
