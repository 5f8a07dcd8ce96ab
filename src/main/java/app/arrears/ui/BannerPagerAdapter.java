/*
 * Pages one view per bound car in a ViewPager. setCarModels copies the list and refreshes, and
 * instantiateItem inflates a page, wraps it in a CarPageViewHolder and calls bindPlateItem. That
 * call fills in the plate, fee and elapsed parking time and attaches the pay and add-car click
 * listeners. Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes
 * the pager drop and rebuild every page from carModels. Every page created is also appended to
 * pageViews.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.date.DateUtils;
import app.util.DateDiff;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定车牌的ViewPager适配器。<br>
 * 显示停车时长与费用，可去缴费或添加车牌
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The pager this adapter feeds; it supplies the Context for inflation and the parent used for
     * layout params.
     */
    public ViewPager viewPager;
    /**
     * The adapter's own list. setCarModels replaces its contents, not the reference, so this class
     * never makes it null.
     */
    public List<CarModel> carModels = new ArrayList<>();

    /**
     * Each page view built by instantiateItem, in creation order.
     */
    public List<View> pageViews = new ArrayList<>();

    public BannerPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Clears and then copies, so later adds or removes on the caller's list do not reach the
     * pages. A null argument leaves zero pages.
     */
    public void setCarModels(List<CarModel> carModels) {
        this.carModels.clear();
        if (carModels != null) {
            this.carModels.addAll(carModels);
        }
        // Combined with POSITION_NONE, this rebuilds all pages, including their add-button
        // visibility.
        notifyDataSetChanged();
    }

    public Context getContext() {
        return viewPager.getContext();
    }

    public final ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return carModels != null ? carModels.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager is passed only so the layout params resolve. attachToRoot is false because
        // container.addView attaches the view below.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), getViewPager(), false);
        CarPageViewHolder viewHolder = new CarPageViewHolder(view, position);
        // The holder rides on the root view's tag so later code can reach the page's widgets from
        // the view.
        view.setTag(viewHolder);

        // The inner layout is looked up by id and may be absent from the inflated layout, hence
        // the null check before tagging it with the position.
        if (viewHolder.layoutView != null) {
            viewHolder.layoutView.setTag(position);
        }

        // The pager asks only for positions from 0 to getCount()-1, so this index stays within
        // carModels.
        CarModel carModel = carModels.get(position);
        bindPlateItem(getContext(), viewHolder, carModel, position);

        pageViews.add(view);
        container.addView(view);
        return view;
    }

    /**
     * Fills one page from a CarModel. The elapsed days, hours and minutes come from DateDiff
     * between now and the entry time. The parking block or the not-parked text is chosen, and the
     * pay and add buttons get listeners built with this adapter and the given context.
     */
    public void bindPlateItem(Context context, CarPageViewHolder viewHolder, CarModel carModel, int position) {
        String carText = carModel.getCarnumber();
        viewHolder.plateText.setText(carText);  // 车牌
        if (!StringUtils.isNullOrEmpty("" + carModel.getPayPrice())) {
            viewHolder.feeText.setText(carModel.getPayPrice() + "");  // 费用
        }
        // The elapsed time fields are touched only when an entry time exists. Each one gets its
        // DateDiff text, and its label is hidden when that text is blank after trimming.
        if (!StringUtils.isNullOrEmpty(carModel.getInTime())) {
            viewHolder.getDayView(viewHolder).setText(DateDiff.daysBetween(DateUtils.getNowTimestamp(), carModel.getInTime()));
            if (StringUtils.isNullOrEmpty(viewHolder.getDayView(viewHolder).getText().toString().trim())) {
                viewHolder.getDayTimeView(viewHolder).setVisibility(View.GONE);
            } else {
                viewHolder.getDayTimeView(viewHolder).setVisibility(View.VISIBLE);
            }
            viewHolder.hourView.setText(DateDiff.hoursBetween(DateUtils.getNowTimestamp(), carModel.getInTime()));
            if (StringUtils.isNullOrEmpty(viewHolder.hourView.getText().toString().trim())) {
                viewHolder.getHourTimeView(viewHolder).setVisibility(View.GONE);
            } else {
                viewHolder.getHourTimeView(viewHolder).setVisibility(View.VISIBLE);
            }
            viewHolder.minutesView.setText(DateDiff.minutesBetween(DateUtils.getNowTimestamp(), carModel.getInTime()));
            if (StringUtils.isNullOrEmpty(viewHolder.minutesView.getText().toString().trim())) {
                viewHolder.getMinutesTimeView(viewHolder).setVisibility(View.GONE);
            } else {
                viewHolder.getMinutesTimeView(viewHolder).setVisibility(View.VISIBLE);
            }
        }
        // The parking block is shown only when both the price text and the entry time are
        // non-empty. Otherwise the not-parked text takes its place.
        if (StringUtils.isNullOrEmpty("" + carModel.getPayPrice()) || StringUtils.isNullOrEmpty(carModel.getInTime())) {
            viewHolder.parkingLayout.setVisibility(View.GONE);
            viewHolder.noParkText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.parkingLayout.setVisibility(View.VISIBLE);
            viewHolder.noParkText.setVisibility(View.GONE);
        }

        // 点击缴费
        viewHolder.goPayButton.setOnClickListener(new CarPlateClickListener(this, carModel, context));

        // Adding a car is offered only while fewer than five are bound. For example, with 5 cars
        // every page hides the add button, and with 4 each page shows it.
        if (carModels.size() >= 5) {
            viewHolder.addButton.setVisibility(View.GONE);
        } else {
            viewHolder.addButton.setVisibility(View.VISIBLE);
        }
        // 添加绑定车牌
        viewHolder.addButton.setOnClickListener(new BindCarClickListener(this, context));
    }

    /**
     * Looks up every widget of a page once, when the page is inflated. The get* methods return the
     * field of the holder passed in, not necessarily this one.
     */
    public class CarPageViewHolder {
        public CarPageViewHolder(View rootView, int position) {
            this.position = position;
            this.rootView = rootView;
            layoutView = rootView.findViewById(R.id.page_bind_plates_layout);
            plateText = rootView.findViewById(R.id.tvCarNo);
            parkingLayout = rootView.findViewById(R.id.llShowParking);
            dayView = rootView.findViewById(R.id.tvTimeDay);
            dayTimeView = rootView.findViewById(R.id.tvDayTime);
            hourView = rootView.findViewById(R.id.tvTimeHour);
            hourTimeView = rootView.findViewById(R.id.tvHourTime);
            minutesView = rootView.findViewById(R.id.tvTimeMinutes);
            minutesTimeView = rootView.findViewById(R.id.tvMinutesTime);
            feeText = rootView.findViewById(R.id.tvParkFee);
            noParkText = rootView.findViewById(R.id.tvNoPark);
            goPayButton = rootView.findViewById(R.id.btGoPay);
            addButton = rootView.findViewById(R.id.ivAdd);
        }

        public int position;
        public View rootView;   // ViewPager每个item的根布局
        public View layoutView;   // ViewPager每个item的布局
        public TextView plateText, feeText, noParkText;
        public LinearLayout parkingLayout;
        public TextView dayView, dayTimeView, hourView, hourTimeView, minutesView, minutesTimeView;
        public ImageView addButton;
        public Button goPayButton;

        public TextView getDayView(CarPageViewHolder viewHolder) {
            return viewHolder.dayView;
        }

        public TextView getDayTimeView(CarPageViewHolder viewHolder) {
            return viewHolder.dayTimeView;
        }

        public TextView getHourTimeView(CarPageViewHolder viewHolder) {
            return viewHolder.hourTimeView;
        }

        public TextView getMinutesTimeView(CarPageViewHolder viewHolder) {
            return viewHolder.minutesTimeView;
        }
    }

    /**
     * Layout inflated for every page; the method is public and not final, so a subclass can supply
     * another layout.
     */
    public int getLayoutResId() {
        return R.layout.itme_page_bind_plates;
    }

    @Override
    public int getItemPosition(Object object) {
        // Always POSITION_NONE, so every refresh discards and re-instantiates all pages instead of
        // keeping any.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key is its view itself, matched by identity.
        return view == object;
    }
}
