/*
 * Checks and requests the coarse location permission for MapLifeFragment, then calls back into the
 * fragment with the result. getPermissionWithCheck calls the fragment's getPermission at once when
 * the permission is already held. When the system says an explanation is due, it hands the
 * fragment a rationale request instead; otherwise it asks the system directly. The fragment must
 * pass its permission result to onRequestPermissionsResult, which matches it by request code and
 * then calls getPermission, showNeverAskForPhoneCall or showDeniedForCallPhone.
 */
package com.lanlatro.epark.near.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MapLifeFragmentPermissionsDispatcher {
    /**
     * Request code used by both request paths; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_GETPERMISSION = 12;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private MapLifeFragmentPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(MapLifeFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
            target.showRationaleForCallPhone(new MapLifeFragmentPermissionsDispatcher.GetPermissionPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }



    static void onRequestPermissionsResult(MapLifeFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GETPERMISSION:
                // Below target SDK 23 the grant array is not consulted, and a permission that is
                // still missing is treated as denied.
                if(PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETPERMISSION)) {
                    target.showDeniedForCallPhone();
                    return;
                }
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETPERMISSION)) {
                    target.showNeverAskForPhoneCall();
                } else {
                    target.showDeniedForCallPhone();
                }
            default:
                break;
        }
    }

    private static final class GetPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale prompt does not keep the fragment alive; proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<MapLifeFragment> weakTarget;

        private GetPermissionPermissionRequest(MapLifeFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            MapLifeFragment target = this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
            }

        }

        public void cancel() {
            MapLifeFragment target = this.weakTarget.get();
            if(target != null) {
                target.showDeniedForCallPhone();
            }

        }
    }
}
