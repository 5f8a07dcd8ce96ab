/*
 * Click handler for the WeChat Pay row. It reaches the arrears fragment through the pay-button
 * listener it was built with and asks the fragment to select radio 1.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;

/**
 * Selects pay type 1, WeChat Pay, in the arrears screen's pay dialog.
 */
public class ArrearsWxPayOptionListener implements View.OnClickListener {
    /**
     * Held only to reach its fragment field; no other member of it is used.
     */
    public final ArrearsPayButtonListener holder;
    public ArrearsWxPayOptionListener(ArrearsPayButtonListener holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers start at 1 here.
        holder.fragment.updateRadio(1);
    }
}
