/*
 * Collects the invoice title, tax id and email for an electronic parking-fee invoice, and sends an
 * invoice apply request through the presenter. initData reads the entries passed in the intent and
 * any cached earlier input. initView then sums the selected entries that are not month groups,
 * fills the form from the cache and selects the person option. Each text change or radio change
 * runs invalidDatas, which turns on the submit button only when the fields pass its checks.
 * Submitting opens a confirm dialog. Confirming builds a ResInvoiceApply from the entries and the
 * form, caches the typed values and passes the request to the presenter.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cache.ecar.com.ecarcache.ACache;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.entity.ResInvoiceSave;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceInputModel;
import com.lanlatro.epark.mine.presenter.ElectronicInvoiceInputPresenter;
import com.lanlatro.epark.mine.ui.view.InvoiceSecConfirmDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写电子发票发票信息
 *
 */
public class ElectronicInvoiceInputActivity extends BasisActivity<ElectronicInvoiceInputPresenter>
                            implements View.OnClickListener,
                            ElectronicInvoiceInputContract.IViewSub, RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.rg_invoice_input)
    RadioGroup radioGroup;
    @BindView(R.id.et_invoice_company)
    EditText etInvoiceCompany;
    @BindView(R.id.et_invoice_content)
    EditText etInvoiceContent;
    @BindView(R.id.et_invoice_price)
    EditText etInvoicePrice;
    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;
    @BindView(R.id.btn_invoice_input)
    Button btnInput;
    @BindView(R.id.et_invoice_code)
    EditText etInvoiceCode;
    @BindView(R.id.ll_invoice_code)
    View llInvoiceCode;
    @BindView(R.id.tx_invoice_title_tips)
    TextView txTitleTips;

    /**
     * Two values of rbState, compared in validation, in the dialog data and in the request to
     * decide whether the tax id counts.
     */
    private int RB_PERSON_STATE_FLAG = 1; //个人
    private int RB_COMPANY_STATE_FLAG = 2; //单位
    /**
     * Starts as company, so the validation run by the prefill text changes in initTx still
     * requires a tax id until the radio selection updates this field.
     */
    private int rbState = RB_COMPANY_STATE_FLAG;

    /**
     * Cache key under which a ResInvoiceSave is written in reqApplyInvoice and read back in
     * initData, so the next visit starts with the last typed values.
     */
    public static final String CACKE_USER_INVOICE_INFO = "CACKE_USER_INVOICE_INFO";

    private InvoiceSecConfirmDialog secDialog;

    /**
     * Sum set once in initTx; the dialog and the request both reuse it as the amount.
     */
    private BigDecimal totalPrice;

    private ResBaseList<ResElectronicInvoiceEntity> resBaseList;
    private ResInvoiceSave resInvoiceSave;

    /**
     * Taken from the month-group entries in initTx, where the last such entry wins; it stays null
     * when there are none and is sent that way.
     */
    private String cantonId;
    private String cantonName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_input;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicInvoiceInputPresenter(this, this,
                new ElectronicInvoiceInputModel());
    }

    @Override
    protected void initData() {
        // The extra may be absent, leaving resBaseList null; every loop over it checks for null
        // first.
        resBaseList = (ResBaseList<ResElectronicInvoiceEntity>)getIntent().getSerializableExtra("data");
        Object asObject = AppFunctionUtil.getAsObject(ACache.get(this),
                CACKE_USER_INVOICE_INFO);
        // Null until a request has been made once, in which case the form starts empty.
        if(asObject != null) {
            resInvoiceSave = (ResInvoiceSave) asObject;
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("填写信息 ", this, this);
        initTx();
    }

    private void initTx(){
        // For example, selected entries paying 12.50 and 3.00 give 15.50, shown as 15.50元.
        totalPrice = new BigDecimal("0.00");
        if(resBaseList != null && resBaseList.data != null){
            for(ResElectronicInvoiceEntity entity : resBaseList.data){
                // Month-group entries are headers and are never summed; they only supply the
                // canton sent with the request.
                if(entity.isSelect() && !entity.isMonthGroup()){
                    totalPrice = totalPrice.add(new BigDecimal(entity.actualpay));

                }else if(entity.isMonthGroup()){ //获取月租的canton
                    cantonId = entity.cantonid;
                    cantonName = entity.cantonname;
                }
            }
        }
        etInvoiceContent.setText("停车费");
        etInvoicePrice.setText(totalPrice.toString()+"元");

        // The watchers are attached before the prefill below, so each setText call already runs
        // invalidDatas.
        etInvoiceCompany.addTextChangedListener(textWatcher);
        etInvoiceEmail.addTextChangedListener(textWatcher);
        etInvoiceCode.addTextChangedListener(textWatcher);
        btnInput.setEnabled(false);

        // The cursor is moved to the end of the prefilled title, and the button is enabled because
        // cached values were accepted when they were saved.
        if(resInvoiceSave != null){
            etInvoiceCode.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyCode));
            etInvoiceEmail.setText(MajorEx.getNotEmptyStr(resInvoiceSave.userEmail));
            etInvoiceCompany.setText(MajorEx.getNotEmptyStr(resInvoiceSave.companyName));
            etInvoiceCompany.setSelection(MajorEx.getNotEmptyStr(resInvoiceSave.companyName).length());
            btnInput.setEnabled(true);
        }

        // The listener is registered before check, so a selection change made here goes through
        // checkGroup, which sets rbState and the header text.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.rb_person);
    }

    private TextWatcher textWatcher = new SimpleTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            invalidDatas();
        }
    };

    /**
     * Enables submit only if the title is not blank, the email has a sane shape and is longer than
     * 8 characters, and isHeadTitleValid passes; otherwise it disables it.
     */
    private void invalidDatas(){
        int inviLen = etInvoiceCompany.getText().toString().trim().length();
        String emailStr = etInvoiceEmail.getText().toString().trim();

        int indexA = emailStr.indexOf("@");
        int indexLastPot = emailStr.lastIndexOf(".");
        int lenEmail = emailStr.length();
        boolean emailHasPot = false;
        if(indexA != -1 && indexLastPot != -1 && indexLastPot-1 > indexA && indexLastPot < lenEmail-1){
            emailHasPot = true;
        }

        if(inviLen <= 0 || !emailHasPot || lenEmail<=8 || !isHeadTitleValid()){
            btnInput.setEnabled(false);
        }else{
            btnInput.setEnabled(true);
        }
    }

    /**
     * Only the company option needs a non-blank tax id; the person option always passes.
     */
    private boolean isHeadTitleValid(){
        boolean ret = true;
        if(rbState == RB_COMPANY_STATE_FLAG){
            int len = etInvoiceCode.getText().toString().trim().length();
            if(len < 1){
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Logs the submit event and asks for confirmation rather than sending at once.
     */
    @OnClick({R.id.btn_invoice_input})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_input:
                UMAnalyzer.onEvent(mContext, "invoice_inputinfo_submit");
                showSecDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog and its two callbacks are built only on the first call; later calls reuse it. The
     * data shown is refreshed on each call from the untrimmed field text.
     */
    private void showSecDialog(){
        if(secDialog == null){
            secDialog = new InvoiceSecConfirmDialog(mContext);
            secDialog.show();
            secDialog.setBtnCallBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//确定
                    UMAnalyzer.onEvent(mContext, "invoice_submit_confirm");
                    // Sends the request first and then hides the dialog; hide keeps the instance
                    // so it can be shown again.
                    reqApplyInvoice();
                    secDialog.hide();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {//取消
                    UMAnalyzer.onEvent(mContext, "invoice_submit_cancel");
                    secDialog.hide();
                }
            });
        }else {
            secDialog.show();
        }

        String inviComName= etInvoiceCompany.getText().toString();
        String emailStr = etInvoiceEmail.getText().toString();
        String inviCode = etInvoiceCode.getText().toString();//纳税人识别号
        // For a person invoice the tax id is shown as empty even if the hidden field still holds
        // text.
        if(rbState == RB_PERSON_STATE_FLAG){
            inviCode = "";
        }

        secDialog.setSecData(inviComName, emailStr, totalPrice.toString(), inviCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a dialog that is still showing, then drops the reference so it is not reused after
        // the activity ends.
        if(secDialog != null && secDialog.isShowing()){
            secDialog.hide();
        }
        secDialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Builds the apply request from the total, the month-group canton and the selected orders,
     * caches the form, and sends the request through the presenter.
     */
    private void reqApplyInvoice(){
        ResInvoiceApply resInvoiceApply = new ResInvoiceApply();
        resInvoiceApply.setAmount(totalPrice.toString());
        resInvoiceApply.setCantonid(cantonId);
        resInvoiceApply.setCantonname(cantonName);
        resInvoiceApply.setContent(etInvoiceContent.getText().toString().trim());

        //==========拼接月租小区id和订单id==========
        String monorders = "";
        String payorders = "";
        List<ResInvoiceApply.PloOrders> ploOrdersList = new ArrayList<>();
        if(resBaseList != null && resBaseList.data != null){
            for(ResElectronicInvoiceEntity entity : resBaseList.data){
                // Uses the same filter as the total in initTx, so the orders listed match the
                // amount sent.
                if(!entity.isSelect() || entity.isMonthGroup()) continue;
                String payId = entity.payid;
                // Pay ids are joined with a trailing comma: month users A1 and A2 give "A1,A2,",
                // and the other orders go into payorders the same way.
                if(entity.isMonthUser()){
                    monorders = monorders.concat(payId).concat(",");
                }else{
                    payorders = payorders.concat(payId).concat(",");
                }

                // A PloOrders pair is added only when both the pay id and cid are present, so this
                // list can be shorter than the comma lists.
                if(!TextUtils.isEmpty(payId) && !TextUtils.isEmpty(entity.cid)){
                    ResInvoiceApply.PloOrders ploOrders = new ResInvoiceApply.PloOrders(payId, entity.cid);
                    ploOrdersList.add(ploOrders);
                }

            }
        }

        //拼接停车订单ploOrders
        String ploOrders = "";
        // With no pairs the field is sent as an empty string, not as an empty JSON array.
        if(!ploOrdersList.isEmpty()){
            ploOrders = (JSON.toJSONString(ploOrdersList));
        }

        resInvoiceApply.setPloOrders(ploOrders);
        resInvoiceApply.setMonorders(monorders);
        resInvoiceApply.setPayorders(payorders);
        //=======================================


        int invoiceTypeId = radioGroup.getCheckedRadioButtonId() ==
                R.id.rb_company ? 1 : 0;
        resInvoiceApply.setInvoicetype(invoiceTypeId);

        String emailStr = etInvoiceEmail.getText().toString().trim();
        resInvoiceApply.setEmail(emailStr);

        String comName = etInvoiceCompany.getText().toString().trim();
        resInvoiceApply.setTitle(comName);
        //本地存储email & 公司名称
        String invoiceCompanyCode = etInvoiceCode.getText().toString().trim();
        // The cache is written before the tax id is cleared, so a company code typed earlier is
        // kept even when the person option is submitted.
        ResInvoiceSave resInvoiceSave = new ResInvoiceSave();
        resInvoiceSave.companyName = comName;
        resInvoiceSave.userEmail = emailStr;
        resInvoiceSave.companyCode = invoiceCompanyCode;
        ACache.get(this).put(CACKE_USER_INVOICE_INFO, resInvoiceSave);

        //纳税人识别号 只有公司信息此字段才有值
        if(rbState == RB_PERSON_STATE_FLAG){
            invoiceCompanyCode = "";
        }
        resInvoiceApply.setCompanyCode(invoiceCompanyCode);

        // The presenter handles the request; its result is not handled in this method.
        mPresenter.reqApplyInvoice(resInvoiceApply);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkGroup(checkedId);
    }

    /**
     * Ids other than the two buttons leave rbState unchanged. Validation is re-run because
     * switching to company adds the tax id requirement.
     */
    private void checkGroup(int checkedId){
        switch (checkedId){
            case R.id.rb_person:{
                rbState = RB_PERSON_STATE_FLAG;
            }
            break;

            case R.id.rb_company:{
                rbState = RB_COMPANY_STATE_FLAG;
            }
            break;
        }
        invalidDatas();
        setHeadView();
    }

    /**
     * The tax id row is shown only for company, and the title label changes to match.
     */
    private void setHeadView(){
        if(rbState == RB_PERSON_STATE_FLAG){
            llInvoiceCode.setVisibility(View.GONE);
            txTitleTips.setText("个人姓名");
        }else if(rbState == RB_COMPANY_STATE_FLAG){
            llInvoiceCode.setVisibility(View.VISIBLE);
            txTitleTips.setText("公司名称");
        }
    }

}
