package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import java.util.List;

/**
 * Checks the tapped pay method in the temporary card's pay-select dialog and unchecks the rest.
 */
public class TempCardItemClickListener implements AdapterView.OnItemClickListener {
    public final ParkMonthlyCardTempFragment fragment;
    public final List list;

    public TempCardItemClickListener(ParkMonthlyCardTempFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All items are cleared first, so there is never more than one checked item.
        for (ExpandsModel expandsModel : (List<ExpandsModel>) list) {
            expandsModel.setCheck(false);
        }
        ((ExpandsModel) list.get(position)).setCheck(true);
        fragment.mPaySelectAdapter.notifyDataSetChanged();
    }
}
