/*
 * Subclass of the park detail pager that adds nothing of its own and passes its activity and park
 * info straight to the parent constructor.
 */
package com.lanlatro.epark.near.view;

import android.app.Activity;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.view.ParkDetailPager;

public class ParkDetailPagerSub extends ParkDetailPager {

    public ParkDetailPagerSub(Activity context, NearInfo parkInfo) {
        super(context, parkInfo);
    }
}
