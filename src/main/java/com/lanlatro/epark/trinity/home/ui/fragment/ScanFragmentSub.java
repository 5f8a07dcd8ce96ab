package com.lanlatro.epark.trinity.home.ui.fragment;

/**
 * The scan page ScanActivity adds; it keeps ScanFragment's behaviour unchanged.
 */
public class ScanFragmentSub extends ScanFragment {
    //没有子类重写就按原来逻辑

}
