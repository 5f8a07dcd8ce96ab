/*
 * Decides how the About screen gets read and write external-storage permission. It calls
 * AboutUsActivity.getPermission directly when both are held; otherwise it shows the rationale
 * dialog or asks the system. It later turns the system's answer into the matching callback. Both
 * paths share one request code and one permission array, so a result is handled only when its code
 * matches REQUEST_GETPERMISSION.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AboutUsActivityPermissionsDispatcher {

  /**
   * Request code sent with requestPermissions and matched again in onRequestPermissionsResult.
   * Other codes fall to default and are ignored.
   */
  private static final int REQUEST_GETPERMISSION = 7;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AboutUsActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(AboutUsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      // The rationale is shown when the system reports an earlier denial without never-ask-again.
      // Otherwise the system prompt is requested straight away.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
        target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AboutUsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // Below target SDK 23 the grant array is not used. The current permission state decides,
        // and missing permissions count as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
          target.showDeniedForCallPhone();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        } else {
          // After a denial, no rationale means the user chose never-ask-again, which leads to the
          // settings dialog. Otherwise it is an ordinary denial.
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
     * The weak reference lets a pending rationale dialog hold this request without keeping the
     * activity alive. If the activity is gone, proceed and cancel do nothing.
     */
    private final WeakReference<AboutUsActivity> weakTarget;

    private GetPermissionPermissionRequest(AboutUsActivity target) {
      this.weakTarget = new WeakReference<AboutUsActivity>(target);
    }

    @Override
    public void proceed() {
      AboutUsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      AboutUsActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
