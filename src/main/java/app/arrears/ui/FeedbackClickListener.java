package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.dialog.Navigator;

/**
 * Opens the complaint screen for one arrears order, passing type "3" and the order id.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final ArrearsAdapter2 adapter;
    public final ArrearsModel model;

    public FeedbackClickListener(ArrearsAdapter2 adapter, ArrearsModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openComplaint(ArrearsAdapter2.getContext(adapter), "3", model.getOrderid());
    }
}
