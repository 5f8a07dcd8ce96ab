/*
 * Clears the feedback-type choice: it closes the type dialog, empties the shown type text, and
 * puts parkId back to "0" and selectedIndex back to 0.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;

/**
 *  建议与反馈界面：建议类型选择：项重置
 */

public class FeedbackResetClickListener implements View.OnClickListener{

    public final FeedbackFragment feedbackFragment;

    public FeedbackResetClickListener(FeedbackFragment feedbackFragment){
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void onClick(View view) {
        feedbackFragment.typeDialog.dismiss();
            feedbackFragment.typeText.setText("");
            feedbackFragment.parkId = "0";
            feedbackFragment.selectedIndex = 0;
    }
}
