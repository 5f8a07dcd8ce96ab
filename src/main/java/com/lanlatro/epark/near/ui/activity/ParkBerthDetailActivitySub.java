/*
 * A subclass whose reforming-data hook only calls the parent's empty version.
 */
package com.lanlatro.epark.near.ui.activity;

public class ParkBerthDetailActivitySub extends ParkBerthDetailActivity {

    @Override
    protected void setReformingVacantData() {
        super.setReformingVacantData();
    }


}
