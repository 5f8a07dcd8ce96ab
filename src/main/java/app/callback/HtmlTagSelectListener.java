/*
 * Item-click handler for the HTML tag screen's payment list that keeps exactly one ExpandsModel
 * checked, the tapped one, then refreshes the screen's adapter.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import java.util.List;

public class HtmlTagSelectListener implements AdapterView.OnItemClickListener{
    public final HtmlTagActivity activity;
    public final List list;

    public HtmlTagSelectListener(HtmlTagActivity activity, List list){
        this.activity=activity;
        this.list=list;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clearing every flag first means repeated taps never leave two checked items, e.g.
        // tapping item 2 and then item 0 leaves only item 0 checked.
        for (ExpandsModel expandsModel : (List<ExpandsModel>) list){
            expandsModel.setCheck(false);
        }
        ((ExpandsModel)list.get(i)).setCheck(true);
        // The adapter reads the flags again on notify, so the check marks follow the models.
        activity.payAdapter.notifyDataSetChanged();
    }
}
