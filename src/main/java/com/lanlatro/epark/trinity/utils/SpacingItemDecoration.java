/*
 * Computes the gap around each RecyclerView item, with a different scheme for each layout manager.
 * Grid layouts split the spacing between columns so every gap is the same width. Linear layouts
 * apply the spacing to each side only where the matching flag allows it. Any other layout manager
 * gets the default offsets. The spacing value can be converted between px and dp with the parent's
 * display density, and this happens on every offset query.
 */
package com.lanlatro.epark.trinity.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 这是一个用于GridLayoutManager/LinearLayoutManager的分隔线装饰类
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分隔线宽
     */
    private int spacing;
    /**
     * 单位
     */
    private int type;
    /**
     * 无
     */
    private final static int TYPE_NONE=0;
    /**
     * 像素转dp
     */
    public final static int TYPE_PX_TO_DP=1;
    /**
     * dp转px
     */
    public final static int TYPE_DP_TO_PX=2;
    /**
     * 分割线指定边
     */
    private boolean left=true;
    private boolean top=true;
    private boolean right=true;
    private boolean bottom=true;

    /**
     * 设置分隔线
     * @param spacing 分隔线值
     */
    public SpacingItemDecoration(int spacing) {
        // TYPE_NONE makes getSpacing use the value as raw pixels, with no conversion.
        this(spacing,TYPE_NONE);
    }

    /**
     * 设置分隔线
     * @param spacing 分隔线值
     * @param type 分隔线值的单位类型 {@link #TYPE_PX_TO_DP}
     *             {@link #TYPE_DP_TO_PX}
     */
    public SpacingItemDecoration(int spacing, int type) {
       this(spacing,type,true,true);
    }

    /**
     * 设置分隔线
     * @param spacing 分隔线值
     * @param type 分隔线值的单位类型 {@link #TYPE_PX_TO_DP}
     *             {@link #TYPE_DP_TO_PX}
     * @param leftright 是否处理左右方向
     * @param topbottom 是否处理上下方向
     */
    public SpacingItemDecoration(int spacing, int type, boolean leftright,boolean topbottom) {
        // leftright controls both the left and right sides, and topbottom controls both top and
        // bottom.
        this(spacing, type, leftright, topbottom, leftright, topbottom);
    }

    /**
     * 设置分隔线
     * @param spacing 分隔线值
     * @param type 分隔线值的单位类型 {@link #TYPE_PX_TO_DP}
     *             {@link #TYPE_DP_TO_PX}
     * @param left 是否处理左方向
     * @param top 是否处理上
     * @param right 是否处理右
     * @param bottom 是否处理下
     */
    public SpacingItemDecoration(int spacing, int type, boolean left, boolean top, boolean right, boolean bottom) {
        this.spacing = spacing;
        this.type = type;
        this.left =left;
        this.top =top;
        this.right =right;
        this.bottom =bottom;
    }

    /**
     * 根据RecyclerView的LayoutManager计算每项的分隔线偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) { // 添加RecyclerView分隔线
            // The spacing is converted on each call, so it always uses the density of the current
            // context.
            int sp = getSpacing(parent.getContext());
            int position = parent.getChildLayoutPosition(view);
            // 设置分隔线
            GridLayoutManager gridLayoutManager = ((GridLayoutManager)layoutManager);
            int spanCount = gridLayoutManager.getSpanCount();
            // These are the span lookup's column index, row (span group) index and the number of
            // columns the item covers.
            int column = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            int row = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            int size = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
            // The four side flags are not used in the grid branch. For example, with spanCount 3
            // and sp 30, single-span items get left/right offsets of 30/10, 20/20 and 10/30.
            // Neighbouring items add up to 30 (10+20, 20+10), and the outer edges get the full 30.
            outRect.left = sp - column * sp / spanCount;
            outRect.right = (column + size) * sp / spanCount;
            // Only the first row gets a top offset, while every item gets a bottom offset. This
            // gives a single gap of sp between rows and sp above the first row.
            if (row == 0) { // 顶部需要添加更多的分隔线
                outRect.top = sp;
            }
            outRect.bottom = sp;
        }else if(layoutManager instanceof LinearLayoutManager){
            int sp = getSpacing(parent.getContext());
            int position = parent.getChildLayoutPosition(view);
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager)layoutManager);
            if(linearLayoutManager.getOrientation()== LinearLayoutManager.VERTICAL){ // 如果是垂直滚动
                // In vertical lists only position 0 gets a top offset, so the gap between two
                // items is just the previous item's bottom offset.
                if(position==0){ // 第一项
                    outRect.set(left ?sp:0,top ? sp:0,right ? sp:0,bottom?sp:0);
                }else{
                    outRect.set(left ?sp:0,0,right ? sp:0,bottom?sp:0);
                }
            }else { // 如果是水平滚动
                if(position==0){ // 第一项
                    outRect.set(left ?sp:0,top ? sp:0,right ? sp:0,bottom?sp:0);
                }else{
                    // In horizontal lists, items after the first get no left offset, so the gap
                    // between two items is just the previous item's right offset.
                    outRect.set(0,top ? sp:0,right ? sp:0,bottom?sp:0);
                }
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    private int getSpacing(Context context){
        // For example, with density 2 and spacing 10, TYPE_DP_TO_PX gives 20 and TYPE_PX_TO_DP
        // gives 5. Any other type value passes the spacing through unchanged.
        return TYPE_PX_TO_DP==type? px2dp(context, spacing): TYPE_DP_TO_PX==type? dp2px(context,spacing):spacing;
    }

    /** * 根据手机的分辨率从 px(像素) 转成 dp */
    private int px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number; for
        // example, 15 / 2.0 gives 8.
        return (int) (pxValue / scale + 0.5f);
    }


    /** * 根据手机的分辨率从 dp 转成 px(像素) */
    private int dp2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
