/*
 * A themed confirmation dialog for removing one car. show(carInfo) stores the car and puts its
 * plate number into the message. The OK button dismisses the dialog and then hands that stored car
 * to the registered listener, while Cancel only dismisses.
 */
package com.lanlatro.epark.parking.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.CarInfo_MoveCar;

/**
 * 删除挪车车辆的确认框，确定时把要删除的车辆交回
 */
public class DeleteCarDialog extends Dialog {

    public interface OKOnClickListener {
        void OnClickListener(CarInfo_MoveCar carInfo_moveCar);
    }

    /**
     * Null until setOnClickListener is called; while it is null, OK only closes the dialog.
     */
    private OKOnClickListener listener;
    /**
     * Replaced on every show(carInfo), so the callback receives the car from the latest call; the
     * inherited no-argument show() leaves whatever an earlier call stored, or null.
     */
    private CarInfo_MoveCar carInfo;
    private TextView txMsg;

    public DeleteCarDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_delete_car);
        txMsg = (TextView) findViewById(R.id.tx_delete_car_msg);
        findViewById(R.id.btn_delete_car_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts closing before the listener runs, so the listener can open
                // other UI on top of it.
                dismiss();
                if (listener != null) {
                    listener.OnClickListener(carInfo);
                }
            }
        });
        findViewById(R.id.btn_delete_car_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClickListener(OKOnClickListener listener) {
        this.listener = listener;
    }

    public void show(CarInfo_MoveCar carInfo) {
        this.carInfo = carInfo;
        // carInfo must be non-null, because its plate number is read before the dialog appears.
        txMsg.setText("确定删除车辆" + carInfo.getCarnum() + "吗？");
        show();
    }
}
