/*
 * Looks up every view of the fast road layout, stores it in the matching FastRoadFragment field,
 * and sends clicks on the coupon layout and the apply button to the fragment's single onClickEvent
 * method. The views fall into groups: the light checkbox and berth input; three checkbox-and-list
 * selectors; a time picker with berth texts; discount, events and coupon rows; and the should-pay
 * and actual-pay amounts. unbind clears every field and both listeners, and may run only once.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.view.ListPayTypeView;
import com.lanlatro.epark.view.numberpicker.NumberPickerView;

public class FastRoadFragment_ViewBinding implements Unbinder {
    private FastRoadFragment target;

    /**
     * The two clickable views are also kept here because unbind nulls the fragment's fields before
     * it removes the listeners.
     */
    private View layoutCouponView;
    private View applyBtnView;

    @UiThread
    public FastRoadFragment_ViewBinding(final FastRoadFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view cannot be cast to the
        // field's type, so layout and fragment fields must stay in step.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fast_road_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mCbLight = Utils.findRequiredViewAsType(source, R.id.checkbox_light, "field 'mCbLight'", CheckBox.class);
        target.mGroupEdit = Utils.findRequiredViewAsType(source, R.id.view_edit_group, "field 'mGroupEdit'", GroupEditTextViewNew.class);
        target.mTextBerthTips = Utils.findRequiredViewAsType(source, R.id.tx_berth_tips, "field 'mTextBerthTips'", TextView.class);

        // 车型选择
        target.mLayoutCarType = Utils.findRequiredView(source, R.id.layout_car_type, "field 'mLayoutCarType'");
        // Each selector pairs a checkbox with a ListPayTypeView list; car plate and pay way below
        // follow the same pattern.
        target.mCbCarType = Utils.findRequiredViewAsType(source, R.id.checkbox_car_type, "field 'mCbCarType'", CheckBox.class);
        target.mLvCarType = Utils.findRequiredViewAsType(source, R.id.list_view_car_type, "field 'mLvCarType'", ListPayTypeView.class);
        // 车牌选择
        target.mLayoutCarPlate = Utils.findRequiredView(source, R.id.layout_car_plate, "field 'mLayoutCarPlate'");
        target.mCbCarPlate = Utils.findRequiredViewAsType(source, R.id.checkbox_car_plate, "field 'mCbCarPlate'", CheckBox.class);
        target.mLvCarPlate = Utils.findRequiredViewAsType(source, R.id.list_view_car_plate, "field 'mLvCarPlate'", ListPayTypeView.class);
        // 支付方式选择
        target.mLayoutPayWay = Utils.findRequiredView(source, R.id.layout_pay_way, "field 'mLayoutPayWay'");
        target.mCbPayWay = Utils.findRequiredViewAsType(source, R.id.checkbox_pay_type, "field 'mCbPayWay'", CheckBox.class);
        target.mLvPayWay = Utils.findRequiredViewAsType(source, R.id.list_view_pay_way, "field 'mLvPayWay'", ListPayTypeView.class);

        // The picker container, time picker and berth texts are bound one after another; none of
        // them gets a listener here.
        target.mLayoutPicker = Utils.findRequiredView(source, R.id.layout_picker, "field 'mLayoutPicker'");
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.view_time_picker, "field 'mTimePicker'", NumberPickerView.class);
        target.mTextBerthTime = Utils.findRequiredViewAsType(source, R.id.tx_berth_time, "field 'mTextBerthTime'", TextView.class);
        target.mTextBerthEnergyTips = Utils.findRequiredViewAsType(source, R.id.tx_berth_energy_tips, "field 'mTextBerthEnergyTips'", TextView.class);

        target.mLayoutDiscount = Utils.findRequiredView(source, R.id.layout_discount, "field 'mLayoutDiscount'");
        target.mTextDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'mTextDiscountRate'", TextView.class);
        target.mTextDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'mTextDiscountPrice'", TextView.class);

        target.mLayoutEvents = Utils.findRequiredView(source, R.id.layout_events, "field 'mLayoutEvents'");
        target.mLayoutDivider = Utils.findRequiredView(source, R.id.layout_divider, "field 'mLayoutDivider'");
        // 显示优惠券
        View view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClickEvent'");
        target.mLayoutCoupon = view;
        layoutCouponView = view;
        // The debouncing listener ignores extra clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.mTextCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'mTextCouponCount'", TextView.class);
        target.mTextCouponPrice = Utils.findRequiredViewAsType(source, R.id.tx_coupon_price, "field 'mTextCouponPrice'", TextView.class);

        // 计费金额展示
        target.mLayoutShouldPay = Utils.findRequiredView(source, R.id.layout_should_pay, "field 'mLayoutShouldPay'");
        target.mTextShouldPay = Utils.findRequiredViewAsType(source, R.id.tx_should_pay, "field 'mTextShouldPay'", TextView.class);
        target.mLayoutActualPay = Utils.findRequiredView(source, R.id.layout_actual_pay, "field 'mLayoutActualPay'");
        target.mTextActualPay = Utils.findRequiredViewAsType(source, R.id.tx_actual_pay, "field 'mTextActualPay'", TextView.class);

        // 申请停车, 支付
        view = Utils.findRequiredView(source, R.id.apply_btn, "field 'mBtnApply' and method 'onClickEvent'");
        target.mBtnApply = Utils.castView(view, R.id.apply_btn, "field 'mBtnApply'", Button.class);
        applyBtnView = view;
        // Same handler as the coupon row; the clicked view is passed through to onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FastRoadFragment target = this.target;
        // Guards against a double unbind: the target is cleared below, so a second call always
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected while the fragment instance stays alive.
        target.mScrollView = null;
        target.mCbLight = null;
        target.mGroupEdit = null;
        target.mTextBerthTips = null;

        target.mLayoutCarType = null;
        target.mCbCarType = null;
        target.mLvCarType = null;
        target.mLayoutCarPlate = null;
        target.mCbCarPlate = null;
        target.mLvCarPlate = null;
        target.mLayoutPayWay = null;
        target.mCbPayWay = null;
        target.mLvPayWay = null;

        target.mLayoutPicker = null;
        target.mTimePicker = null;
        target.mTextBerthTime = null;
        target.mTextBerthEnergyTips = null;

        target.mLayoutDiscount = null;
        target.mTextDiscountRate = null;
        target.mTextDiscountPrice = null;

        target.mLayoutEvents = null;
        target.mLayoutDivider = null;
        target.mLayoutCoupon = null;
        target.mTextCouponCount = null;
        target.mTextCouponPrice = null;

        target.mLayoutShouldPay = null;
        target.mTextShouldPay = null;
        target.mLayoutActualPay = null;
        target.mTextActualPay = null;

        target.mBtnApply = null;

        // Listeners are removed through the views saved here, since the fragment's own fields were
        // nulled above.
        layoutCouponView.setOnClickListener(null);
        layoutCouponView = null;
        applyBtnView.setOnClickListener(null);
        applyBtnView = null;
    }
}
