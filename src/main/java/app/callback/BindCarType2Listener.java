package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;

public class BindCarType2Listener implements CompoundButton.OnCheckedChangeListener {
    public final BindCarActivity activity;

    public BindCarType2Listener(BindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            BindCarActivity.setCarType(activity, "2");
            BindCarActivity.getCarNumView(activity).setOnChecked(false);
            BindCarActivity.readCarNum(activity);
        }
    }
}
