/*
 * Passes the clicked arrears record to the adapter's selection listener through its select method.
 * When the adapter has no listener set, the click is ignored.
 */
package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

public class PayClickListener implements View.OnClickListener {

    public final SectionedArrearsAdapter adapter;
    public final ArrearsModel model;

    public PayClickListener(SectionedArrearsAdapter adapter, ArrearsModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (SectionedArrearsAdapter.getListener(adapter) != null) {
            SectionedArrearsAdapter.getListener(adapter).select(model);
        }
    }
}
