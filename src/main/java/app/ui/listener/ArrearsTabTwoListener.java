package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;

/**
 * Switches the arrears screen to tab 2.
 */
public class ArrearsTabTwoListener implements View.OnClickListener {
    public final ArrearsPayButtonListener holder;
    public ArrearsTabTwoListener(ArrearsPayButtonListener holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers start at 1 here.
        holder.fragment.updateRadio(2);
    }
}
