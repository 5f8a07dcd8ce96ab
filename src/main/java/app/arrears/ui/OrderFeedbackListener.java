/*
 * Click listener that holds the order shown in one row. On click it asks the Navigator to open the
 * complaint screen with the adapter's context and that order's id, so the order is fixed at the
 * time the row is bound.
 */
package app.arrears.ui;

import android.view.View;

import app.dialog.Navigator;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

/**
 * Opens the complaint screen for this row's order, passing "3" as the screen's type argument.
 */
public class OrderFeedbackListener implements View.OnClickListener {

    public final ArrearsAdapter host;
    public final ArrearsModel arrears;

    public OrderFeedbackListener(ArrearsAdapter host, ArrearsModel arrears) {
        this.host = host;
        this.arrears = arrears;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openComplaint(ArrearsAdapter.getContext(host), "3", arrears.getOrderid());
    }
}
