/*
 * Shows one parking-lot monthly card that was passed in as a MothlyBean extra: lot, plate, type,
 * validity dates, monthly price and remark. The renew button is visible only when isReFee equals
 * "1". It opens MothlyApplyActivity in renewal mode, with a PloNameInfo built from this card.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.monthly.entity.PloNameInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

/**
 * 停车场包月卡详情：车场、车牌、卡类型、有效期；可续费的卡（isReFee为"1"）可去续费
 */
public class ParkMothlyDetailActivity extends BasisActivity implements View.OnClickListener {

    private MothlyBean data;

    /**
     * The card travels under the "data" key, which initData reads back.
     */
    public static void to(Context context, MothlyBean data) {
        Intent intent = new Intent(context, ParkMothlyDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_mothly_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        data = (MothlyBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("包月详情", this, true, null);
        // The screen finishes before the renew listener is set, so onClick can rely on data not
        // being null.
        if (data == null) {
            showMsg("数据错误");
            finish();
            return;
        }
        setText(R.id.tx_park_mothly_ploname, data.getPloname());
        setText(R.id.tx_park_mothly_carplate, data.getCarplate());
        setText(R.id.tx_park_mothly_type, data.getTypename());
        setText(R.id.tx_park_mothly_begin, DateDeserializer.formatToStr(data.getCardbegintime()));
        setText(R.id.tx_park_mothly_end, DateDeserializer.formatToStr(data.getCardendtime()));
        // The unit price is formatted by MathsUtil and followed by a per-month suffix.
        setText(R.id.tx_park_mothly_price, MathsUtil.formatMoneyData(data.getUnitPrice()) + "元/月");
        setText(R.id.tx_park_mothly_remark, data.getRemark());
        View renew = findViewById(R.id.btn_park_mothly_renew);
        // Writing "1".equals(...) also handles a null isReFee, which hides the button.
        renew.setVisibility("1".equals(data.isReFee) ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden, but a view set to GONE receives no
        // clicks.
        renew.setOnClickListener(this);
    }

    /**
     * A null value is shown as an empty string.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text != null ? text : "");
    }

    @Override
    public void onClick(View v) {
        // 续费：同一车场、同一车牌再申请
        PloNameInfo ploNameInfo = new PloNameInfo();
        ploNameInfo.name = data.getPloname();
        // The two fields differ only in case; parkComid wins when set, and otherwise parkcomid is
        // used.
        ploNameInfo.parkComid = data.parkComid != null ? data.parkComid : data.parkcomid;
        MothlyApplyActivity.to(this, ploNameInfo, data);
    }
}
