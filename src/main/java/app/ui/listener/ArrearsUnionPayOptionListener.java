/*
 * Click handler for the UnionPay row. It reaches the arrears fragment through the pay-button
 * listener it was built with and asks the fragment to select radio 3.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;

/**
 * Selects pay type 3, UnionPay, in the arrears screen's pay dialog.
 */
public class ArrearsUnionPayOptionListener implements View.OnClickListener {
    /**
     * Held only to reach its fragment field; no other member of it is used.
     */
    public final ArrearsPayButtonListener holder;
    public ArrearsUnionPayOptionListener(ArrearsPayButtonListener holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers start at 1 here.
        holder.fragment.updateRadio(3);
    }
}
