/*
 * Makes a list of ExpandsModel payment options behave as a single choice. A tap clears every
 * item's check flag, sets the flag on the tapped position, and refreshes the ParkFeeViewHolder's
 * pay adapter so the list redraws.
 */
package app.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import java.util.List;

public class ExpandsItemClickListener implements AdapterView.OnItemClickListener {
    public final ParkFeeViewHolder outer;
    public final List list;

    public ExpandsItemClickListener(ParkFeeViewHolder outer, List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 单选：只保留被点击的一项为选中
        for (ExpandsModel expandsModel :(List<ExpandsModel>) list) {
            expandsModel.setCheck(false);
        }
        ((ExpandsModel) list.get(position)).setCheck(true);
        // The refresh comes after the flags change, so the redraw shows exactly one checked item.
        ParkFeeViewHolder.getPayAdapter(outer).notifyDataSetChanged();
    }
}
