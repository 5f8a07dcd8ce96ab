/*
 * Makes the payment-method list on the HTML tag screen single-choice: a tap clears every item's
 * check flag, checks the tapped item and redraws the screen's adapter.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import java.util.List;

public class HtmlTagItemClickListener implements AdapterView.OnItemClickListener{
    public final HtmlTagActivity parent;
    public final List list;

    public HtmlTagItemClickListener(HtmlTagActivity parent, List list){
        this.parent=parent;
        this.list=list;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list is raw-typed, so any element that is not an ExpandsModel throws
        // ClassCastException here.
        for (ExpandsModel expandsModel : (List<ExpandsModel>) list){
            expandsModel.setCheck(false);
        }
        ((ExpandsModel)list.get(i)).setCheck(true);
        // Without this notify, the list would keep showing the old check marks.
        parent.payAdapter.notifyDataSetChanged();
    }
}
