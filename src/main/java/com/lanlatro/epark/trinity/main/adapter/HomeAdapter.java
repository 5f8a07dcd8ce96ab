/*
 * Adapter for the home screen list, built from a list of ItemConfigure rows. The constructor
 * creates one delegate per home section and registers each one, so every row is drawn by the
 * delegate that claims its configuration. Several sections have two versions, such as bind plates,
 * shortcuts, information and banner. Each public setter passes one listener to every version of
 * its section, so clicks reach the caller whichever version the configuration uses. The news
 * switching setter is passed on to the newsflash delegate, which keeps the switching view it last
 * bound.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.adapter.banner.HomeBannerItemView;
import com.lanlatro.epark.trinity.main.adapter.banner.HomeBannerItemView2;
import com.lanlatro.epark.trinity.main.adapter.head.HomeHeadItemView;
import com.lanlatro.epark.trinity.main.adapter.head.HomeHeadItemViewForRoad;
import com.lanlatro.epark.trinity.main.adapter.information.HomeInformationItemView;
import com.lanlatro.epark.trinity.main.adapter.information.HomeInformationItemView2;
import com.lanlatro.epark.trinity.main.adapter.plates.HomeBindPlatesItemView;
import com.lanlatro.epark.trinity.main.adapter.plates.HomeBindPlatesItemView2;
import com.lanlatro.epark.trinity.main.adapter.shortcut.HomeShortcutMenuItemView;
import com.lanlatro.epark.trinity.main.adapter.shortcut.HomeShortcutMenuItemView2;

import java.util.List;

/**
 * 首页Adapter
 */

public class HomeAdapter extends ItemConfigureAdapter {
    // 主页标题item
    private HomeHeadItemView mHomeHeadItemView =
            Subclass.getObject(HomeHeadItemView.class);
    //无需公司和车牌号,主页标题item
    private HomeHeadItemViewForRoad mHomeHeadItemViewForRoad;
    // 最新消息/新闻item
    private HomeNewsflashItemView mHomeNewsflashItemView;
    // 绑车牌item
    private HomeBindPlatesItemView mHomeBindPlatesItemView;
    // 快捷按钮item
    private HomeShortcutMenuItemView mHomeShortcutMenuItemView;
    // 全国活动item
    private HomeAdvertisingItemView mHomeAdvertisingItemView;
    // 全国咨询item
    private HomeInformationItemView mHomeInformationItemView;
    // 首页banner
    private HomeBannerItemView mHomeBannerItemView;

    // 绑车牌item
    private HomeBindPlatesItemView2 mHomeBindPlatesItemView2;
    // 快捷按钮item
    private HomeShortcutMenuItemView2 mHomeShortcutMenuItemView2;
    // 全国咨询item
    private HomeInformationItemView2 mHomeInformationItemView2;
    // 首页banner
    private HomeBannerItemView2 mHomeBannerItemView2;

    /**
     * The field initializer for mHomeHeadItemView runs after super(...) returns and before this
     * body, so the check below sees what Subclass.getObject returned.
     */
    public HomeAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        // When Subclass.getObject yields null, the base HomeHeadItemView is used instead.
        mHomeHeadItemView = mHomeHeadItemView == null ? new HomeHeadItemView() :
                mHomeHeadItemView;
        mHomeHeadItemViewForRoad = new HomeHeadItemViewForRoad();
        mHomeNewsflashItemView = new HomeNewsflashItemView();
        // The bind plates delegate uses the same lookup: it takes a class from Subclass.getObject
        // when one is returned, and otherwise the base class.
        mHomeBindPlatesItemView =
                Subclass.getObject(HomeBindPlatesItemView.class);
        mHomeBindPlatesItemView = mHomeBindPlatesItemView == null ? new HomeBindPlatesItemView() :
                mHomeBindPlatesItemView;
        mHomeShortcutMenuItemView = new HomeShortcutMenuItemView();
        mHomeAdvertisingItemView = new HomeAdvertisingItemView();
        mHomeInformationItemView = new HomeInformationItemView();
        mHomeBannerItemView = new HomeBannerItemView();

