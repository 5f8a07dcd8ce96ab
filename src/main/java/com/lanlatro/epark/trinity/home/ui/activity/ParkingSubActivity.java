package com.lanlatro.epark.trinity.home.ui.activity;

import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;

/**
 * Binds ParkingActivity to ParkingPresenter with no overrides.
 */
public class ParkingSubActivity extends ParkingActivity<ParkingPresenter> {
    //没有子类重写就按原来逻辑

}
