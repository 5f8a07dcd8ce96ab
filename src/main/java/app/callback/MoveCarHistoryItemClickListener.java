/*
 * Opens the detail page for a tapped move-car history row, passing the row's MoveCarModel in a
 * Bundle under the key "MoveCarModel".
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarDetailActivity;
import com.lanlatro.epark.pub.nanjing.activity.MoveCarHistoryActivity;
import com.lanlatro.epark.pub.nanjing.model.MoveCarModel;

import app.widget.recycler.adapter.RecyclerAdapter;

public class MoveCarHistoryItemClickListener implements RecyclerAdapter.OnItemClickListener {
    private final MoveCarHistoryActivity activity;

    public MoveCarHistoryItemClickListener(MoveCarHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int pos, Object data) {
        // The adapter's data object is cast directly, so rows must hold MoveCarModel instances or
        // a ClassCastException is thrown.
        MoveCarModel model = (MoveCarModel) data;

        Bundle bundle = new Bundle();
        bundle.putSerializable("MoveCarModel", model);
        activity.readyGo(MoveCarDetailActivity.class, bundle);
    }
}
