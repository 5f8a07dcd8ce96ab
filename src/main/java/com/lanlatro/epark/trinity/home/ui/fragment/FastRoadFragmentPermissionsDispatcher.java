/*
 * Handles the camera permission flow for FastRoadFragment in the same way as the fast charge
 * dispatcher, using its own request code. getPermissionWithCheck either calls getPermission right
 * away, offers a rationale through a request object, or asks the system.
 * onRequestPermissionsResult turns the system's answer into a call to getPermission, the denied
 * handler, or the never-ask handler.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FastRoadFragmentPermissionsDispatcher {

  /**
   * Request code 2, so results meant for other codes skip this fragment's handlers.
   */
  private static final int REQUEST_GETPERMISSION = 2;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA"};

  private FastRoadFragmentPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(FastRoadFragment target) {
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

  static void onRequestPermissionsResult(FastRoadFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // For target SDK below 23 the actual permission state decides the outcome, and
        // grantResults are not read.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
          target.showDeniedForPermission();
        }else{
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.getPermission();
          } else {
            // No rationale after a refusal means the user blocked further prompts, so the
            // never-ask handler runs.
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
   * Weak reference lets the fragment be collected while a rationale is pending; later proceed or
   * cancel calls then return quietly.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<FastRoadFragment> weakTarget;

    private GetPermissionPermissionRequest(FastRoadFragment target) {
      this.weakTarget = new WeakReference<FastRoadFragment>(target);
    }

    @Override
    public void proceed() {
      FastRoadFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      FastRoadFragment target = weakTarget.get();
      if (target == null) return;
        target.showDeniedForPermission();

    }
  }
}
