/*
 * Hosts fragments in a tab host inflated from a fixed layout, with one tab per fragment class.
 * setupTabs runs from onCreate after the layout is set, and pairs each class with the title and
 * indicator at the same index.
 */
package foundation.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class TabFragmentActivity extends BaseActivity {
    public FragmentTabHost tabHost;
    public LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabfragment);
        setupTabs();
    }

    public abstract ArrayList<Class<? extends BaseFragment>> getFragmentClasses();

    public abstract String[] getTabTitles();

    public abstract View createTabIndicator(int position);

    public final void setupTabs() {
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), ViewIds.realtabcontent);
        // The tab count comes from the class list alone. getTabTitles must therefore return at
        // least that many entries, or the loop throws. The titles also serve as the tab tags.
        int size = getFragmentClasses().size();
        for (int i = 0; i < size; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(getTabTitles()[i]).setIndicator(createTabIndicator(i));
            tabHost.addTab(spec, getFragmentClasses().get(i), null);
        }
    }


}
