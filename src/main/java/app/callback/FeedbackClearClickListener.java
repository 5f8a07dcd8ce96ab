/*
 * Clears the chosen feedback type by closing the type dialog, blanking the type label, and
 * resetting typeId to "0" and selectedTypeIndex to 0, the unselected state.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.FeedbackOtherActivity;

public class FeedbackClearClickListener implements View.OnClickListener {
    private final FeedbackOtherActivity activity;

    public FeedbackClearClickListener(FeedbackOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeDialog.dismiss();
        activity.feedbackTypeView.setText("");
        activity.typeId = "0";
        activity.selectedTypeIndex = 0;
    }
}
