/*
 * Draws the home activity row for configuration items whose flag is ITEM_HOME_ADVERTISING. convert
 * reads a list of ActInfo from the item's tag and shows one entry's title and picture. It stores
 * that ActInfo as the tag of the clickable layout. onClick reads the tag back and passes it to the
 * listener that HomeAdapter sets.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.image.Glider;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Describe:全国活动 item
 */
public class HomeAdvertisingItemView extends ItemViewGridDelegate<ItemConfigure> implements View
        .OnClickListener {
    // item点击监听
    private HomeAdapter.OnAdvertisingClickListener mOnAdvertisingClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_advertising;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_ADVERTISING".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // The spacer below the row shows only when the configuration asks for a separation
        // underneath.
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        // The tag is cast to a list of ActInfo, so the configuration must put that type in it.
        List<ActInfo> advertisingInfoList = (List<ActInfo>) item.getTag();
        // 对数据为空的判断
        if (advertisingInfoList != null && !advertisingInfoList.isEmpty()) {
            // 获取标识
            int what = item.getWhat();
            // 需要展示的position 默认0,越界时回到0
            int tempPosition = 0;
            if (what < 0 || advertisingInfoList.size() <= 1 || tempPosition < 0 || tempPosition >=
                    advertisingInfoList.size()) {
                tempPosition = 0;
            }
            // 获取数据
            ActInfo actInfo = advertisingInfoList.get(tempPosition);
            // 设置标题
            String showtitle = actInfo.getShowtitle();
            // A missing title is shown as an empty string.
            showtitle = showtitle == null ? "" : showtitle;
            holder.setText(R.id.item_home_advertising_title, showtitle);
            // 加载图片
            Glider.with((ImageView) holder.getView(R.id.item_home_advertising_image), MajorEx
                    .getParkNewPic(actInfo.getShowpic())).centerCrop().error(R.mipmap
                    .home_activity_failure).into();
            // 设置tag和监听
            holder.setTag(R.id.item_home_advertising_layout, actInfo);
            // The ActInfo is set as the tag just above, so onClick can find the entry from the
            // view alone.
            holder.setOnClickListener(R.id.item_home_advertising_layout, this);
        } else {
            // 数据为空不需要设置监听
            holder.setOnClickListener(R.id.item_home_advertising_layout, null);
        }
    }

    /**
     * A positive configured span is used as it is, and zero or negative spans the full row. For
     * example, a span of 2 with a maximum of 4 gives 2, and a span of 0 gives 4.
     */
    @Override
    public int getSpanSize(int viewType, ItemConfigure data, int position, int maxSpanSize) {
        // 判断是否横跨
        return data.getSpanSize() > 0 ? data.getSpanSize() : maxSpanSize;
    }

    /**
     * 设置点击监听
     */
    public void setOnAdvertisingClickListener(HomeAdapter.OnAdvertisingClickListener listener) {
        // Until a listener is set, clicks do nothing.
        mOnAdvertisingClickListener = listener;
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // Without a listener the tag is never read.
        if (mOnAdvertisingClickListener != null) {
            ActInfo actInfo = null;
            // 获取广告数据的tag
            Object tag = v.getTag();
            // A tag of any other type is ignored, so the click is dropped.
            if (tag != null && tag instanceof ActInfo) {
                actInfo = (ActInfo) tag;
            }
            if (actInfo != null) {
                // 广告数据不为空,触发点击
                mOnAdvertisingClickListener.onAdvertisingClick(v, actInfo);
            }
        }
    }

}
