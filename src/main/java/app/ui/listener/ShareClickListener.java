package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;

/**
 * Cancel icon of the fragment's search popup; it closes the popup.
 */
public class ShareClickListener implements View.OnClickListener {

    public final ShareFragment fragment;

    public ShareClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchPopup.dismiss();
    }
}
