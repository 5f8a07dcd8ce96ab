/*
 * Fragment that hosts one child per class from createFragmentClasses inside its content frame, and
 * shows one child at a time. A child is created on its first selection and afterwards only hidden
 * and shown, so it keeps its state. A null slot in fragments marks a child not yet created.
 * onActivityCreated fills the slots and selects currentIndex, which starts at 0.
 */
package foundation.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 描述:可以包含fragment的fragment 用于多TAB
 */
public abstract class BaseParentFragment extends BaseFragment {
    public int currentIndex;
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    public ArrayList<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
    public FragmentManager childFragmentManager;

    public abstract ArrayList<Class<? extends BaseFragment>> createFragmentClasses();

    public abstract void onFragmentSelected(int currentIndex);

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void selectFragment(int position) {
        switchFragment(position, true);
    }

    /**
     * Shows the child and records the index. onFragmentSelected is called only when isClick is
     * true, and selectFragment always passes true, including for the first selection.
     */
    public void switchFragment(int position, boolean isClick) {
        showFragment(position);
        setCurrentIndex(position);
        if (isClick) {
            onFragmentSelected(position);
        }
    }

    public void showFragment(int position) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        //隐藏其余的fragment
        for (int i = 0; i < fragments.size(); i++) {
            if (i != position) {
                BaseFragment fragment = fragments.get(i);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
        // position must be lower than the number of classes, or this get throws. If instantiation
        // fails, the slot stays null and the transaction commits with only the hides.
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            Class<? extends BaseFragment> fragmentClass = fragmentClasses.get(position);
            try {
                BaseFragment instance = fragmentClass.newInstance();
                transaction.add(contentViewId, instance);
                fragments.set(position, instance);
            } catch (Exception e) {
            }
        } else {
            transaction.show(fragment);
        }
        // A state-loss-tolerant commit lets the switch happen even after state has been saved, but
        // that switch is then not part of the saved state.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        childFragmentManager = this.getChildFragmentManager();
        fragmentClasses = createFragmentClasses();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            fragments.add(null);
        }
        selectFragment(getCurrentIndex());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }


    }
}
