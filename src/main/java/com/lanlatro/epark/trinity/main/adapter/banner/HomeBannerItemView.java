/*
 * Binds a home-list row whose config item is flagged as a banner, turning the item's tag (a list
 * of BannerMapInfo) into an auto-scrolling banner with a separately drawn dot indicator. convert
 * copies the list into a field that this delegate shares across binds, so later click callbacks
 * and page-change callbacks read the data and indicator from the most recent bind. When the list
 * is null or empty, a placeholder image is shown instead and the indicator count drops to zero.
 * Banner taps are forwarded to a listener that must be set through setOnBannerClickListener;
 * without it taps are ignored.
 */
package com.lanlatro.epark.trinity.main.adapter.banner;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.widget.ViewIndicator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerItemView extends ItemViewGridDelegate<ItemConfigure> implements OnBannerListener, ViewPager.OnPageChangeListener {
    /**
     * Refilled on every convert, so it always mirrors the last bound row; OnBannerClick indexes
     * into it by page position.
     */
    private List<BannerMapInfo> mInfoList = new ArrayList<>();
    /**
     * Stays null until the first convert, which is why convert uses a null check here to apply
     * indicator styling only once.
     */
    private ViewIndicator mViewIndicator;
    private HomeAdapter.OnBannerClickListener mOnBannerClickListener;
    /**
     * Created lazily on the first non-empty bind and then reused, so every later bind hands the
     * banner the same loader instance.
     */
    private ImageLoaderInterface mImageLoaderInterface;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_banner;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_BANNER".equals(item.getFlag());
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanCount) {
        // A positive configured span wins; otherwise the row fills the grid, e.g. span 0 with
        // maxSpanCount 4 gives 4.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanCount;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        // Unchecked cast of the item's tag; a null tag falls into the placeholder branch below.
        List<BannerMapInfo> annexBeanList = (List<BannerMapInfo>) item.getTag();
        final Banner banner = holder.getView(R.id.item_home_banner);
        // Cleared before both branches so an empty bind leaves the list empty and the indicator
        // count at 0.
        mInfoList.clear();
        if (annexBeanList == null || annexBeanList.isEmpty()) {
            // Detached so a hidden banner can no longer move the indicator.
            banner.setOnPageChangeListener(null);
            holder.setVisible(R.id.item_home_image, View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            mInfoList.addAll(annexBeanList);

            if (mImageLoaderInterface == null)
                mImageLoaderInterface = getImageLoader();
            // Configuration must precede start(); pages advance every 3000 ms and taps come back
            // to OnBannerClick.
            banner.setImages(mInfoList).setBannerStyle(BannerConfig.NOT_INDICATOR)//自己实现指示器
                    .setDelayTime(3000).setImageLoader(mImageLoaderInterface)
                    .setOnBannerListener(this).start();
            banner.setOnPageChangeListener(this);
            banner.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.item_home_image, View.INVISIBLE);
        }
        //指示器
        final ViewIndicator indicator = holder.getView(R.id.item_home_indicator);
        // For example, three banner entries give three dots, and an empty list gives none.
        indicator.setCount(mInfoList.size());

        // Size and colour resources are applied only on the first bind; later binds just reuse the
        // indicator's existing styling.
        if (mViewIndicator == null) {
            indicator.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
            indicator.setColorResourcesForAlpha(R.color.theme_01);
        }
        this.mViewIndicator = indicator;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//将banner高度设为占位图高度
            final View view = holder.getView(R.id.item_home_image);
            if (view != null) {
                // Runs once just before the next draw, when the placeholder has been measured and
                // its height is known.
                view.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                view.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                try {
                                    ViewGroup.LayoutParams params = banner.getLayoutParams();
                                    params.height = view.getHeight();
                                    banner.setLayoutParams(params);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Returning false cancels this draw pass so the frame is redrawn
                                // with the banner's new height.
                                return false;
                            }
                        });
            }
        }
    }

    protected ImageLoaderInterface getImageLoader() {
        return new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The default drawable is set first so a reused ImageView never keeps a previous
                // image while loading or when the URL is empty.
                imageView.setImageResource(R.mipmap.pic_home_banner_default);
                if (path instanceof BannerMapInfo) {
                    BannerMapInfo bannerMapInfo = (BannerMapInfo) path;
                    if (!TextUtils.isEmpty(bannerMapInfo.imgurl))
                        ((ImageGlider) ((ImageGlider) Glider.with(imageView, bannerMapInfo.imgurl)
                                .drawable(R.mipmap.pic_home_banner_default))
                                .centerCrop())
                                .into();
                }
            }
        };
    }

    @Override
    public void OnBannerClick(int position) {
        // Forwards only when the position lies inside the current list and a listener exists; null
        // entries are skipped.
        if (mInfoList.size() > position && mOnBannerClickListener != null) {
            BannerMapInfo info = mInfoList.get(position);
            if (info != null)
                mOnBannerClickListener.onBannerClick(info);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the dot of the indicator saved by the last convert to the page the banner now
        // shows.
        if (mViewIndicator != null)
            mViewIndicator.to(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    public void setOnBannerClickListener(HomeAdapter.OnBannerClickListener onBannerClickListener) {
        this.mOnBannerClickListener = onBannerClickListener;
    }
}
