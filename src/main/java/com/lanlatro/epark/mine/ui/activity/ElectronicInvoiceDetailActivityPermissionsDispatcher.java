/*
 * Handles the storage-permission step for the invoice detail activity's PDF tap.
 * getPermissionWithCheck calls getPermission at once if both permissions are held. Otherwise it
 * goes to the rationale hook or asks the system directly under one request code.
 * onRequestPermissionsResult maps the answer back to getPermission, showDeniedForCallPhone or
 * showNeverAskForPhoneCall.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ElectronicInvoiceDetailActivityPermissionsDispatcher {
  /**
   * Only results that carry this code are handled; any other code falls to default and is ignored.
   */
  private static final int REQUEST_GETPERMISSION = 6;

  private static final String[] PERMISSION_GETPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private ElectronicInvoiceDetailActivityPermissionsDispatcher() {
  }

  static void getPermissionWithCheck(ElectronicInvoiceDetailActivity target) {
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

  static void onRequestPermissionsResult(ElectronicInvoiceDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
      // When the target SDK is below 23, grantResults are not relied on; the permissions are
      // checked directly, and any missing one counts as a denial.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
        target.showDeniedForCallPhone();
        break;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
      } else {
        // A denial for which no rationale would be shown is treated as "never ask again".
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
   * Holds the activity weakly so a pending rationale request does not keep a finished activity
   * alive; proceed and cancel do nothing once it has been collected.
   */
  private static final class GetPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<ElectronicInvoiceDetailActivity> weakTarget;

    private GetPermissionPermissionRequest(ElectronicInvoiceDetailActivity target) {
      this.weakTarget = new WeakReference<ElectronicInvoiceDetailActivity>(target);
    }

    @Override
    public void proceed() {
      ElectronicInvoiceDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }

    @Override
    public void cancel() {
      ElectronicInvoiceDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCallPhone();
    }
  }
}
