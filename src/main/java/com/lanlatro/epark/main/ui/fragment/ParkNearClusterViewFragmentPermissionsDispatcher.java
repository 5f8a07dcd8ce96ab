/*
 * Checks and requests coarse location for ParkNearClusterViewFragment under request code 15.
 * getPermissionWithCheck calls getPermission at once if it is held, offers a rationale with a
 * proceed/cancel request if one is due, and otherwise asks the system. The fragment must forward
 * its onRequestPermissionsResult here, which then ends in getPermission, the denied handler or the
 * never-ask handler.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkNearClusterViewFragmentPermissionsDispatcher {

    /**
     * Any other code is ignored by onRequestPermissionsResult, so this must not clash with other
     * requests from the same fragment.
     */
    private static final int REQUEST_GETPERMISSION = 15;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private ParkNearClusterViewFragmentPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(ParkNearClusterViewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    /**
     * If the app targets below API 23 and the permission is still missing, the denied handler runs
     * without reading grantResults. Otherwise every entry must be granted. A denial with no
     * rationale due is treated as "never ask again".
     */
    static void onRequestPermissionsResult(ParkNearClusterViewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION))) {
                    target.showDeniedForCallPhone();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.getPermission();
                    } else {
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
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

    /**
     * Holds the fragment weakly so a pending rationale prompt does not keep a destroyed fragment
     * alive; both actions do nothing once it is gone.
     */
    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<ParkNearClusterViewFragment> weakTarget;

        private GetPermissionPermissionRequest(ParkNearClusterViewFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ParkNearClusterViewFragment target = this.weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            ParkNearClusterViewFragment target = this.weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
