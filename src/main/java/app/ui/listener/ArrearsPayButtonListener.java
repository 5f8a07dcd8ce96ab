/*
 * Opens the payment-choice dialog for one arrears record and caches the dialog and its views on
 * the fragment, building them only on first use. The three option rows and the pay button get
 * listeners that hold this object, so they reach the same fragment and model through it. The pay
 * listener dismisses the dialog and clears the cached field, so the next press builds it again.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.util2.ScreenUtils;
import app.validation.DialogUtils;

public class ArrearsPayButtonListener implements View.OnClickListener{

    public final ArrearsFragment fragment;
    public final ArrearsModel model;

    public ArrearsPayButtonListener(ArrearsFragment fragment, ArrearsModel model){
        this.fragment=fragment;
        this.model=model;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built only when none is cached; while one exists, later presses just show
        // it again.
        if(fragment.alertDialog==null){
            View v= fragment.inflate2(R.layout.dialog_pay);
            fragment.rowOne = v.findViewById(R.id.wxPayContainer);
            fragment.rowTwo = v.findViewById(R.id.zfbPayCcontainer);
            fragment.rowThree = v.findViewById(R.id.unionPayCcontainer);
            fragment.radioTwo = v.findViewById(R.id.aliIcon);
            fragment.radioOne = v.findViewById(R.id.weixinIcon);
            fragment.radioThree = v.findViewById(R.id.unionIcon);
            fragment.payButton = v.findViewById(R.id.btPay);

            // Starts at 2. The result callback takes the WeChat branch only for 1, so unless an
            // option row changes this value, payment goes to the web page.
            fragment.selectedType = 2;

            fragment.rowOne.setOnClickListener(new ArrearsWxPayOptionListener(this));
            fragment.rowTwo.setOnClickListener(new ArrearsAliPayOptionListener(this));
            fragment.rowThree.setOnClickListener(new ArrearsUnionPayOptionListener(this));
            fragment.payButton.setOnClickListener(new ArrearsPayClickListener(this));

            fragment.alertDialog = DialogUtils.createAlertDialog(fragment.getContext(),v);
        }
        // Show is skipped when the dialog is already on screen, so repeated taps don't stack
        // calls.
        if(!fragment.alertDialog.isShowing()){
            fragment.alertDialog.show();
            // Sizing happens after show: the dialog is centred at the screen width minus 200, e.g.
            // a width of 1080 gives 880.
            DialogUtils.setDialogCenteredWidth(fragment.alertDialog,fragment.getContext(),ScreenUtils.getScreenWidth(fragment.getActivity())-200);
        }
    }
}
