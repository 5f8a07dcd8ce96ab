// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions, 2.x for the support
// library, not served): a dialog that sends the user to this app's system settings page to allow
// permissions denied for good; the host gets DEFAULT_SETTINGS_REQ_CODE back in onActivityResult.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity mActivity;
    private final Fragment mFragment;

    private AppSettingsDialog(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    /**
     * The title and message are fixed and the dialog shows directly; EasyPermissions shows it from
     * a holder activity with texts the Builder can set.
     */
    public void show() {
        Context context = mFragment != null ? mFragment.getActivity() : mActivity;
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("没有所需的权限，此功能可能无法正常使用。请打开应用设置页面授予权限。")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Context ctx = mFragment != null ? mFragment.getActivity() : mActivity;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", ctx.getPackageName(), null));
                        // Cancel only closes the dialog here, so the host gets no
                        // onActivityResult; EasyPermissions returns DEFAULT_SETTINGS_REQ_CODE on
                        // cancel too.
                        if (mFragment != null) {
                            mFragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        } else {
                            mActivity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;
        private final Fragment mFragment;

        public Builder(Activity activity) {
            mActivity = activity;
            mFragment = null;
        }

        public Builder(Fragment fragment) {
            mActivity = null;
            mFragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivity, mFragment);
        }
    }
}
