/*
 * A tab host that keeps one fragment per class returned by getFragmentClasses and shows one at a
 * time inside getContainerId. onCreate fills fragments with any instance the FragmentManager still
 * holds under the tags "0", "1", and so on, or null, then shows currentIndex. showFragment
 * notifies listener, hides every other slot, and creates the selected fragment on first use with a
 * "position" argument, using its index as its tag.
 */
package foundation.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主tab节点. 通过fragmentClasses设置
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    public FragmentManager fragmentManager;
    public int currentIndex = 0;
    /**
     * fragmentClasses and fragments are parallel lists indexed by tab position; fragments gets one
     * slot per class in onCreate, and an index outside that range fails on get.
     */
    public ArrayList<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<Class<? extends BaseFragment>>();
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public FragmentChangeListener listener;

    public abstract ArrayList<Class<? extends BaseFragment>> getFragmentClasses();

    public abstract int getContainerId();

    public void selectFragment(int index) {
        showFragment(index);
    }

    @SuppressLint("CommitTransaction")
    public void showFragment(int index) {
        if (null != listener) {
            listener.onFragmentChanged(index);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        setCurrentIndex(index);
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) {
                Fragment ft2 = fragments.get(i);
                if (ft2 != null)
                    ft.hide(ft2);
            }
        }

        Fragment fragement = fragments.get(index);
        if (null == fragement) {
            // Requires a public no-argument constructor. If instantiation throws, the slot stays
            // null and the commit carries only the hides.
            Class<? extends BaseFragment> clazz = fragmentClasses.get(index);
            try {
                fragement = clazz.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("position", index);
                fragement.setArguments(bundle);
                ft.add(getContainerId(), fragement, index + "");
                fragments.set(index, fragement);
            } catch (Exception e) {

            }
        } else {
            // currentIndex was just set to index, and fragments are added with their index as tag,
            // so this finds the same fragment held at fragments.get(index).
            ft.show(fragmentManager.findFragmentByTag(currentIndex + ""));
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
            if (fragmentManager.findFragmentByTag(i + "") != null)
                fragments.add(fragmentManager.findFragmentByTag(i + ""));
            else {
                fragments.add(null);
            }
        }
        // Starts on tab 0 unless currentIndex was changed before this point.
        selectFragment(getCurrentIndex());
    }

    public interface FragmentChangeListener {
        void onFragmentChanged(int index);
    }
}
