/*
 * Shows the account screen: head portrait, name line, balance, and the coupon, discount and
 * integral counts, plus a list of entries that open other screens. Login-dependent views follow
 * SettingPreferences.isLogin() when the view is created. After that, changeLoginState switches
 * them; RxBus calls it for LOGIN_EXIT_FLAG events, and onActivityResult calls it after a RESULT_OK
 * for request 10 or 11. City feature flags read through getCityFunResult decide which optional
 * entries appear. Account data is requested from ParkUserPresenter on every resume and every time
 * the fragment is unhidden.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.login.ui.activity.RegisterActivity;
import com.lanlatro.epark.main.interfaces.ParkUserContract;
import com.lanlatro.epark.main.presenter.ParkUserPresenter;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.AlarmSetActivity;
import com.lanlatro.epark.mine.ui.activity.ComplaintActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * mPresenter is built in initPresenter with this fragment as its view, so the IViewSub setters
 * below are how account data gets back into the UI.
 */
public class ParkUserFragment extends BasisFragment<ParkUserPresenter> implements View.OnClickListener, ParkUserContract.IViewSub {
    private TextView txUserName, ueseMoney;
    private CircleImageView circleImg;
    private View imgSetting;
    private View llLogin;
    /**
     * Stays null until the first bitmapGetHead call, and initView checks it to decide whether to
     * load the head image.
     */
    private DisplayImageOptions displayImageOptions;

