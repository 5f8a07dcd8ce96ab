/*
 * Same location-permission flow as for the cluster fragment, but for ParkNearViewFragment with
 * request code 16. A direct grant calls getPermission, a due rationale gets a proceed/cancel
 * request, and otherwise the system is asked. Results forwarded from the fragment end in
 * getPermission, the denied handler or the never-ask handler.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ParkNearViewFragmentPermissionsDispatcher {

    /**
     * Results with any other code are ignored below, so it must stay distinct within this
     * fragment.
     */
    private static final int REQUEST_GETPERMISSION = 16;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private ParkNearViewFragmentPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(ParkNearViewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new GetPermissionPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }

    /**
     * When targeting below API 23 with the permission absent, the denied handler runs at once.
     * Otherwise all grants are required, and a refusal without a rationale due counts as "never
     * ask again".
     */
    static void onRequestPermissionsResult(ParkNearViewFragment target, int requestCode, int[] grantResults) {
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
     * The weak reference lets the fragment be collected while a rationale is pending; proceed and
     * cancel then return quietly.
     */
    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<ParkNearViewFragment> weakTarget;

        private GetPermissionPermissionRequest(ParkNearViewFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ParkNearViewFragment target = this.weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }

        @Override
        public void cancel() {
            ParkNearViewFragment target = this.weakTarget.get();
            if (target == null) return;
            target.showDeniedForCallPhone();
        }
    }
}
