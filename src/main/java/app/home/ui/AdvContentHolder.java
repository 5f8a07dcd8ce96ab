/*
 * Holds a card view for the home list whose ad content frame is looked up once, in the
 * constructor, so callers can fill contentLayout as soon as the holder exists.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatro.epark.pub.nanjing.R;

import app.recyclerview.holder.CardViewHolder;

public class AdvContentHolder extends CardViewHolder {

    public FrameLayout contentLayout;
    public Context context;

    public AdvContentHolder(View view, Context context) {
        super(view);
        this.context = context;
        initContent();
    }

    public final void initContent () {
        contentLayout = (FrameLayout) findView(R.id.adv_fragment_content);
    }
    
}