    /**
     * Filled in by ParkUserFragment_ViewBinding. handleCouponView and the count setters
     * dereference these, so they must be bound before those run.
     */
    @BindView(R.id.tx_coupon_count)
    TextView txCouponCount;
    @BindView(R.id.tx_discount_count)
    TextView txDiscountCount;
    @BindView(R.id.tx_intergral_count)
    TextView txIntegralCount;
    @BindView(R.id.coupon_item)
    View coupon_item;
    @BindView(R.id.integral_item)
    View integral_item;
    @BindView(R.id.discount_item)
    View discount_item;
    @BindView(R.id.line_coupon)
    View line_coupon;
    @BindView(R.id.line_discount)
    View line_discount;
    @BindView(R.id.line_integer)
    View line_integer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ParkUserPresenter(getActivity(), this, null);
    }

    @Override
    protected void initData() {
        // Registration lets the @RxBusReact methods changeLoginState and changeHeadState receive
        // their tagged Boolean events.
        RxBus.getDefault().register(this, true);
    }


    @Override
    public void initView(View view) {
        // Each listener set here routes to onClick, which switches on the view id.
        view.findViewById(R.id.about_item).setOnClickListener(this);
        view.findViewById(R.id.conplain_item).setOnClickListener(this);
        view.findViewById(R.id.invoice_item).setOnClickListener(this);
        view.findViewById(R.id.bank_item).setOnClickListener(this);
        if ("yinan".equals("nanjing")) {
            view.findViewById(R.id.bind_car_plate_item).setVisibility(View.GONE);
        }
        view.findViewById(R.id.bind_car_plate_item).setOnClickListener(this);
        view.findViewById(R.id.coupon_item).setOnClickListener(this);
        view.findViewById(R.id.discount_item).setOnClickListener(this);
        view.findViewById(R.id.electronic_invoice_item).setOnClickListener(this);
        view.findViewById(R.id.reserved_item).setOnClickListener(this);
        view.findViewById(R.id.bind_car_item).setOnClickListener(this);
        view.findViewById(R.id.rl_head).setOnClickListener(this);
        imgSetting = view.findViewById(R.id.img_setting);
        imgSetting.setOnClickListener(this);
        llLogin = view.findViewById(R.id.ll_login);
        ueseMoney = (TextView) view.findViewById(R.id.user_money);
        txUserName = (TextView) view.findViewById(R.id.user_phone);
        // The name line starts from the stored phone value passed through
        // DataFormatUtil.getDecodedStr, and setUserName can overwrite it once the presenter
        // answers.
        txUserName.setText(DataFormatUtil.getDecodedStr(SettingPreferences.getInstance().getUserPhoneObscure()));
        view.findViewById(R.id.img_head_arr).setOnClickListener(this);
        circleImg = (CircleImageView) view.findViewById(R.id.circle_img);
        circleImg.setOnClickListener(this);
        circleImg.setBorderColor(getActivity().getResources().getColor(R.color.light));
        // The options stay on the instance, so only the first initView triggers a head load here.
        // Later logins and head updates reload it through the RxBus handlers.
        if (displayImageOptions == null) {
            bitmapGetHead();
        }
        // Login state is read once here; from then on only changeLoginState switches the portrait,
        // the settings icon and the name visibility.
        if (SettingPreferences.getInstance().isLogin()) {
            circleImg.setImageResource(R.drawable.login_ic_head_portrait);
            circleImg.setLogin(true);
            imgSetting.setVisibility(View.VISIBLE);
        } else {
            circleImg.setImageResource(R.drawable.mine_home_ic_car);
            imgSetting.setVisibility(View.GONE);
        }
        setNameVisible(SettingPreferences.getInstance().isLogin());

        initFunVisible(view);

    }


    /**
     * This method only turns entries on: when a flag is false, the invoice and reservation items
     * keep whatever visibility they already had. Coupon, discount and integral are switched both
     * ways in handleCouponView.
     */
    private void initFunVisible(View view) {
        if (SettingPreferences.getInstance().getCityFunResult("electronic_invoice")) {//电子发票
            view.findViewById(R.id.electronic_invoice_item).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line_electronic_invoice).setVisibility(View.VISIBLE);
        }
        if (SettingPreferences.getInstance().getCityFunResult("reserved_stop")) {//预约停车
            view.findViewById(R.id.reserved_item).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line_reserved).setVisibility(View.VISIBLE);
        }
        handleCouponView();
    }

    public void handleCouponView() {

        //优惠券
        boolean isNeedCoupon = SettingPreferences.getInstance().getCityFunResult("coupon");
        // Each item and its divider line share one visibility value. For example, a false coupon
        // flag gives GONE to both coupon_item and line_coupon.
        int visiId = isNeedCoupon ? View.VISIBLE : View.GONE;
        coupon_item.setVisibility(visiId);
        line_coupon.setVisibility(visiId);
        //优惠减免
        boolean isNeedDiscount = SettingPreferences.getInstance().getCityFunResult("discount");
        visiId = isNeedDiscount ? View.VISIBLE : View.GONE;
        discount_item.setVisibility(visiId);
        line_discount.setVisibility(visiId);
        //积分
        boolean isNeedIntegration = SettingPreferences.getInstance().getCityFunResult("integration");
        visiId = isNeedIntegration ? View.VISIBLE : View.GONE;
        integral_item.setVisibility(visiId);
        line_integer.setVisibility(visiId);
    }


    @Override
    public void onClick(View v) {
        Intent it;
        // Most entries first call AppFunctionUtil.isNotLogin with request code 10 and navigate
        // only when it returns false. onActivityResult treats a RESULT_OK for code 10 as a
        // completed login.
        switch (v.getId()) {
            case R.id.about_item:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.conplain_item:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    ComplaintActivity.to(getContext());
                break;
            case R.id.invoice_item:
                // Opens without a login check, like the about entry.
                it = new Intent(getActivity(), OfflineMapActivity.class);
                startActivity(it);
                break;
            case R.id.bank_item://钱包（充值）
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    RechargeSubActivity.to(getContext());
                break;
            case R.id.bind_car_item:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    BindPlatesActivity.to(mContext);
                break;
            case R.id.bind_car_plate_item:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    startActivity(new Intent(getActivity(), AlarmSetActivity.class));
                break;
            case R.id.rl_head:
            case R.id.img_head_arr:
            case R.id.circle_img:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    PersonalInfoActivity.to(getActivity(), 10);
                break;
            case R.id.ll_login:
                // The return value is ignored here; only the call itself with request code 10
                // matters.
                AppFunctionUtil.isNotLogin(getActivity(), 10);
                break;
            case R.id.tx_register:
                // onActivityResult also accepts request code 11 with RESULT_OK as a login.
                RegisterActivity.to(getActivity(), 11);
                break;
            case R.id.img_setting:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    SettingActivity.to(mContext);
                break;
            case R.id.coupon_item:
                //跳转 优惠券页面
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    CouponSubActivity.to(getActivity());
                break;
            case R.id.integral_item:
                //跳转 优惠券页面
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    CouponSubActivity.to(getActivity());
                break;
            case R.id.discount_item:
                //优惠减免
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    startActivity(new Intent(getActivity(), DiscountActivity.class));
                break;
            case R.id.electronic_invoice_item:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    // The flag picks the screen: true opens ElectronicInvoiceActivity and false
                    // opens ElectronicInvoiceAreaActivity.
                    boolean isDivide = SettingPreferences.getInstance().getCityFunResult("invoice_divide_area");
                    if (isDivide) {//区域划分
                        startActivity(new Intent(getActivity(), ElectronicInvoiceActivity.class));
                    } else {//无区域划分
                        startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivity.class));
                    }
                }
                break;
            case R.id.reserved_item:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    startActivity(new Intent(getActivity(), RefreshReservedRecordActivity.class));
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 10 (the login checks and PersonalInfoActivity) or 11
        // (RegisterActivity) runs changeLoginState(true). That reloads the head image and the
        // account data.
        if ((requestCode == 11
                || requestCode == 10)
                && resultCode == Activity.RESULT_OK) {
            changeLoginState(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show and hide does not get onResume, so the account is also
        // refreshed here each time the fragment becomes visible again.
        if (!hidden) {
            requestUserAccount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserAccount();
    }

    public void bitmapGetHead() {
        //加载头像
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        if (displayImageOptions == null) {
            // Memory and disk caching are both off, so every load fetches the picture again. An
            // empty URI or a failed load shows login_ic_head_portrait instead.
            displayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.login_ic_head_portrait)
                    .showImageOnFail(R.drawable.login_ic_head_portrait)
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).build();//真彩色方式加载
        }
        loadHeadImg();
    }

    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        // On login, the head and account are reloaded before the views are switched. On logout,
        // setHeadImg resets the portrait and clearUserData blanks the counts.
        if (isLogin) {
            bitmapGetHead();
            requestUserAccount();
        }
        setHeadImg(isLogin);
        setNameVisible(isLogin);
        imgSetting.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        clearUserData(isLogin);
    }

    @RxBusReact(clazz = Boolean.class, tag = "HEAD_UPDATE_FLAG")
    public void changeHeadState(boolean flag) {
        // The flag value is ignored: any HEAD_UPDATE_FLAG event reloads the head image, and
        // loadHeadImg does nothing when logged out.
        bitmapGetHead();
    }


    private void setHeadImg(boolean isLogin) {
        // The logged-in case is left alone here because loadHeadImg sets the picture and calls
        // setLogin(true).
        if (!isLogin) {
            circleImg.setImageResource(R.drawable.mine_home_ic_car);
            circleImg.setLogin(false);
        }
    }


    private void loadHeadImg() {
        if (SettingPreferences.getInstance().isLogin()) {
            String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
            // headImgTime is appended as nowtime, so a new stored time gives a different URL
            // string for the same picture.
            ImageLoader.getInstance().displayImage(MajorEx.getHeadPic() + "&nowtime=" + headImgTime, circleImg, displayImageOptions);//加载原始图片
            circleImg.setLogin(true);
        }
    }

    public void requestUserAccount() {
        // The presenter holds this fragment as its view, as set up in initPresenter.
        mPresenter.reqUserAccount();
    }

    /**
     * Left empty: this view takes its data through the individual setters instead.
     */
    @Override
    public void onHandleDataStart(UserModel userModel) {

    }

    @Override
    public void onHandleDataComplete(UserModel userModel) {

    }


    @Override
    public void setUserMoneyText(String str) {
        // Visibility is re-read from preferences, so a balance that arrives after logout stays
        // hidden even though its text is still updated.
        ueseMoney.setVisibility(SettingPreferences.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        ueseMoney.setText(str);
    }

    @Override
    public void setNameVisible(boolean isLogin) {
        // The name and balance show only when logged in, and the login prompt llLogin shows only
        // when logged out.
        txUserName.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        ueseMoney.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setUserName(String userName) {
        txUserName.setText(userName);
    }

    @Override
    public void setUserIntegral(String userIntegral) {
        // A count of "0" shows as blank: "0" gives "" and "12" gives "12". The "" passed by
        // clearUserData also stays blank.
        txIntegralCount.setText("0".equals(userIntegral) ? "" : userIntegral);
    }

    @Override
    public void setUserCouponCount(String userCouponCount) {
        txCouponCount.setText("0".equals(userCouponCount) ? "" : userCouponCount);
    }

    @Override
    public void setDiscountNum(int discountNum) {
        // Zero or negative counts show nothing: 0 gives "" and 3 gives "3".
        txDiscountCount.setText(discountNum > 0 ? String.valueOf(discountNum) : "");
    }

    private void clearUserData(boolean isLogin) {
        // Only a logout clears the counts; after a login they stay until the account request fills
        // them.
        if (!isLogin) {
            setUserCouponCount("");
            setUserIntegral("");
            setDiscountNum(0);
        }
    }
}
