package com.lanlatro.epark.view.cardpager;

import android.annotation.SuppressLint;
import android.view.View;

import com.lanlatro.epark.util.DataFormatUtil;

/**
 * Pager transformer that shrinks pages toward MIN_SCALE as they leave the centre and shifts them
 * sideways; only the X axis is scaled and alpha is never touched.
 */
public class HomeZoomOutPageTransformer implements CenterViewPager.PageTransformer {
    private static float MIN_SCALE = 0.80f;
    private static float MIN_ALPHA = 0.5f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Pages beyond ±1 keep whatever transform they last received.
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.

        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~ 0.0
            // Scale runs linearly from 1.0 at position 0 to MIN_SCALE at ±1, e.g. position 0.5
            // gives 0.8 + 0.2 * 0.5 = 0.9.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // （1-scaleFactor） 缩放后变成原图的倍数 *2/2 原图除以2
            float diffHorz = horzMargin - Math.abs(vertMargin);    //偏移量
            // Left and right pages get opposite shifts plus different fixed dp offsets, so the gap
            // is not symmetric.
            if (position < 0) {
                // This page is moving out to the left,
                // and appears to also be growing smaller as it moves away
                view.setTranslationX(diffHorz - DataFormatUtil.setDip2px(view.getContext(),5));
            } else {
                view.setTranslationX(-diffHorz + DataFormatUtil.setDip2px(view.getContext(),2.5f));
            }

            view.setScaleX(scaleFactor);

        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.

        }
    }
}
