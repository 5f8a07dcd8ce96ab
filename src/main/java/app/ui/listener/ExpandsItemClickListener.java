/*
 * Makes the method list behave as a single choice. A click unchecks every model in the shared
 * list, checks the one at the clicked position, and asks the fragment's pay adapter to redraw.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import java.util.List;

public class ExpandsItemClickListener implements AdapterView.OnItemClickListener {
    public final ParkMonthlyCardFragment fragment;
    public final List list;

    public ExpandsItemClickListener(ParkMonthlyCardFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every element must be an ExpandsModel, because each one is cast as the loop reaches it.
        for (ExpandsModel expandsModel : (List<ExpandsModel>) list) {
            expandsModel.setCheck(false);
        }
        ((ExpandsModel) list.get(position)).setCheck(true);
        // Without this call, the rows keep showing their old check states.
        fragment.payAdapter.notifyDataSetChanged();
    }
}
