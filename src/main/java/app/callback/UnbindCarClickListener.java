/*
 * Click handler that MyCarListCallback installs on the empty-layout button after a failed car-list
 * request. Like BindCarClickListener, it opens BindCarActivity through the callback's activity.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;

public class UnbindCarClickListener implements View.OnClickListener {
    public final MyCarListCallback holder;

    public UnbindCarClickListener(MyCarListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.openActivity(BindCarActivity.class);
    }
}
