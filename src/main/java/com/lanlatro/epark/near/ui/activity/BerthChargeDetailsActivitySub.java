package com.lanlatro.epark.near.ui.activity;

/**
 * The charging station details screen the lists open; it keeps BerthChargeDetailsActivity's
 * behaviour.
 */
public class BerthChargeDetailsActivitySub extends BerthChargeDetailsActivity {
    //没有子类重写就按原来逻辑

}
