package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;

/**
 * Switches the arrears screen to tab 1.
 */
public class ArrearsTabOneListener implements View.OnClickListener {
    public final ArrearsPayButtonListener holder;
    public ArrearsTabOneListener(ArrearsPayButtonListener holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // Tab numbers start at 1 here.
        holder.fragment.updateRadio(1);
    }
}
