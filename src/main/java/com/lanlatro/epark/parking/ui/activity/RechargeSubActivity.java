/*
 * Recharge screen variant that calls finish before its inherited creation runs, so it closes right
 * away.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;

public class RechargeSubActivity extends RechargeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        finish();
        super.onCreate(savedInstanceState);
    }

}
