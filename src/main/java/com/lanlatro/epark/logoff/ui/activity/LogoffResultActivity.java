/*
 * Final screen shown after a successful logoff, titled with a fixed text; its confirm button
 * closes it. The to() helper stores the message under the "message" extra.
 */
package com.lanlatro.epark.logoff.ui.activity;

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
 * Function: 注销结果
 */
public class LogoffResultActivity extends BasisActivity {
    @BindView(R.id.logoff_tips)
    TextView mTips;

    /**
     * Starts a new instance with the server's message attached under the "message" key.
     */
    public static void to(Context context, String msg) {
        Intent i = new Intent(context, LogoffResultActivity.class);
        i.putExtra("message", msg);
        context.startActivity(i);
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

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("提交成功",this,null);
    }

    /**
     * Only logoff_ok is bound, and it just finishes this screen.
     */
    @OnClick({R.id.logoff_ok})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.logoff_ok:
                finish();
                break;
        }
    }
}
