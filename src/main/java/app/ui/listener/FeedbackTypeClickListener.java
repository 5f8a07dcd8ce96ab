/*
 * Applies a feedback-type choice to the feedback screen. The picker writes the chosen list
 * position into the shared one-element array selectedIndex. On click, the listener closes the type
 * dialog and copies that entry's title, type and index into the fragment.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;
import com.lanlatro.epark.pub.nanjing.model.FeedbackTypeModel;

import java.util.List;

/**
 *  建议与反馈界面：建议类型选择：数据选择
 */

public class FeedbackTypeClickListener implements View.OnClickListener{

    /**
     * One-element array shared with the code that records the picked position, so this listener
     * reads the latest choice at click time.
     */
    public final int[] selectedIndex;
    public final FeedbackFragment feedbackFragment;
    public final List types;

    public FeedbackTypeClickListener(FeedbackFragment feedbackFragment,List types,int[] selectedIndex) {
        this.feedbackFragment = feedbackFragment;
        this.types = types;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View view) {
        //改变选中值
        feedbackFragment.typeDialog.dismiss();
        // With selectedIndex[0] = 2, all three fields come from types.get(2);
        // fragment.selectedIndex gets the model's own getIndex(), not the list position 2.
        feedbackFragment.typeText.setText(((FeedbackTypeModel) (types.get(selectedIndex[0]))).getTitle());
        feedbackFragment.parkId = ((FeedbackTypeModel) (types.get(selectedIndex[0]))).getType();
        feedbackFragment.selectedIndex = ((FeedbackTypeModel) (types.get(selectedIndex[0]))).getIndex();
    }
}
