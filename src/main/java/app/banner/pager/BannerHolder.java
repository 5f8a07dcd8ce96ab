package app.banner.pager;

import android.content.Context;
import android.view.View;

/**
 * Holder的主要作用是创建数据展示项的ItemView以及数据展示，相当于ListView的ViewHolder
 */
public interface BannerHolder<T> {
    View createView(Context context);
    /**
     * position is a data index, as the adapter maps looped pager positions before calling.
     */
    void bindView(Context context, int position, T data);
}
