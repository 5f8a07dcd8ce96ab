/*
 * Drives the camera permission flow for FastChargeFragment. getPermissionWithCheck runs the
 * fragment's getPermission at once if permission is held; otherwise it either hands the fragment a
 * request object for a rationale or asks the system directly. onRequestPermissionsResult matches
 * the request code and sends the outcome to getPermission, the denied handler, or the never-ask
 * handler.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastChargeFragmentPermissionsDispatcher {

  /**
   * Links a system request to its result; results carrying any other code fall through to the
   * default branch and are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 1;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA"};

  private FastChargeFragmentPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(FastChargeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
        target.showRationaleForPermission(new GetPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(FastChargeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // When the app targets an SDK below 23, the current permission state is checked instead of
        // grantResults, and missing permission counts as a denial.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
          target.showDeniedForPermission();
        }else{
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.getPermission();
          } else {
            // A refusal after which the system no longer offers a rationale is treated as "never
            // ask again"; otherwise it is an ordinary denial.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
              target.showNeverAskForPermission();
            } else {
              target.showDeniedForPermission();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale does not keep it alive; proceed and cancel do
   * nothing once it has been collected.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<FastChargeFragment> weakTarget;

    private GetPermissionPermissionRequest(FastChargeFragment target) {
      this.weakTarget = new WeakReference<FastChargeFragment>(target);
    }

    @Override
    public void proceed() {
      FastChargeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastChargeFragment target = weakTarget.get();
      if (target == null) return;
        target.showDeniedForPermission();
    }
  }
}
