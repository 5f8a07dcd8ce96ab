/*
 * Adds a reference-only notice about berth data each time the nearby-parking page becomes visible.
 */
package com.lanlatro.epark.main.ui.fragment;

public class ParkNearViewFragmentSub extends ParkNearViewFragment {
    @Override
    public void onShowPageChanged(boolean isShow) {
        super.onShowPageChanged(isShow);
        if (isShow) {
            showTips("以下泊位信息来自收费员登记情况，仅供参考，请以实际情况为主");
        }
    }
}
