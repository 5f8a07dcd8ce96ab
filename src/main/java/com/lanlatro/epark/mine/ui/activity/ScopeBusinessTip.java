/*
 * Shows a business-scope page where tapping the phone number, or the row holding it, opens the
 * dialer prefilled with that number.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 业务范围说明，点击号码进入拨号界面
 */
public class ScopeBusinessTip extends BasisActivity {
    @BindView(R.id.tx_scope_phone)
    TextView txScopePhone;



    @Override
    public int getLayoutId() {
        return R.layout.activity_scope_business_tip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("业务范围" ,this,  null);

    }


    /**
     * Both ids route to one handler, so a tap on the row or on the number itself behaves the same.
     */
    @OnClick({R.id.ll_scope_phone,R.id.tx_scope_phone})
    public  void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_scope_phone:
            case R.id.tx_scope_phone:
            {
                // ACTION_DIAL only fills the number into the dialer, and the user still places the
                // call. The number is read from the text view at tap time, so it follows whatever
                // text the view currently shows.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + txScopePhone.getText().toString()));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
            break;
        }
    }

}
