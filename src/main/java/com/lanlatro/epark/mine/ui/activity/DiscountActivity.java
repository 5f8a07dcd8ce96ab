/*
 * Shows the member's discount activity: initReq asks the presenter for it, and showDiscountInfo
 * fills a panel with rate, name and end time or shows the no-data view instead. The entity
 * accepted by showDiscountInfo is kept in discountData. onClick reads that stored entity, so a tap
 * on the panel opens its acturl in WebViewActivity only for data the last call accepted.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.interfaces.DiscountContract;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.mine.presenter.DiscountPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DiscountActivity extends BasisActivity<DiscountPresenter> implements View.OnClickListener, DiscountContract.IViewSub {

    @BindView(R.id.list_no_data)
    View list_no_data;//无数据时显示
    @BindView(R.id.layout_discount_panel)
    View layout_discount_panel;//折扣信息模块
    @BindView(R.id.iv_discount_valid)
    View iv_discount_valid;//折扣有效性标识
    /**
     * Bound as optional, so it is null when the layout has no such view; its use below checks for
     * that.
     */
    @Nullable
    @BindView(R.id.tx_discount_rate)
    TextView tx_discount_rate;//折扣率
    @BindView(R.id.tx_discount_name)
    TextView tx_discount_name;//活动名称
    @BindView(R.id.tx_discount_time)
    TextView tx_discount_time;//活动时间

    /**
     * Set only by showDiscountInfo when the entity has both actname and endtime, and null
     * otherwise, which makes panel taps do nothing.
     */
    private ResDiscountDataEntity discountData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_discount;
    }

    @Override
    public void initPresenter() {
        mPresenter = new DiscountPresenter(this, this, new DiscountModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initReq() {
        super.initReq();
        mPresenter.reqMebDiscount();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的折扣活动", this, true, this);
        if (layout_discount_panel != null)
            layout_discount_panel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.layout_discount_panel:
                // The panel is already disabled for an invalid discount, but validity is checked
                // again here; a missing or empty acturl also leaves the tap without effect.
                if (discountData != null
                        && discountData.isDiscountValid()
                        && discountData.acturl != null
                        && !discountData.acturl.isEmpty()) {
                    Intent backIntent = new Intent(this, WebViewActivity.class);
                    backIntent.putExtra("url", discountData.acturl);
                    startActivity(backIntent);
                }
                break;
        }
    }

    @Override
    public void showDiscountInfo(ResDiscountDataEntity data) {
        boolean hasData = false;
        // Cleared first so a call with incomplete data also drops the previous entity and cannot
        // open its old URL.
        discountData = null;
        if (data != null && data.actname != null && data.endtime != null)
            hasData = true;

        if (hasData) {
            discountData = data;
            // A valid discount enables the panel and hides the badge with INVISIBLE, which keeps
            // its layout space; an invalid one disables the panel and shows the badge.
            if (data.isDiscountValid()) {
                layout_discount_panel.setEnabled(true);
                iv_discount_valid.setVisibility(View.INVISIBLE);
            } else {
                layout_discount_panel.setEnabled(false);
                iv_discount_valid.setVisibility(View.VISIBLE);
            }

            //处理折扣率
            if (!TextUtils.isEmpty(data.discountrate)) {
                // Keeps at most one decimal and drops trailing zeros, e.g. "8.50" becomes "8.5"
                // and "9.0" becomes "9"; the result is written back into the entity, and a
                // non-numeric string makes new BigDecimal throw NumberFormatException.
                data.discountrate = new DecimalFormat("#.#").format(new BigDecimal(data.discountrate).doubleValue());
            }
            //折扣率
            if (tx_discount_rate != null){
                // A null rate shows "10", while an empty string skipped the formatting above and
                // is shown as empty.
                tx_discount_rate.setText(data.discountrate != null ? data.discountrate : "10");
            }
            tx_discount_name.setText(data.actname != null ? data.actname : "");
            tx_discount_time.setText(data.endtime != null ? data.endtime : "");
        }

        // The panel and the no-data view are set opposite each other, so exactly one of them is
        // visible after every call.
        layout_discount_panel.setVisibility(hasData ? View.VISIBLE : View.GONE);
        list_no_data.setVisibility(!hasData ? View.VISIBLE : View.GONE);
    }
}
