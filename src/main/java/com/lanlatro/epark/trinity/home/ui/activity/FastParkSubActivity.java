/*
 * Subclass of the fast-park screen that calls finish() before the parent onCreate, so it closes
 * without being shown.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.os.Bundle;

import com.lanlatro.epark.parking.ui.activity.FastParkActivity;

public class FastParkSubActivity extends FastParkActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //立即关闭，不展示此页面
        finish();
        super.onCreate(savedInstanceState);
    }
}
