/*
 * A tab host that creates fragments on first selection, adds them untagged into the base content
 * layout, and shows one at a time. switchTo runs showFragment, updates currentIndex and optionally
 * reports the choice through onFragmentSelected. onCreate gives every class a null slot, then
 * selects currentIndex.
 */
package foundation.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class BaseParentActiity extends BaseActivity {
    public FragmentManager fragmentManager;
    public int currentIndex = 0;
    public ArrayList<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<Class<? extends BaseFragment>>();
    public ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public abstract ArrayList<Class<? extends BaseFragment>> getFragmentClasses();

    public abstract void onFragmentSelected(int index);

    /**
     * Shows the fragment before recording the index. With fired false the switch happens without
     * onFragmentSelected. The commit is asynchronous, so the new fragment's view may not exist yet
     * when the callback runs.
     */
    public void switchTo(int index, boolean fired) {
        showFragment(index);
        setCurrentIndex(index);
        if (fired) {
            onFragmentSelected(index);
        }
    }

    public void selectFragment(int index) {
        switchTo(index, true);
    }

    public void showFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) {
                BaseFragment ft2 = fragments.get(i);
                if (ft2 != null)
                    ft.hide(ft2);
            }
        }
        BaseFragment fragement = fragments.get(index);
        if (null == fragement) {
            Class<? extends BaseFragment> clazz = fragmentClasses.get(index);
            // Requires a public no-argument constructor; if creation throws, the slot stays null
            // and only the hides are committed.
            try {
                BaseFragment fragment = clazz.newInstance();
                // contentViewId is the RelativeLayout from createRootView, so the fragment sits in
                // the same container as any view createContentView returned.
                ft.add(contentViewId, fragment);
                fragments.set(index, fragment);
            } catch (Exception e) {

            }
        } else {
            ft.show(fragement);
        }

        ft.commitAllowingStateLoss();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        fragmentClasses = getFragmentClasses();

        for (int i = 0; i < fragmentClasses.size(); i++) {
            // One null slot per class keeps fragments the same size as fragmentClasses for
            // showFragment's index lookups.
            fragments.add(null);
        }
        selectFragment(getCurrentIndex());
    }
}
