/*
 * Shows the confirmation sheet for a monthly-pass application and starts payment once the user
 * accepts the service agreement. The MothlyApplyDetail arrives as a serializable extra from to(),
 * is read in initData and fills the text fields in initView. The pay button follows the agreement
 * checkbox. Tapping the agreement text asks HtmlPresenter for the agreement page.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.entity.MothlyApplyDetail;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

/**
 * @describe描述: 包月确认单
 */
public class MonthlyApplyDetail extends BasisActivity {
    @BindView(R.id.bycp)
    TextView bycp;
    @BindView(R.id.ploname)
    TextView ploname;
    @BindView(R.id.cws)
    TextView cws;
    @BindView(R.id.czxm)
    TextView czxm;
    @BindView(R.id.czlxfs)
    TextView czlxfs;
    @BindView(R.id.bylx)
    TextView bylx;
    @BindView(R.id.bysl)
    TextView bysl;
    @BindView(R.id.bykssj)
    TextView bykssj;
    @BindView(R.id.byyxqz)
    TextView byyxqz;
    @BindView(R.id.fkje)
    TextView fkje;
    @BindView(R.id.card_apply_ok)
    Button cardApplyOk;
    @BindView(R.id.checkbox_protocol)
    CheckBox checkBox;
    @BindView(R.id.text_protocol)
    TextView text_protocol;//协议

    HtmlPresenter htmlPresenter;
    /**
     * Read from the "data" extra; initView dereferences it without a check, so the screen must be
     * opened through to() with a non-null detail.
     */
    private MothlyApplyDetail data;

    public static void to(Context context, MothlyApplyDetail data) {
        Intent intent = new Intent(context, MonthlyApplyDetail.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parkmonthly_apply_details;
    }

    @Override
    public void initPresenter() {
        // This activity is passed as both the context and the view; the third argument is null.
        htmlPresenter = new HtmlPresenter(this, this, null);
    }

    @Override
    protected void initData() {
        data = (MothlyApplyDetail) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initTitle();
        cardApplyOk.setEnabled(false);//默认去支付按钮不能点击
        bycp.setText(data.getCarplate());
        // When ploname is null, the title text keeps its layout default.
        if (data.ploname != null)
            ploname.setText(data.ploname.concat("包月服务确认单"));
        czxm.setText(data.getRealname());
        czlxfs.setText(data.getPhone());
        bylx.setText(data.getTypename());
        // cardnum gets a months suffix; for example, 3 becomes "3个月".
        bysl.setText(data.getCardnum() + "个月");
        bykssj.setText(DateDeserializer.formatToStr(data.getBeginDate()));
        byyxqz.setText(DateDeserializer.formatToStr(data.getEndDate()));
        // The amount is formatted by MathsUtil before the yuan suffix is appended.
        fkje.setText(MathsUtil.formatMoneyData(data.getAllPrice()).concat("元"));
    }

    @OnClick({R.id.card_apply_ok, R.id.text_protocol, R.id.checkbox_protocol})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.card_apply_ok:
                intent = new Intent(this, PaySubActivity.class);
                // These extras tell PaySubActivity how to handle the payment; the flag and "isRoad"
                // are read there, so their values must match what that screen expects.
                intent.putExtra("INTENT_FROM_FLAG", PaySubActivity.INTENT_FROM_FLAG_MonthlyPark);
                // The detail's orderid identifies the order to pay.
                intent.putExtra("nj_order_id", data.orderid);
                intent.putExtra("carnum", data.getCarplate());
                intent.putExtra("isRoad", "1");
                startActivity(intent);
                break;
            case R.id.checkbox_protocol:
                // The click fires after the checkbox toggles, so isChecked gives the new state and
                // the button follows it: checked enables payment and unchecked disables it.
                if (checkBox.isChecked()) {
                    cardApplyOk.setEnabled(true);
                } else {
                    cardApplyOk.setEnabled(false);
                }
                break;
            case R.id.text_protocol:
                //包月服务协议
                htmlPresenter.reqHtmlAddress("agreement",data.getRealname());
                break;
        }
    }

    /*
     * 初始化toolbar控件
     * */
    private void initTitle() {
        AppUiUtil.initTitleLayout("包月办理", this,null);
    }
}
