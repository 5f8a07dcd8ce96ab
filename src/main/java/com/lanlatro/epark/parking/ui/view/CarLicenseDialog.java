/*
 * Puts the dialog_car_license layout into a themed dialog whose only logic concerns its image.
 * setImgId loads a drawable resource into the image, and tapping the image dismisses the dialog.
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;

/**
 * 行驶证示例图，点图片或外部关闭
 */
public class CarLicenseDialog extends Dialog {

    private ImageView imgLicense;

    public CarLicenseDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_car_license);
        setCanceledOnTouchOutside(true);
        imgLicense = (ImageView) findViewById(R.id.img_car_license);
        imgLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setImgId(int imgId) {
        // imgId must be a drawable resource id, because setImageResource resolves it from
        // resources.
        imgLicense.setImageResource(imgId);
    }
}
