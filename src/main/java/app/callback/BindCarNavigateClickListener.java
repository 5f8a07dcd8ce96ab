package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;

/**
 * Opens the bind-car page through openActivity via the owning list callback's loader activity.
 */
public class BindCarNavigateClickListener implements View.OnClickListener {
    private final BindCarListCallback owner;

    public BindCarNavigateClickListener(BindCarListCallback caller) {
        this.owner = caller;
    }

    @Override
    public void onClick(View v) { // 点击绑定车辆
        owner.loader.activity.openActivity(BindCarActivity.class);
    }
}
