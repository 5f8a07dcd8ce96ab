/*
 * Shows a payment voucher for a monthly-pass application record, passed in as a MothlyBean extra.
 * initData reads the bean and initView fills the labels. These include a combined date and amount
 * line built from a string resource.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.monthly.util.ConvertUpMoney;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

/**
 * @describe描述:  包月申请记录详情
 */
public class MonthlyApplyRecordDetail extends BasisActivity {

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
    @BindView(R.id.date_money)
    TextView date_money;
    /**
     * Set from the "data" extra in initData and used without a check in initView, so to() must be
     * given a non-null bean.
     */
    private MothlyBean data;

    public static void to(Context context, MothlyBean data) {
        Intent intent = new Intent(context, MonthlyApplyRecordDetail.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parkmonthly_apply_record_details;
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
        initTitle();
        bycp.setText(data.getCarplate());
        if (data.getPloname() != null)
            ploname.setText(data.getPloname().concat("包月服务缴费凭证"));
        czxm.setText(data.realname);
        czlxfs.setText(data.phone);
        bylx.setText(data.getTypename());
        bysl.setText(data.cardnum + "个月");
        // The begin and end times go through the same DateDeserializer formatter used on the
        // confirmation screen.
        bykssj.setText(DateDeserializer.formatToStr(data.getCardbegintime()));
        byyxqz.setText(DateDeserializer.formatToStr(data.getCardendtime()));
        try {
            // The date_money resource is a format string that takes three values in order: the
            // start date from formatToZh, the amount as formatted by MathsUtil, and the same
            // amount converted by ConvertUpMoney.
            date_money.setText(String.format(getResources().getString(R.string.date_money),
                    DateDeserializer.formatToZh(data.getCardbegintime()),
                    MathsUtil.formatMoneyData(data.getShouldpay()),
                    ConvertUpMoney.toChinese(data.getShouldpay())
            ));
        } catch (Resources.NotFoundException e) {
            // If the resource is missing, the stack trace is printed and this line keeps its
            // layout text; the other labels have already been filled by then.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.card_apply_ok)
    public void onViewClicked() {
    }

    /*
     * 初始化toolbar控件
     * */
    private void initTitle() {
        AppUiUtil.initTitleLayout("缴费凭证\n\n", this, null);
    }
}
