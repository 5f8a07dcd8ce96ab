/*
 * Single-choice selection over the option list in HtmlTagActivity. A tapped row clears every
 * item's check flag, sets it on the item at the tapped position, and asks the activity's
 * payAdapter to redraw.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import java.util.List;

public class ExpandsItemClickListener implements AdapterView.OnItemClickListener {
    public final HtmlTagActivity activity;
    public final List<ExpandsModel> data;

    public ExpandsItemClickListener(HtmlTagActivity activity, List<ExpandsModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (ExpandsModel item : data) {
            item.setCheck(false);
        }

        // Clearing first keeps exactly one item checked: tapping row 2 of 4 leaves only item 2
        // set.
        data.get(position).setCheck(true);
        activity.payAdapter.notifyDataSetChanged();
    }
}
