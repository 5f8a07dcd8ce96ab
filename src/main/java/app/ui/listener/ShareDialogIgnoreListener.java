/*
 * Dialog click handler for ShareFragment whose onClick does nothing. It is the counterpart of
 * ShareDialogConfirmListener, so this choice leaves the app settings unopened.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;

public class ShareDialogIgnoreListener implements DialogInterface.OnClickListener {

	private final ShareFragment fragment;

	public ShareDialogIgnoreListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
