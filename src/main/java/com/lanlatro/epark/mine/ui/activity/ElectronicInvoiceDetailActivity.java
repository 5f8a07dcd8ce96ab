/*
 * Shows the details of one electronic invoice and lets the user open its PDF. The invoice id comes
 * in as the "invoiceid" intent extra in initData. initView asks the presenter for the detail, and
 * the result comes back through setSuccData, the view-contract callback, which fills the views and
 * keeps the entity. Tapping the PDF text first goes through the permissions dispatcher for storage
 * read and write. Once both are granted, downPdf uses the stored entity's URL to fetch the file.
 * It opens the file at once if an existing file is returned, and otherwise only when a path
 * arrives through getPdfInfo on the RX_PDF_DOWNED bus tag.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.mine.presenter.ElectronicInvoiceDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.down.DownPdfManager;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 发票详情
 */

@RuntimePermissions
public class ElectronicInvoiceDetailActivity extends BasisActivity<ElectronicInvoiceDetailPresenter>
        implements View.OnClickListener, ElectronicInvoiceDetailContract.IViewSub {
    /**
     * The view fields below are filled by ElectronicInvoiceDetailActivity_ViewBinding, which finds
     * each one by the id in its annotation, and are set back to null by its unbind.
     */
    @BindView(R.id.btn_invoice_detail_state)
    Button btnDetailState;
    //返回结果后根据发票状态, 更新的节点
    @BindView(R.id.rl_invoiced_view)
    RelativeLayout rlInvoicedView;
    @BindView(R.id.tx_invoice_detail_pdf)
    TextView txPdf;
    @BindView(R.id.tx_invoice_detail_email)
    TextView txDetailEmail;
    @BindView(R.id.tx_invoice_detail_time)
    TextView txDetailTime;
    @BindView(R.id.tx_invoice_detail_company)
    TextView txDetailCompany;
    @BindView(R.id.tx_invoice_detail_content)
    TextView txDetailContent;
    @BindView(R.id.tx_invoice_detail_price)
    TextView txDetailPrice;
    @BindView(R.id.tx_invoice_detail_apply_time)
    TextView txDetailApplyTime;
    @BindView(R.id.tx_invoice_input_tips)
    TextView invoice_input_tips;
    @BindView(R.id.ll_detail_company_code)
    View ll_detail_company_code;
    @BindView(R.id.tx_invoice_detail_code)
    TextView tx_invoice_detail_code;

    /**
     * Keys both the detail request and the DownPdfManager; downPdf does nothing while it is null
     * or empty.
     */
    private String invoiceid;

    /**
     * Last detail response; it is null until setSuccData runs, so a PDF tap before the response
     * arrives downloads nothing.
     */
    private ResInvoiceDetailEntity resInvoiceDetailEntity;
    /**
     * Bus tag under which getPdfInfo receives the downloaded file path as a String; being public
     * static, other classes can post with the same value.
     */
    public static final String RX_PDF_DOWNED = "RX_PDF_DOWNED";

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicInvoiceDetailPresenter(this, this, new ElectronicInvoiceDetailModel());
    }

    @Override
    protected void initData() {
        invoiceid = getIntent().getStringExtra("invoiceid");
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("发票详情 ", this, this);
        initPtr();

        // Sends the detail request; the views keep their layout defaults until setSuccData fills
        // them.
        mPresenter.reqMebInvoiceDetail(invoiceid);

        txPdf.setOnClickListener(this);
    }

    private void initPtr() {

    }

    @Override
    public void onClick(View v) {
        // initTitleLayout is given this activity as its listener, so the title's back button is
        // handled here along with the PDF text.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tx_invoice_detail_pdf:
                //查看pdf
                ElectronicInvoiceDetailActivityPermissionsDispatcher.getPermissionWithCheck(this);
                break;
        }
    }

    @Override
    public void setSuccData(ResInvoiceDetailEntity res) {
        // Stored even when data is null, so downPdf always sees the newest response, and with no
        // data it finds no URL.
        this.resInvoiceDetailEntity = res;
        if (res.data != null) {
            btnDetailState.setVisibility(View.VISIBLE);
            // The state button is enabled only for invoiced records and shows the state name from
            // the response as its text.
            btnDetailState.setEnabled(res.data.isInvoiced());
            btnDetailState.setText(res.data.invoicestatename);
            // The region with the issue time and PDF link appears only once the invoice is issued;
            // otherwise the whole region is hidden, so the PDF text cannot be tapped.
            if (res.data.isInvoiced()) {
                rlInvoicedView.setVisibility(View.VISIBLE);
                txDetailTime.setText(res.data.suretime);
                txPdf.setOnClickListener(this);
            } else {
                rlInvoicedView.setVisibility(View.GONE);
            }

            txDetailEmail.setText(res.data.email);
            txDetailCompany.setText(res.data.title);
            txDetailContent.setText(res.data.content);

            // The amount is formatted by MathsUtil and suffixed with the yuan character; if
            // formatMoneyData returns "12.50", the view shows "12.50元".
            txDetailPrice.setText(MathsUtil.formatMoneyData(res.data.amount).concat("元"));
            txDetailApplyTime.setText(res.data.applytime);
            // The taxpayer-number row is shown only when the number is non-empty; null or empty
            // hides the row.
            if (!TextUtils.isEmpty(res.data.taxpayernum)) {
                ll_detail_company_code.setVisibility(View.VISIBLE);
                tx_invoice_detail_code.setText(res.data.taxpayernum);
            } else {
                ll_detail_company_code.setVisibility(View.GONE);
            }
            // Month-card users get the month-card icon to the right of the tips text; setBounds is
            // required because setCompoundDrawables, unlike
            // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable with empty
            // bounds.
            if (res.isMonthUser()) {
                Drawable drawable = getResources().getDrawable(R.drawable.pub_monthcard);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                invoice_input_tips.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Clearing the drawable stops a later non-month response from keeping a stale
                // icon.
                invoice_input_tips.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    /**
     * 查看pdf之前, 先执行权限
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can call getPermission or a denial handler for
        // the request code it issued.
        ElectronicInvoiceDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void downPdf() {
        // All four checks must pass (an id, a response, its data and a non-empty URL); otherwise
        // the tap does nothing.
        if (!TextUtils.isEmpty(invoiceid) && (resInvoiceDetailEntity != null)
                && (resInvoiceDetailEntity.data != null)
                && !TextUtils.isEmpty(resInvoiceDetailEntity.data.url)) {
            String url = resInvoiceDetailEntity.data.url;

            DownPdfManager downPdfManager = new DownPdfManager(invoiceid, url);

            // The activity is passed twice, once as the context and once as the second argument.
            // If the returned file already exists it is opened here; otherwise opening depends on
            // getPdfInfo.
            final File file = downPdfManager.startDownFile(this, this);
            if (file != null && file.exists()) {
                openPdf(this, file);
            }
        }
    }

    @RxBusReact(clazz = String.class, tag = RX_PDF_DOWNED)
    public void getPdfInfo(String tm) {
        // Dismisses the loading indicator whatever the outcome. A non-empty path is opened; an
        // empty or null one is reported as a download failure.
        dismissLoading();
        if (!TextUtils.isEmpty(tm)) {
            openPdf(this, new File(tm));
        } else {
            showMsg("下载失败");
        }
    }

    /**
     * 打开pdf文件
     *
     * @context 上下文
     * @param file 文件路径
     *
     */
    public void openPdf(Context context, File file) {
        // A null or missing file is ignored, so a stale path never starts a viewer.
        if(file != null&&file.exists()){
            Intent intent = getPdfFileIntent(context,file);
            startActivity(intent);
        }
    }

    public Intent getPdfFileIntent(Context context, File file) {
        // A VIEW intent with type application/pdf is wrapped in a chooser so the user picks an
        // installed PDF viewer.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        //API24之后得到uri包装类表示的也是一个文件。不是一个真实路径。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = context.getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/pdf");
        return Intent.createChooser(intent,"Open File");
    }


    /**
     * 注解 执行权限
     */
    @NeedsPermission(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE})
    void getPermission() {
        // Runs only when both storage permissions are held, either directly from the click check
        // or after a granted request.
        TagUtil.showLogDebug("permi---getPermission");
        downPdf();
    }

    @OnShowRationale(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // The rationale step shows nothing to the user and goes straight on to the system request.
        request.proceed();
    }

    @OnPermissionDenied(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForCallPhone() {
        // Both denial handlers only log, so the PDF is not downloaded.
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

}
