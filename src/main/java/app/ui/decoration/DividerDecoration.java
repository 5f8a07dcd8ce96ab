/*
 * Gives every card the same side and top insets and adds a bottom inset only to the last one.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片列表的间隔：每项左右留 horizontal，上方留 vertical，末项下方再留 vertical，露出列表背景
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int horizontal;
    public final int vertical;

    public DividerDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.right = horizontal;
        outRect.top = vertical;
        // With a null adapter no item counts as last. With 5 items only position 4 gets the bottom
        // gap, so the gap between two cards is only the lower card's top.
        if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = vertical;
        }
    }
}
