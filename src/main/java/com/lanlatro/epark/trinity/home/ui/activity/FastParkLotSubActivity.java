/*
 * Uses FastParkLotActivity unchanged, with FastParkLotPresenter as its presenter type.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;

public class FastParkLotSubActivity extends FastParkLotActivity<FastParkLotPresenter> {
    //没有子类重写就按原来逻辑

}
