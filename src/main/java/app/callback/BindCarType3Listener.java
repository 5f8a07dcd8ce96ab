package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;

public class BindCarType3Listener implements CompoundButton.OnCheckedChangeListener {
    public final BindCarActivity activity;

    public BindCarType3Listener(BindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            BindCarActivity.setCarType(activity, "3");
            BindCarActivity.getCarNumView(activity).setOnChecked(true);
            BindCarActivity.readCarNum(activity);
        }
    }
}
