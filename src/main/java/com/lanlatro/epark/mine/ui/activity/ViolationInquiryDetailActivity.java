/*
 * Shows the details of one record passed in as a Serializable extra: type 2 is a violation, type 1
 * is overtime parking and type 0 is an arrear. initData must run before initView, because initView
 * reads the record to pick the title and the section to show. initView hides all three sections,
 * then fills in and shows the one for the record's type, so any other type leaves all three
 * hidden. Tapping the photo label in the violation or overtime section asks the presenter for the
 * evidence photo by record id.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.mine.interfaces.ViolationInquiryContract;
import com.lanlatro.epark.mine.presenter.ViolationInquiryPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

public class ViolationInquiryDetailActivity extends BasisActivity<ViolationInquiryPresenter> implements View.OnClickListener,ViolationInquiryContract.IViewSub {
    /**
     * Overtime-parking section (type 1) and its fields.
     */
    @BindView(R.id.sc_time_out_query)
    View ll_time_out;
    @BindView(R.id.time_out_record_details_path_name)
    TextView txPlaceTimeOut;
    @BindView(R.id.time_out_record_details_berth)
    TextView txBerthTimeOut;
    @BindView(R.id.time_out_record_details_create_time)
    TextView txInTimeTimeOut;
    @BindView(R.id.time_out_record_details_get_time)
    TextView txGetTimeTimeOut;
    @BindView(R.id.time_out_record_details_car_plate)
    TextView txCarNumTimeOut;
    @BindView(R.id.time_out_record_details_car_type)
    TextView txCarTypeTimeOut;
    @BindView(R.id.time_out_tx_record_details_car_photo)
    TextView txCarPhotoTimeOut;

    /**
     * Violation section (type 2) and its fields.
     */
    @BindView(R.id.sc_ill_query)
    View ll_ill_query;
    @BindView(R.id.record_details_path_name)
    TextView txPlace;
    @BindView(R.id.record_details_get_time)
    TextView txGetTime;
    @BindView(R.id.record_details_car_plate)
    TextView txCarNum;
    @BindView(R.id.record_details_car_type)
    TextView txCarType;
    @BindView(R.id.tx_record_details_car_color)
    TextView txCarColor;
    @BindView(R.id.tx_record_details_car_photo)
    TextView txCarPhoto;

    /**
     * Arrear section (type 0) and its fields.
     */
    @BindView(R.id.sc_arrear_query)
    View ll_arrear;

    @BindView(R.id.arrear_record_details_path_name)
    TextView txPlaceArrear;
    @BindView(R.id.arrear_record_details_id)
    TextView txPlaceArrearId;
    @BindView(R.id.arrear_record_details_car_plate)
    TextView txCarNumArrear;
    @BindView(R.id.arrear_record_details_in_time)
    TextView txInTimeArrear;
    @BindView(R.id.arrear_record_details_out_time)
    TextView txOutTimeArrear;
    @BindView(R.id.arrear_record_details_duration)
    TextView txDurationArrear;
    @BindView(R.id.arrear_tx_record_details_pay)
    TextView txPay;

    /**
     * The record read in initData from the extra "ResViolationInquiryEntity", used by initView and
     * onClick.
     */
    private ResViolationInquiryEntity violationInquiryEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_inquiry_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ViolationInquiryPresenter(this,this,null);
    }

    @Override
    public void initData() {
        violationInquiryEntity = (ResViolationInquiryEntity) getIntent().getSerializableExtra("ResViolationInquiryEntity");

    }

    @Override
    public void initView() {
        String title = "";
        // Any non-zero type uses the record's own type name followed by "详情" (details), while type
        // 0 uses the arrears-details string resource.
        if(violationInquiryEntity.getType()!=0){
            title = violationInquiryEntity.getTypename()+"详情";
        }else{
            title = getString(R.string.payment_arrears_details);
        }
        AppUiUtil.initTitleLayout(title,this,true,this);
        // All three sections are hidden first, so at most one is shown below.
        ll_time_out.setVisibility(View.GONE);
        ll_ill_query.setVisibility(View.GONE);
        ll_arrear.setVisibility(View.GONE);
        if (violationInquiryEntity.getType() == 2){
            //违章
            ll_ill_query.setVisibility(View.VISIBLE);
            // Null or empty values are shown as an empty string.
            txPlace.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            // The create time is formatted with no zero check, unlike the park-in time below.
            txGetTime.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getCreatetime()));
            txCarNum.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            txCarType.setText(!TextUtils.isEmpty(violationInquiryEntity.getCartypename()) ? violationInquiryEntity.getCartypename() : "");
            txCarColor.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarplatecolorname()) ? violationInquiryEntity.getCarplatecolorname() : "");
            // Only the section that is shown gets a photo click listener.
            txCarPhoto.setOnClickListener(this);
        }else if (violationInquiryEntity.getType() == 1){
            //超时停车
            ll_time_out.setVisibility(View.VISIBLE);
            txPlaceTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            txBerthTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getBerthcode()) ? violationInquiryEntity.getBerthcode() : "");

            // A park-in time of 0 is shown as blank, and so is an empty result from the formatter.
            if(violationInquiryEntity.getParkintime() == 0){
                txInTimeTimeOut.setText("");
            }else{
                String time = DateDeserializer.longDateToStr3(violationInquiryEntity.getParkintime());
                if(!TextUtils.isEmpty(time)){
                    txInTimeTimeOut.setText(time);
                }else{
                    txInTimeTimeOut.setText("");
                }
            }

            txGetTimeTimeOut.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getCreatetime()));
            txCarNumTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            txCarTypeTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getCartypename()) ? violationInquiryEntity.getCartypename() : "");
            txCarPhotoTimeOut.setOnClickListener(this);
        }else if (violationInquiryEntity.getType() == 0){
            //欠费
            ll_arrear.setVisibility(View.VISIBLE);
            txPlaceArrear.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            txPlaceArrearId.setText(!TextUtils.isEmpty(violationInquiryEntity.getArrearid()) ? violationInquiryEntity.getArrearid() : "");
            txCarNumArrear.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            txInTimeArrear.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getIntime()));
            txOutTimeArrear.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getOuttime()));
            // The duration is shown as the record gives it, with no formatting.
            txDurationArrear.setText(violationInquiryEntity.getDuration());
            // The amount due is turned into a string by concatenation, formatted by
            // MathsUtil.formatMoneyData and placed into the rmb_zh string resource.
            txPay.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(violationInquiryEntity.getShouldpay() + "")));

        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // The back button id is also handled here and closes the screen.
                finish();
                break;
            // Both photo labels share one handler, because each asks for the same record's photo.
            case R.id.time_out_tx_record_details_car_photo:
            case R.id.tx_record_details_car_photo:
                if(violationInquiryEntity!=null) {

                    // Requests the photo titled "取证照片" (evidence photo) for this record's id.
                    mPresenter.getUploadPic("取证照片",violationInquiryEntity.getId());

                }
                break;


        }
    }

}
