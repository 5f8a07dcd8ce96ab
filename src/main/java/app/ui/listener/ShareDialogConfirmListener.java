/*
 * Confirm handler for a ShareFragment dialog. Any click sends the user to the app settings through
 * fragment.openAppSettings(), whichever button or dialog it comes from.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;

public class ShareDialogConfirmListener implements DialogInterface.OnClickListener {

	private final ShareFragment fragment;

	public ShareDialogConfirmListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		fragment.openAppSettings();
	}
}
