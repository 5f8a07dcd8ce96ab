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
            activity.carType = "3";
            activity.carNumView.setOnChecked(true);
            activity.readCarNum();
        }
    }
}
