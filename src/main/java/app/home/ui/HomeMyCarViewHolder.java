/*
 * Backs the home screen's my-car card. loadBindedCars starts the bound-plate request, and its
 * BindedCarCallback reaches the views through the static accessors here. setPlates fills a
 * ViewPager of plates with a ViewPagerIndicator, and the card toggles between showCarLayout and
 * hideCarLayout. The holder is also the indicator's selection listener, hiding the dots on the
 * last page.
 */
package app.home.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.arrears.ui.BannerPagerAdapter;
import app.recyclerview.holder.CardViewHolder;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;
import com.lanlatro.epark.pub.nanjing.ui.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description:我的车卡片的相关布局
 */
public class HomeMyCarViewHolder extends CardViewHolder implements ViewPagerIndicator.OnIndicatorSelectedListener {
    public String tag = "HomeMyCarViewHolder";

    public Context context;
    public RelativeLayout showCarLayout;
    public ViewPager platesPager;
    public ViewPagerIndicator platesIndicator;
    public LinearLayout hideCarLayout;
    public BannerPagerAdapter platesAdapter;

    public HomeMyCarViewHolder(View root, Context context) {
        super(root);
        this.context = context;
        initViews();
    }

    /**
     * Static accessors used by the callbacks in this package; each returns the field as it
     * currently stands.
     */
    public static Context getContext(HomeMyCarViewHolder holder) {
        return holder.context;
    }

    public static RelativeLayout getShowCarLayout(HomeMyCarViewHolder holder) {
        return holder.showCarLayout;
    }

    public static LinearLayout getHideCarLayout(HomeMyCarViewHolder holder) {
        return holder.hideCarLayout;
    }

    public static ViewPagerIndicator getPlatesIndicator(HomeMyCarViewHolder holder) {
        return holder.platesIndicator;
    }

    public static BannerPagerAdapter getPlatesAdapter(HomeMyCarViewHolder holder) {
        return holder.platesAdapter;
    }

    public static ViewPager getPlatesPager(HomeMyCarViewHolder holder) {
        return holder.platesPager;
    }

    public static void setPlates(HomeMyCarViewHolder holder, ArrayList cars) {
        holder.setPlates(cars);
    }

    /**
     * Stores the adapter in platesAdapter and returns the same object; the pager itself is not
     * updated here.
     */
    public static BannerPagerAdapter setPlatesAdapter(HomeMyCarViewHolder holder, BannerPagerAdapter adapter) {
        holder.platesAdapter = adapter;
        return adapter;
    }

    /**
     * Called from the constructor, so the four views are bound before any loader or callback uses
     * them.
     */
    public final void initViews() {
        showCarLayout = findView(R.id.rlShowCar);
        platesPager = findView(R.id.item_home_bind_plates_pager);
        platesIndicator = findView(R.id.item_home_bind_plates_indicator);
        hideCarLayout = findView(R.id.llHideCar);
    }

    public void loadBindedCars(Object data) {
        if (data != null) {
            hideCarLayout.setOnClickListener(new LoginClickListener(this));
            new BoundCarListModel(new BindedCarCallback(this)).getBindedCarnumList(context);
        }
    }

    public final void setPlates(ArrayList<CarModel> cars) {
        // Sorts the caller's own list in place by CarModel's natural order, so the adapter
        // receives the sorted order.
        Collections.sort(cars);
        showCarLayout.setVisibility(View.VISIBLE);
        hideCarLayout.setVisibility(View.GONE);
        platesIndicator.setSize(cars.size());
        // A new adapter is attached on every call, so a repeated call replaces the earlier pages
        // instead of adding to them.
        platesAdapter = new BannerPagerAdapter(platesPager);
        platesPager.setAdapter(platesAdapter);
        platesIndicator.setOnIndicatorSelectedListener(this);
        platesIndicator.setViewPager(platesPager);

        platesAdapter.setCarModels(cars);
        // 当前页为最后一页时隐藏指示点
        onIndicatorSelected(platesIndicator, platesPager.getCurrentItem());
        platesIndicator.refresh();
    }

    @Override
    public boolean onIndicatorSelected(ViewPagerIndicator indicator, int selected) {
        if (indicator != null) {
            // With three plates the count is 3: page 2 gives 2 <= 2, so the dots hide and true is
            // returned, while page 0 shows them. A single plate hides them at once.
            if (indicator.getCount() - 1 <= selected) {
                indicator.setVisibility(View.GONE);
                return true;
            } else {
                indicator.setVisibility(View.VISIBLE);
                return false;
            }
        }
        return false;
    }
}
