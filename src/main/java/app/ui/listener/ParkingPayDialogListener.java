package app.ui.listener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.util2.ScreenUtils;
import app.validation.DialogUtils;

/**
 * Opens the payment-method dialog for one arrears order, building it only the first time.
 */
public class ParkingPayDialogListener implements View.OnClickListener {
    public final ParkingFeeListFragment fragment;
    public final ArrearsModel model;

    public ParkingPayDialogListener(ParkingFeeListFragment parkingFeeListFragment, ArrearsModel model) {
        this.fragment = parkingFeeListFragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The dialog and its views are created once and then reused until PayNowListener clears
        // them.
        if (ParkingFeeListFragment.getConfirmDialog(fragment) == null) {
            View inflate = ParkingFeeListFragment.getRowView(fragment, R.layout.dialog_pay);
            ParkingFeeListFragment.setLayoutOption1(fragment, (RelativeLayout) inflate.findViewById(R.id.wxPayContainer));
            ParkingFeeListFragment.setLayoutOption2(fragment, (RelativeLayout) inflate.findViewById(R.id.zfbPayCcontainer));
            ParkingFeeListFragment.setLayoutOption3(fragment, (RelativeLayout) inflate.findViewById(R.id.unionPayCcontainer));
            ParkingFeeListFragment.setRadioOption2(fragment, (ImageView) inflate.findViewById(R.id.aliIcon));
            ParkingFeeListFragment.setRadioOption1(fragment, (ImageView) inflate.findViewById(R.id.weixinIcon));
            ParkingFeeListFragment.setRadioOption3(fragment, (ImageView) inflate.findViewById(R.id.unionIcon));
            ParkingFeeListFragment.setConfirmButton(fragment, (Button) inflate.findViewById(R.id.btPay));
            // Option 2 is selected by default each time the dialog is built.
            ParkingFeeListFragment.selectOptionFor(fragment, 2);
            ParkingFeeListFragment.getLayoutOption1(fragment).setOnClickListener(new ParkingFeeTabFirstListener(ParkingPayDialogListener.this));
            ParkingFeeListFragment.getLayoutOption2(fragment).setOnClickListener(new ParkingFeeTabSecondListener(ParkingPayDialogListener.this));
            ParkingFeeListFragment.getLayoutOption3(fragment).setOnClickListener(new ParkingFeeTabThirdListener(ParkingPayDialogListener.this));
            // The pay button gets this listener as its owner, so the payment uses this order's
            // model.
            ParkingFeeListFragment.getConfirmButton(fragment).setOnClickListener(new PayNowListener(ParkingPayDialogListener.this));
            ParkingFeeListFragment.setConfirmDialog(fragment, DialogUtils.createAlertDialog(fragment.getContext(), inflate));
        }
        // Guards against showing the dialog twice on repeated taps.
        if (!ParkingFeeListFragment.getConfirmDialog(fragment).isShowing()) {
            ParkingFeeListFragment.getConfirmDialog(fragment).show();
            // The width is set after show(). Example: on a 1080-pixel-wide screen the dialog is
            // 880 pixels wide.
            DialogUtils.setDialogCenteredWidth(ParkingFeeListFragment.getConfirmDialog(fragment), fragment.getContext(), ScreenUtils.getScreenWidth(fragment.getActivity()) - 200);
        }
    }
}