        // The second-version delegates are always registered next to the first versions, so the
        // list configuration decides which one shows.
        mHomeBindPlatesItemView2 = new HomeBindPlatesItemView2();
        mHomeShortcutMenuItemView2 = new HomeShortcutMenuItemView2();
        mHomeInformationItemView2 = new HomeInformationItemView2();
        mHomeBannerItemView2 = new HomeBannerItemView2();

        // Every delegate has to be registered here, or rows with its flag have no delegate to draw
        // them.
        addItemViewDelegate(mHomeHeadItemView);
        addItemViewDelegate(mHomeHeadItemViewForRoad);
        addItemViewDelegate(mHomeNewsflashItemView);
        addItemViewDelegate(mHomeBindPlatesItemView);
        addItemViewDelegate(mHomeShortcutMenuItemView);
        addItemViewDelegate(mHomeAdvertisingItemView);
        addItemViewDelegate(mHomeInformationItemView);
        addItemViewDelegate(mHomeBannerItemView);
        addItemViewDelegate(mHomeBindPlatesItemView2);
        addItemViewDelegate(mHomeShortcutMenuItemView2);
        addItemViewDelegate(mHomeInformationItemView2);
        addItemViewDelegate(mHomeBannerItemView2);

        // The empty delegate is kept in no field because no setter needs to reach it later.
        addItemViewDelegate(new HomeEmptyItemView());
    }

    /**
     * 设置开启新闻通告滚动
     *
     * @param isSwitch true开启|false关闭
     */
    public void setSwitchNewsflash(boolean isSwitch) {
        // This has no visible effect until the newsflash delegate has bound a row, because only
        // then does it hold a SwitchLayout to start or stop.
        if (mHomeNewsflashItemView != null) {
            mHomeNewsflashItemView.setSwitchNewsflash(isSwitch);
        }
    }

    /**
     * 首页标题item的点击事件监听
     */
    public interface OnHeadItemClickListener {
        /**
         * 点击标题item
         * @param flag 点击布局的标识
         */
        void onHeadItemClick(View view,@NonNull String flag);
    }

    /**
     * 设置首页标题item点击事件监听
     */
    public void setOnHeadItemClickListener(OnHeadItemClickListener listener) {
        // Both header versions get the same listener, so the header click works whichever version
        // the configuration shows.
        if (mHomeHeadItemView != null) {
            mHomeHeadItemView.setOnHeadItemClickListener(listener);
        }
        if (mHomeHeadItemViewForRoad != null) {
            mHomeHeadItemViewForRoad.setOnHeadItemClickListener(listener);
        }
    }

    /**
     * 绑车牌点击事件监听
     */
    public interface OnBindPlatesClickListener {
        /**
         * 点击绑车中的"+"
         * @param item    点击的数据
         * @param platesCount 绑车的总数量
         */
        void onBindPlatesClick(List<BindCarInfo> platesListSource,BindCarInfo item,int platesCount,boolean isOnOpen);
    }

    /**
     * 设置绑车点击事件监听
     */
    public void setOnBindPlatesClickListener(OnBindPlatesClickListener listener) {
        // Both bind plates versions share one listener, so the "+" click reaches the caller from
        // either layout.
        if (mHomeBindPlatesItemView != null) {
            mHomeBindPlatesItemView.setOnBindPlatesClickListener(listener);
        }
        if (mHomeBindPlatesItemView2 != null) {
            mHomeBindPlatesItemView2.setOnBindPlatesClickListener(listener);
        }
    }

    /**
     * 超过绑车数量改变界面ui
     */
    public void onOverBindPlatesCount(boolean isOnOpen,int platesTotalCount,int currentBindCount) {
        // The counts are passed on unchanged to both versions, and each version decides how to
        // change its own UI.
        if (mHomeBindPlatesItemView != null) {
            mHomeBindPlatesItemView.onOverBindPlatesCount(isOnOpen,platesTotalCount,currentBindCount);
        }
        if (mHomeBindPlatesItemView2 != null) {
            mHomeBindPlatesItemView2.onOverBindPlatesCount(isOnOpen,platesTotalCount,currentBindCount);
        }
    }

    /**
     * 全国咨询点击事件监听
     */
    public interface OnInformationClickListener {
        /**
         * isOnTabClick tells the receiver whether the click came from a tab rather than from an
         * article.
         */
        void onInformationClick(View view, ArticleMapInfo infoClick, boolean isOnTabClick);
    }

    /**
     * 设置全国咨询点击事件监听
     */
    public void setOnInformationClickListener(OnInformationClickListener listener) {
        // The listener is set on both information versions.
        if (mHomeInformationItemView != null) {
            mHomeInformationItemView.setOnInformationClickListener(listener);
        }
        if (mHomeInformationItemView2 != null) {
            mHomeInformationItemView2.setOnInformationClickListener(listener);
        }
    }

    /**
     * 新闻通告的点击事件监听
     */
    public interface OnNewsflashClickListener {
        /**
         * Gets the NewsflashInfo at the clicked switching position, as looked up by the newsflash
         * delegate.
         */
        void onNewsflashClick(View view, NewsflashInfo newsflash);
    }

    /**
     * 设置新闻通告监听
     */
    public void setOnNewsflashClickListener(OnNewsflashClickListener listener) {
        // Only one newsflash delegate exists, so this setter has no second version to reach.
        if (mHomeNewsflashItemView != null) {
            mHomeNewsflashItemView.setOnNewsflashClickListener(listener);
        }
    }

    /**
     * 全国活动点击事件监听
     */
    public interface OnAdvertisingClickListener {
        /**
         * Gets the ActInfo that the advertising delegate stored as the clicked view's tag.
         */
        void onAdvertisingClick(View view, ActInfo info);
    }

    /**
     * 设置全国活动的点击监听
     */
    public void setOnAdvertisingClickListener(OnAdvertisingClickListener listener) {
        // The advertising section has a single delegate.
        if (mHomeAdvertisingItemView != null) {
            mHomeAdvertisingItemView.setOnAdvertisingClickListener(listener);
        }
    }

    /**
     * 快捷按钮的点击事件监听
     */
    public interface OnShortcutItemClickListener {
        /**
         * Passes the holder, the owning adapter and the position, so the receiver can read the
         * clicked shortcut entry itself.
         */
        void onShortcutItemClick(View view, RecyclerView.ViewHolder holder, ItemConfigureAdapter adapter, int position);
    }

    /**
     * 首页banner的点击事件监听
     */
    public interface OnBannerClickListener {
        /**
         * Gets the banner data of the clicked page.
         */
        void onBannerClick(BannerMapInfo bannerInfo);
    }

    /**
     * 设置首页banner的点击监听
     */
    public void setOnBannerClickListener(OnBannerClickListener listener) {
        // Both banner versions forward to the same listener.
        if (mHomeBannerItemView != null) {
            mHomeBannerItemView.setOnBannerClickListener(listener);
        }
        if (mHomeBannerItemView2 != null) {
            mHomeBannerItemView2.setOnBannerClickListener(listener);
        }
    }

    /**
     * 设置快捷按钮的点击监听
     */
    public void setOnShortcutItemClickListener(OnShortcutItemClickListener listener) {
        // Both shortcut menu versions get the listener.
        if (mHomeShortcutMenuItemView != null) {
            mHomeShortcutMenuItemView.setOnShortcutItemClickListener(listener);
        }
        if (mHomeShortcutMenuItemView2 != null) {
            mHomeShortcutMenuItemView2.setOnShortcutItemClickListener(listener);
        }
    }

}
