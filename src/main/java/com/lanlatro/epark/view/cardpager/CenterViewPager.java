/*
 * A ViewPager that turns off clipping of its padding and of its children, so pages lying partly
 * inside the padding are still drawn beside the current one.
 */
package com.lanlatro.epark.view.cardpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 卡片式ViewPager：当前页居中，左右内边距处露出相邻的卡片（配合ZoomOutPageTransformer缩放）
 */
public class CenterViewPager extends ViewPager {

    public CenterViewPager(Context context) {
        this(context, null);
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
    }
}
