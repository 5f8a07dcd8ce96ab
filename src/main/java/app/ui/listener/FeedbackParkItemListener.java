/*
 * Applies the park picked in the feedback park dialog to the form: it shows the park's name,
 * stores the park's code and record flag on the fragment, then closes the dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.ShareParkModel;

import app.util2.StringUtils;

public class FeedbackParkItemListener implements AdapterView.OnItemClickListener {
    public final FeedbackFragment fragment;

    public FeedbackParkItemListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.shareParks directly, so that list must stay in the same order
        // as the dialog's adapter.
        ShareParkModel shareParkModel = fragment.shareParks.get(position);
        fragment.parkText.setText(shareParkModel.getParkname());
        fragment.carNo = shareParkModel.getParkCode();
        // The record flag is copied only when its string form is non-empty; otherwise the previous
        // onRecordFlag stays.
        if (!StringUtils.isNullOrEmpty("" + shareParkModel.getIsOnRecordFlag()))
            fragment.onRecordFlag = shareParkModel.getIsOnRecordFlag();
        fragment.parkDialog.dismiss();
    }
}
