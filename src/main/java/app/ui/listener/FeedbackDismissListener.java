/*
 * Closes the fragment's parkDialog on click and leaves the chosen park and the rest of the form
 * unchanged.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;

public class FeedbackDismissListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public FeedbackDismissListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.parkDialog.dismiss();
    }
}
