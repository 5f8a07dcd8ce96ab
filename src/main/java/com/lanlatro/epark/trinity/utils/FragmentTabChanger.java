/*
 * Switches tabs inside one container of the host activity by hiding the current fragment and
 * showing or adding the one under the requested tag, all in one transaction. mCurrent remembers
 * the shown fragment between calls.
 */
package com.lanlatro.epark.trinity.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 底部标签切换页面：每个标签的页面只创建一次，切换时显示当前页面、隐藏其他页面
 */
public class FragmentTabChanger {
    private final FragmentActivity mActivity;
    private final int mContainerId;
    private Fragment mCurrent;

    public FragmentTabChanger(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
    }

    /**
     * Shows the page kept under tag, creating it from clazz the first time.
     */
    public Fragment change(Class<? extends Fragment> clazz, String tag) {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // Re-selecting the shown tab returns at once without a transaction.
        if (fragment != null && fragment == mCurrent) {
            return fragment;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (fragment == null) {
            // Fragment.instantiate creates it by reflection, so clazz needs a public no-argument
            // constructor; later calls find it by tag instead.
            fragment = Fragment.instantiate(mActivity, clazz.getName());
            transaction.add(mContainerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss lets a switch run after the activity saved its state, at the cost of
        // that change being lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrent = fragment;
        return fragment;
    }
}
