/*
 * A RelativeLayout for a tab bar that keeps a click listener and a selected-tab index starting at
 * -1, meaning no tab chosen yet. Both constructors end in initView, an empty hook a subclass can
 * override.
 */
package foundation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TabBar extends RelativeLayout {

    public interface OnTabBarClickListener {

    }

    public OnTabBarClickListener clickListener;

    public int selectedTab = -1;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setTabBarClickListener(OnTabBarClickListener listener) {
        clickListener = listener;
    }

    public TabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {

    }

}
