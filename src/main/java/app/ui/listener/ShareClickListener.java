package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;

/**
 * Click handler that shows the fragment's search popup.
 */
public class ShareClickListener implements View.OnClickListener {

    public final ShareFragment fragment;

    public ShareClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchPopup.show();
    }
}
