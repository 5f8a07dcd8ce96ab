package com.lanlatro.epark.near.ui.activity;

/**
 * The road section details screen the lists open; it keeps BerthRoadDetailsActivity's behaviour.
 */
public class BerthRoadDetailsActivitySub extends BerthRoadDetailsActivity {
    //没有子类重写就按原来逻辑

}
