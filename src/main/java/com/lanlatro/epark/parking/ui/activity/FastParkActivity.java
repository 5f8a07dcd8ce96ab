/*
 * Hosts one road-parking fragment under a header with a back button, and builds the intents that
 * open the berth sub-screen. initView fills in the header and reads the incoming type. initData
 * then runs one fragment transaction that either adds the fragment or shows the one already held
 * under the tag "buyedpark". Time on the page, measured between onResume and onPause, goes to
 * analytics, as do back presses. The nested IntentBuilder collects a berth code, type, order id
 * and two flags; its to methods start FastParkSubActivity only while road parking is supported and
 * open.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkSubActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.FastRoadFragment;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class FastParkActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_right_tv)
    TextView txHeadRight;
    /**
     * Read from the launching intent's "type" extra in initView; 0 when the extra is absent.
     */
    protected int comingType;

    //fragment处理
    protected Fragment fastBuyedFragment;
    private FragmentManager fm;
    /**
     * Shared by showFragment and isFastBuyedPark. showFragment must begin this transaction before
     * isFastBuyedPark queues its add or show on it, and commits it afterwards.
     */
    private FragmentTransaction ft;
    /**
     * Request code that onActivityResult checks; a RESULT_OK reply for it closes this screen as
     * well.
     */
    public static final int PAY_RESULT = 0x06;
    public static final int INTENT_SELECT_COUPON = 7;// 跳转优惠券
    public static final int INTENT_SELECT_PLATE = 8;// 跳转车牌管理
    public static final int KJ_IDC = 9;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        showFragment();
    }

    @Override
    public void initView() {
        //初始化头部标题
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        headTitle.setText("我要停车");
        comingType = getIntent().getIntExtra("type", 0);
    }


    //fragment显示
    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isFastBuyedPark();
        ft.commit();
    }

    /**
     * 已购买的车位
     */
    private void isFastBuyedPark() {
        if (fastBuyedFragment == null) {
            // A fragment the fragment manager kept across recreation is found again by its tag, so
            // a second copy is not stacked into fast_content.
            fastBuyedFragment = fm.findFragmentByTag("buyedpark");
        }
        if (fastBuyedFragment == null) {
            fastBuyedFragment = FastRoadFragment.newInstance();
            ft.add(R.id.fast_content, fastBuyedFragment, "buyedpark");
        } else {
            ft.show(fastBuyedFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Only positive durations are sent, so a zero-length visit records no Park_lasting event.
        if (duration > 0)
            UMAnalyzer.onEvent(mContext, "Park_lasting", duration);
    }

    /**
     * Shows the selected city's name with its suffix stripped. When there is no city or its id is
     * empty it shows the 未选择 placeholder instead. The location icon sits left of the text.
     */
    private void setRightLoc() {
        SelectCityEntity entity = CitySelectHelper.getDefault().entityOfcity;
        if (entity != null && !TextUtils.isEmpty(entity.cityid)) {
            txHeadRight.setText(entity.getCitynameClearSuffix());
        } else {
            txHeadRight.setText("未选择");
        }
        Drawable drawable_left = AppCompatResources.getDrawable(mContext, R.drawable.vct_selector_parking_home_ic_loc);
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
        txHeadRight.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
    }

    /**
     * Takes a String, so a call with a String argument resolves here and writes the header view
     * rather than Activity.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        headTitle.setText(title);
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        headTitle.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.head_right_tv:
                openCityList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the back press is handled, so the header back button, which routes here, is
        // counted too.
        UMAnalyzer.onEvent(mContext, "Park_return");
    }

    /**
     * Started without a request code, so the city picker sends no result back to onActivityResult.
     */
    private void openCityList() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        intent.putExtra("click", true);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == PAY_RESULT && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }


    public static IntentBuilder build() {
        return new IntentBuilder();
    }

    /**
     * Each setter returns the builder so calls chain. Unset fields keep their defaults: type -1,
     * enable true, isReserve false.
     */
    public static class IntentBuilder {
        String berthCode;
        int type = -1;
        String orderId;

        public IntentBuilder setBerthCode(String code) {
            berthCode = code;
            return this;
        }

        public IntentBuilder setType(int t) {
            type = t;
            return this;
        }

        public IntentBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public IntentBuilder setEnable(boolean bool) {
            this.enable = bool;
            return this;
        }

        boolean enable = true;

        public IntentBuilder setReserve(boolean reserve) {
            isReserve = reserve;
            return this;
        }

        boolean isReserve = false;

        /**
         * An empty or null berth code or order id, or a type of -1, leaves that extra out; enable
         * and isReserve are put in every intent. Example: build().setType(2).to(ctx) carries type
         * 2, enable true and isReserve false, but no "data" or "orderid".
         */
        private Intent getIntent(Context context) {
            Intent intent;
            intent = new Intent(context, FastParkSubActivity.class);
            if (!TextUtils.isEmpty(berthCode)) {
                intent.putExtra("data", berthCode);
            }
            if (type != -1) {
                intent.putExtra("type", type);
            }
            if (!TextUtils.isEmpty(orderId)) {
                intent.putExtra("orderid", orderId);
            }
            intent.putExtra("enable", enable);
            intent.putExtra("isReserve", isReserve);
            return intent;
        }

        public void to(Activity activity, int requestCode) {
            // Every to variant checks this first; when road parking is off, the call does nothing
            // and gives no sign of it.
            if (Configurator.trinity().isSupportAndOpenRoadParking()) {
                Intent intent = getIntent(activity);
                activity.startActivityForResult(intent, requestCode);
            }
        }

        public void to(Fragment fragment, int requestCode) {
            if (Configurator.trinity().isSupportAndOpenRoadParking()) {
                Intent intent = getIntent(fragment.getContext());
                fragment.startActivityForResult(intent, requestCode);
            }
        }

        public void to(Fragment fragment) {
            if (Configurator.trinity().isSupportAndOpenRoadParking()) {
                Intent intent = getIntent(fragment.getContext());
                fragment.startActivity(intent);
            }
        }

        public void to(Context context) {
            to(context, -1);
        }

        public void to(Context context, int flags) {
            if (Configurator.trinity().isSupportAndOpenRoadParking()) {
                Intent intent = getIntent(context);
                // -1 is the no-flags marker, so any other value is added as given, for example a
                // new-task flag when context is not an Activity.
                if (flags != -1) {
                    intent.addFlags(flags);
                }
                context.startActivity(intent);
            }
        }
    }
}
