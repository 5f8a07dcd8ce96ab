package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.util2.ScreenUtils;
import app.validation.DialogUtils;

/**
 * Builds the arrears pay dialog once per fragment and reuses it until the pay click clears it.
 */
public class ArrearsPayButtonListener implements View.OnClickListener{

    public final ArrearsFragment fragment;
    public final ArrearsModel model;

    public ArrearsPayButtonListener(ArrearsFragment fragment, ArrearsModel model){
        this.fragment=fragment;
        this.model=model;
    }

    @Override
    public void onClick(View view) {
        // A null dialog means first use or a completed pay click; views and listeners are rebuilt
        // only then.
        if(ArrearsFragment.getPayDialog(fragment)==null){
            View v= ArrearsFragment.inflatePayView(fragment,R.layout.dialog_pay);
            ArrearsFragment.setWxPayContainer(fragment,v.findViewById(R.id.wxPayContainer));
            ArrearsFragment.setZfbPayContainer(fragment,v.findViewById(R.id.zfbPayCcontainer));
            ArrearsFragment.setUnionPayContainer(fragment,v.findViewById(R.id.unionPayCcontainer));
            ArrearsFragment.setAliIcon(fragment,v.findViewById(R.id.aliIcon));
            ArrearsFragment.setWeixinIcon(fragment,v.findViewById(R.id.weixinIcon));
            ArrearsFragment.setUnionIcon(fragment,v.findViewById(R.id.unionIcon));
            ArrearsFragment.setPayButton(fragment,v.findViewById(R.id.btPay));

            // Pay type defaults to 2, so without a WeChat choice the H5 path is used.
            ArrearsFragment.setPayType(fragment,2);

            ArrearsFragment.getWxPayContainer(fragment).setOnClickListener(new ArrearsTabOneListener(this));
            ArrearsFragment.getZfbPayContainer(fragment).setOnClickListener(new ArrearsTabTwoListener(this));
            ArrearsFragment.getUnionPayContainer(fragment).setOnClickListener(new ArrearsTabThreeListener(this));
            ArrearsFragment.getPayButton(fragment).setOnClickListener(new ArrearsPayClickListener(this));

            // Stored last, after all listeners are attached.
            ArrearsFragment.setPayDialog(fragment,DialogUtils.createAlertDialog(fragment.getContext(),v));
        }
        // The showing check stops a second tap from reshowing the dialog.
        if(!ArrearsFragment.getPayDialog(fragment).isShowing()){
            ArrearsFragment.getPayDialog(fragment).show();
            // Width is the screen width minus 200 px, e.g. 1080 gives 880, set after show.
            DialogUtils.setDialogCenteredWidth(ArrearsFragment.getPayDialog(fragment),fragment.getContext(),ScreenUtils.getScreenWidth(fragment.getActivity())-200);
        }
    }
}
