/*
 * Opens the complaint screen through Navigator for one arrears record, passing the adapter's
 * context, the fixed type argument "3" and the record's order id.
 */
package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.dialog.Navigator;

public class FeedbackClickListener implements View.OnClickListener {
    public final SectionedArrearsAdapter adapter;
    public final ArrearsModel model;

    public FeedbackClickListener(SectionedArrearsAdapter adapter, ArrearsModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openComplaint(SectionedArrearsAdapter.getContext(adapter), "3", model.getOrderid());
    }
}
