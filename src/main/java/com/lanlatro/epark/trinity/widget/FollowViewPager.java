/*
 * Adds only the inflation constructor; paging and linked scrolling all come from the superclass it
 * extends.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 相互联动的ViewPager，即pub.nanjing.ui.FollowViewPager，以本包名供布局和页面使用
 */
public class FollowViewPager extends com.lanlatro.epark.pub.nanjing.ui.FollowViewPager {

    public FollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
