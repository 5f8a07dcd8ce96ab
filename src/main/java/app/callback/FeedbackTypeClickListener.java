/*
 * Applies a chosen feedback type. It dismisses the type dialog, then copies the title, type id and
 * index of one feedbackTypes entry onto the label, typeId and selectedTypeIndex.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.FeedbackOtherActivity;

public class FeedbackTypeClickListener implements View.OnClickListener {
    private final FeedbackOtherActivity activity;
    /**
     * Element 0 is read on each click, not at construction, so a change to it after this listener
     * is built is picked up.
     */
    private final int[] typeIndexes;

    public FeedbackTypeClickListener(FeedbackOtherActivity activity, int[] typeIndexes) {
        this.activity = activity;
        this.typeIndexes = typeIndexes;
    }

    @Override
    public void onClick(View v) {
        activity.typeDialog.dismiss();

        activity.feedbackTypeView.setText(
                activity
                        .feedbackTypes
                        .get(typeIndexes[0])
                        .getTitle()
        );

        activity.typeId = activity
                        .feedbackTypes
                        .get(typeIndexes[0])
                        .getType();

        activity.selectedTypeIndex = activity
                        .feedbackTypes
                        .get(typeIndexes[0])
                        .getIndex();
    }
}
