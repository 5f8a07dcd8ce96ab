/*
 * A confirmation dialog for an invoice request that shows the company, email, amount and an
 * optional company code, with a submit button and a close button. The view fields are looked up in
 * onStart, which runs when the dialog is shown. So setSecData and setBtnCallBack only work after
 * show(); called earlier, they hit null fields. Callers supply the click behaviour, and the close
 * button falls back to hiding the dialog.
 */
package com.lanlatro.epark.mine.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

public class InvoiceSecConfirmDialog extends Dialog {

	private TextView txSecCompony;
	private View llCompanyCode;
	private TextView txCompanyCode;
	private TextView txSecEmail;
	private TextView txSecMoney;
	private Button btnSub;
	private Button btnClose;
	private View rootViewSec;

	public InvoiceSecConfirmDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_invoice_apply_sec_confirm);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// initView runs on every start, so the fields are looked up again each time the dialog
		// becomes visible, not once at creation.
		initView();
	}

	private void initView() {
		rootViewSec = findViewById(R.id.root_sec_confirm_layout);
		AppUiUtil.setViewsWith(rootViewSec.getContext(), 0.78, rootViewSec);
		txSecCompony = (TextView) findViewById(R.id.tx_invoice_sec_company);
		llCompanyCode = findViewById(R.id.ll_company_code);
		txCompanyCode = (TextView) findViewById(R.id.tx_company_code);
		txSecEmail = (TextView) findViewById(R.id.tx_invoice_sec_email);
		txSecMoney = (TextView) findViewById(R.id.tx_invoice_sec_money);
		btnSub = (Button) findViewById(R.id.btn_sec_sub);
		btnClose = (Button) findViewById(R.id.btn_sec_cal);
	}

	/**
	 * Each call makes the dialog cancellable by the back key and by a touch outside, whatever was
	 * set before.
	 */
	public void setSecData(String company,
						   String email,
						   String money,
						   String companyCode) {
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		txSecCompony.setText(company);
		txSecEmail.setText(email);
		// The raw amount string is formatted by MathsUtil.formatMoneyData, then the yuan sign is
		// appended.
		txSecMoney.setText(MathsUtil.formatMoneyData(money) + "元");
		// A null or empty code hides the whole code row rather than showing a blank value; a
		// non-empty code fills the text and makes the row visible again.
		if (TextUtils.isEmpty(companyCode)) {
			llCompanyCode.setVisibility(View.GONE);
		} else {
			txCompanyCode.setText(companyCode);
			llCompanyCode.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * A null submit listener leaves the submit button's current listener in place. A null close
	 * listener installs one that calls hide(), which hides the window without dismissing the
	 * dialog.
	 */
	public void setBtnCallBack(View.OnClickListener subCallBack,
														 View.OnClickListener calCallBack) {
		if (subCallBack != null) {
			btnSub.setOnClickListener(subCallBack);
		}
		if (calCallBack != null) {
			btnClose.setOnClickListener(calCallBack);
		}else{
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hide();
				}
			});
		}
	}

}
