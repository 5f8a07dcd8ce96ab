package com.lanlatro.epark.view.cardpager;

import android.annotation.SuppressLint;
import android.view.View;

import com.lanlatro.epark.util.DataFormatUtil;

/**
 * 水平滑动时缩放、平移并渐变页面
 */
public class ZoomOutPageTransformer implements CenterViewPager.PageTransformer {
    /**
     * Smaller shrink than the home variant (0.90); Y is also scaled and alpha fades with scale.
     */
    private static float MIN_SCALE = 0.90f;
    private static float MIN_ALPHA = 0.5f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Off-screen pages are fully hidden, and the in-range branch restores alpha as they
        // return.
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~ 0.0
            // 原图->缩放->渐变
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;  //缩放后减少的高度
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;  // 缩放后减少的宽度
            // （1-scaleFactor） 缩放后变成原图的倍数 *2/2 原图除以2
            if (position < 0) {
                // This page is moving out to the left,
                // and appears to also be growing smaller as it moves away
                view.setTranslationX(horzMargin - vertMargin / 2 - DataFormatUtil.setDip2px(view.getContext(),2));
                // Y shrinks a little more than X on the leaving side (0.05 against 0.04), so the
                // aspect changes slightly while sliding.
                view.setScaleY(scaleFactor - 0.05f);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2 + DataFormatUtil.setDip2px(view.getContext(),2.5f));
                view.setScaleY(scaleFactor - 0.04f);
            }

            // Alpha maps scale back onto [MIN_ALPHA, 1]: scale 0.95 gives 0.5 + 0.5 * 0.5 = 0.75;
            // at ±1 it is exactly 0.5.
            view.setScaleX(scaleFactor);
            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
