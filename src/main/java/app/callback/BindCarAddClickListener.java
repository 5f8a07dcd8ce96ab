package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;

/**
 * Same as the navigate listener: opens the bind-car page through openActivity.
 */
public class BindCarAddClickListener implements View.OnClickListener {
    private final BindCarListCallback owner;

    public BindCarAddClickListener(BindCarListCallback caller) {
        this.owner = caller;
    }

    @Override
    public void onClick(View v) { // 点击绑定车辆
        owner.loader.activity.openActivity(BindCarActivity.class);
    }
}
