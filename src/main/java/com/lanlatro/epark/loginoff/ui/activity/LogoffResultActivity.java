/*
 * Shows the result of a cancellation. When no manual review was needed it shows a plain success
 * text; otherwise it shows the passed message in the tips view. Its only inputs are the two extras
 * written by to(), and the OK button just closes it.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 注销结果
 */
public class LogoffResultActivity extends BasisActivity {

    //提示信息
    @BindView(R.id.logoff_tips)
    TextView mTips;

    @BindView(R.id.result)
    TextView result;

    private String  message;
    /**
     * Receives the isApprove flag that LogoffApplyActivity passes on success.
     */
    private boolean needcheck;

    /**
     * @param context
     * @param message   提示信息
     * @param needcheck 是否需要人工审核
     */
    public static void to(Context context, String message, boolean needcheck) {
        Intent intent = new Intent(context, LogoffResultActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("needcheck",  needcheck);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        message = getIntent().getStringExtra("message");
        // A missing needcheck extra reads as false, which shows the plain success text and hides
        // the tips.
        needcheck = getIntent().getBooleanExtra("needcheck",false);

        if(!needcheck){
            result.setText("注销成功");
            mTips.setVisibility(View.GONE);
        }else{
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(message);
        }

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销账号", this, null);
    }


    @OnClick(R.id.logoff_ok)
    public void onClick(View view) {
        // Only the OK button is bound here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.logoff_ok:
                finish();
                break;
        }
    }
}
