/*
 * Binds the second style of home banner row, chosen only for banner config items whose version
 * code is 2, and fills it with a list of BannerMapInfo taken from the item's tag. convert stores
 * that list in a field shared across binds and starts an auto-scrolling banner, or shows a
 * placeholder when the list is null or empty. Unlike a plain image loader, the loader here
 * inflates its own page layout and draws into an ImageView found inside it, and it also accepts a
 * drawable resource id as a page. The last bound indicator is kept so page changes can move its
 * dot, and taps reach a listener set through setOnBannerClickListener.
 */
package com.lanlatro.epark.trinity.main.adapter.banner;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.youth.banner.loader.ImageLoaderInterface;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerItemView2 extends ItemViewGridDelegate<ItemConfigure> implements OnBannerListener, ViewPager.OnPageChangeListener {
    /**
     * Mirrors the list of the latest bind; click positions from the banner are looked up here.
     */
    private List<BannerMapInfo> mInfoList = new ArrayList<>();
    /**
     * Null only before the first bind, and used to decide whether indicator styling still has to
     * be applied.
     */
    private ViewIndicator mViewIndicator;
    private HomeAdapter.OnBannerClickListener mOnBannerClickListener;
    /**
     * Built on first use and reused for every later non-empty bind.
     */
    private ImageLoaderInterface mImageLoaderInterface;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_banner2;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Both the flag and version code 2 must match; a banner item with any other version code
        // is not handled here.
        return "ITEM_HOME_BANNER".equals(item.getFlag()) && item.getVersionCode() == 2;
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanCount) {
        // A positive configured span is used as is; zero or less makes the row span the full grid
        // width.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanCount;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        List<BannerMapInfo> annexBeanList = (List<BannerMapInfo>) item.getTag();
        final Banner banner = holder.getView(R.id.item_home_banner);
        // Clearing first keeps the list empty when the tag is null or empty, so clicks find no
        // entry and the indicator count is 0.
        mInfoList.clear();
        if (annexBeanList == null || annexBeanList.isEmpty()) {
            // Detaching stops a hidden banner from driving the indicator.
            banner.setOnPageChangeListener(null);
            holder.setVisible(R.id.item_home_image, View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            mInfoList.addAll(annexBeanList);

            if (mImageLoaderInterface == null)
                mImageLoaderInterface = getImageLoader();
            // All settings are applied before start(); pages change every 3000 ms and the built-in
            // indicator is off.
            banner.setImages(mInfoList).setBannerStyle(BannerConfig.NOT_INDICATOR)//自己实现指示器
                    .setDelayTime(3000).setImageLoader(mImageLoaderInterface)
                    .setOnBannerListener(this).start();
            banner.setOnPageChangeListener(this);
            banner.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.item_home_image, View.INVISIBLE);
        }
        //指示器
        final ViewIndicator indicator = holder.getView(R.id.item_home_indicator);
        // One dot per banner entry, e.g. 4 entries give 4 dots.
        indicator.setCount(mInfoList.size());
        if (mViewIndicator == null) {
            indicator.setSizeSelectResources(R.integer.indicator_width, R.integer.indicator_height);
            // Unselected and selected dot colours are read from resources, once, on the first bind
            // only.
            indicator.setDrawableColor(holder.getContext().getResources().getColor(R.color.home_dot_n), holder.getContext().getResources().getColor(R.color.home_dot_s));
        }
        this.mViewIndicator = indicator;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//将banner高度设为占位图高度
            final View view = holder.getView(R.id.item_home_image);
            if (view != null) {
                // The height is read in a one-shot pre-draw callback because the placeholder has
                // been laid out only by then.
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
                                // False cancels the current draw so the next frame uses the
                                // banner's new height.
                                return false;
                            }
                        });
            }
        }
    }

    protected ImageLoaderInterface getImageLoader() {
        return new ImageLoaderInterface() {

            @Override
            public void displayImage(Context context, Object path, View view) {
                // The page view comes from createImageView, so the image target is looked up by id
                // inside it; if it is missing or not an ImageView nothing is drawn.
                View imageChild = view.findViewById(R.id.banner_image_view);
                if (imageChild instanceof ImageView){
                    ImageView imageView= (ImageView) imageChild;
                    // The default image goes in first so a recycled page does not show stale
                    // content while loading or when no URL is given.
                    imageView.setImageResource(R.mipmap.pic_home_banner_default);
                    // An Integer page is treated as a drawable resource id and shown directly.
                    if (path instanceof Integer){
                        imageView.setImageResource((Integer) path);
                    }else if (path instanceof BannerMapInfo) {
                        BannerMapInfo bannerMapInfo = (BannerMapInfo) path;
                        if (!TextUtils.isEmpty(bannerMapInfo.imgurl))
                            ((ImageGlider) ((ImageGlider) Glider.with(imageView, bannerMapInfo.imgurl)
                                    .drawable(R.mipmap.pic_home_banner_default))
                                    .centerCrop())
                                    .into();
                    }
                }
            }

            @Override
            public View createImageView(Context context) {
                // The layout depends on the SDK level: LOLLIPOP and lower get the v21 layout,
                // newer versions the other one; there is no parent passed when inflating.
                return LayoutInflater.from(context).inflate(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? R.layout.trinity_item_home_banner_view2_v21 : R.layout.trinity_item_home_banner_view2, null);
            }
        };
    }

    @Override
    public void OnBannerClick(int position) {
        // Fires only for a position inside the current list with a listener set, and skips null
        // entries.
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
        // Shifts the saved indicator to the newly shown page.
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
