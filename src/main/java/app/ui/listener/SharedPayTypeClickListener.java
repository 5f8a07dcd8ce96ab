/*
 * Single-choice handler for a pay-type list. On an item click it unchecks every ExpandsModel in
 * items, checks the one at the clicked position and tells the PaySelectAdapter to redraw.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import app.arrears.ui.PaySelectAdapter;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import java.util.Iterator;
import java.util.List;

public class SharedPayTypeClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final SharedMonthlyCardTempFragment fragment;
    public final List items;
    public final PaySelectAdapter adapter;
    public SharedPayTypeClickListener(SharedMonthlyCardTempFragment fragment, List items, PaySelectAdapter adapter){
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Clearing every flag before setting one leaves exactly one checked entry. Position i
        // indexes items directly, so items must be in the adapter's order.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((ExpandsModel) it.next()).setCheck(false);
        }
        ((ExpandsModel) this.items.get(i)).setCheck(true);
        this.adapter.notifyDataSetChanged();
    }
}
