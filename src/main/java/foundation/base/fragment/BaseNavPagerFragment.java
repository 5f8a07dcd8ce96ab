/*
 * Fragment whose content is a fixed layout with a tab indicator, a view pager and a status bar
 * text view. The text view is found while the content is built; the indicator and the pager are
 * looked up in onViewCreated, once the whole tree exists.
 */
package foundation.base.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public abstract class BaseNavPagerFragment extends BaseFragment {
    public ViewPager viewPager;
    public TabPageIndicator tabIndicator;
    public TextView statusBarText;

    @Override
    public View createContentView() {
        View rootLayout = inflate2(R.layout.fragment_base_nav_pager);
        statusBarText = rootLayout.findViewById(ViewIds.statusBarTv);
        return rootLayout;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabIndicator = view.findViewById(ViewIds.tabs);
        viewPager = view.findViewById(ViewIds.viewPager);
    }
}
