/*
 * Builds a row of circular dots, one per view, inside a LinearLayout, and slides a separate
 * selected-dot view across them as pages scroll. The constructor adds the dots.
 * onWindowFocusChanged then measures the gap between the first two dots once layout has placed
 * them. onPageScrolled uses that gap to set the selected dot's left margin. Until the first focus
 * change the gap is 0, so scrolling leaves the selected dot at the left edge.
 */
package com.lanlatro.epark.publics.helper.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

/**
 * 多指示器指示点
 */
public class MultiDynamicPoint {
    private boolean isFirstIn=true;
    private Context context;
    private List<View> mViews;
    private LinearLayout mPointContainer;
    private View mSelectedPoint;
    private int mSpace;

    public MultiDynamicPoint(Context context, List<View> mViews, LinearLayout pointContainer, View
            selectedPoint) {
        this.context = context;
        this.mViews = mViews;
        this.mPointContainer = pointContainer;
        this.mSelectedPoint = selectedPoint;
        if (mViews != null) {
            initPoint();
        }
    }

    private void initPoint() {
        int pointSize = mViews.size();
        for (int i = 0; i < pointSize; i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.shape_circle_alpha_black);
            //指示点大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DataFormatUtil.setDip2px
                    (context, 10.0F), DataFormatUtil.setDip2px(context,
                    10.0F));
            // Only dots after the first get the 5dp left margin, so the row has no leading gap and
            // the spacing between neighbours is even.
            if (i != 0) {
                params.leftMargin = DataFormatUtil.setDip2px(context, 5.0F);//设置指示点间距
            }
            mPointContainer.addView(view, params);//添加指示点到容器中
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (mViews != null) {
            if (isFirstIn) {
                isFirstIn=false;
                //活动视图完全展示后执行
                //计算小圆点偏移距离
                mSpace = mPointContainer.getChildAt(1).getLeft() - mPointContainer.getChildAt(0).getLeft();
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The selected dot's layout params are cast to RelativeLayout's, so the selected dot must
        // sit in a RelativeLayout. Example: position 2, offset 0.25 and a gap of 30px give 60 +
        // 7.5 + 0.5 = 68.0, which is truncated to a 68px margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mSelectedPoint.getLayoutParams();
        //当前屏小圆点坐标标记+一屏滑动距离的屏幕百分比*每个指示点之间距离
        params.leftMargin = (int) (position * mSpace + positionOffset * mSpace +
                0.5f);//加0.5后转换成整数，实现四舍五入
        mSelectedPoint.setLayoutParams(params);//活动指示器移动位置
    }
    public void onDestory() {
        context = null;
    }
}
