/*
 * Renders the park home list as a multi-type RecyclerView adapter. Each registered delegate claims
 * items by comparing MainItemInfo.layoutType with its constants and fills its own layout. Every
 * item in the list must be claimed by one of the delegates added in the constructor, so a new
 * layoutType needs a delegate that accepts it.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 停车首页列表：按 MainItemInfo.layoutType 选布局
 */
public class ParkFragItemAdapterForRv extends MultiItemTypeAdapter<MainItemInfo> {

    public ParkFragItemAdapterForRv(Context context, List<MainItemInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemDefaultForRv());
        addItemViewDelegate(new ItemNewsForRv());
        addItemViewDelegate(new ItemToParkForRv());
        addItemViewDelegate(new ItemEmptyForRv());
        addItemViewDelegate(new ItemAboutPayParkFragItemForRv());
        addItemViewDelegate(new ItemToRechargeParkFragItemForRv());
    }

    /**
     * A null or empty layoutType makes this false for every constant; TextUtils.isEmpty also keeps
     * equals from being called on null.
     */
    private static boolean isLayout(MainItemInfo item, String layoutType) {
        return !TextUtils.isEmpty(item.layoutType) && item.layoutType.equals(layoutType);
    }

    /**
     * 图标+名称，车位预定项同样，isShowRed 时显示红点
     */
    static class ItemDefaultForRv implements ItemViewDelegate<MainItemInfo> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_park_frag_default;
        }

        @Override
        public boolean isForViewType(MainItemInfo item, int position) {
            // Reserved-parking items share this layout, so they differ from default items only in
            // their data, not in how they are drawn.
            return isLayout(item, MainItemInfo.LayoutDefaultType) || isLayout(item, MainItemInfo.LayoutReservd);
        }

        @Override
        public void convert(ViewHolder holder, MainItemInfo info, int position) {
            // Items built with the two shorter MainItemInfo constructors have iconRes 0 and a null
            // name, so they would show no icon and no name here.
            holder.setImageResource(R.id.img_park_frag_item, info.iconRes);
            holder.setText(R.id.tx_park_frag_item_name, info.name);
            holder.setText(R.id.tx_park_frag_item_content, info.content);
            // The dot's visibility is set on every bind, so a recycled row does not keep a dot
            // left by its previous item.
            holder.setVisible(R.id.img_park_frag_item_red, info.isShowRed);
        }
    }

    /**
     * 资讯：有资讯时显示第一条的标题，否则显示默认内容
     */
    static class ItemNewsForRv implements ItemViewDelegate<MainItemInfo> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_park_frag_news;
        }

        @Override
        public boolean isForViewType(MainItemInfo item, int position) {
            return isLayout(item, MainItemInfo.LayoutNewType);
        }

        @Override
        public void convert(ViewHolder holder, MainItemInfo info, int position) {
            String content = info.content;
            // Falls back to the item's own content when listNews, its data list, the first entry
            // or that entry's Title is missing or empty; only the first news entry is ever shown.
            if (info.listNews != null && info.listNews.data != null && !info.listNews.data.isEmpty()) {
                ParkConsuInfo news = info.listNews.data.get(0);
                if (news != null && !TextUtils.isEmpty(news.Title)) {
                    content = news.Title;
                }
            }
            holder.setText(R.id.tx_park_frag_news_content, content);
        }
    }

    /**
     * 去停车提示
     */
    static class ItemToParkForRv implements ItemViewDelegate<MainItemInfo> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_park_frag_to_park;
        }

        @Override
        public boolean isForViewType(MainItemInfo item, int position) {
            return isLayout(item, MainItemInfo.LayoutToParkType);
        }

        @Override
        public void convert(ViewHolder holder, MainItemInfo info, int position) {
            holder.setText(R.id.tx_park_frag_to_park, info.content);
        }
    }

    /**
     * 占位，补齐两列
     */
    static class ItemEmptyForRv implements ItemViewDelegate<MainItemInfo> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_park_frag_empty;
        }

        @Override
        public boolean isForViewType(MainItemInfo item, int position) {
            return isLayout(item, MainItemInfo.LayoutEmptyType);
        }

        @Override
        public void convert(ViewHolder holder, MainItemInfo info, int position) {
            // The row is made invisible rather than gone, so it still takes its grid cell and the
            // remaining columns stay aligned.
            holder.getConvertView().setVisibility(View.INVISIBLE);
        }
    }
}
