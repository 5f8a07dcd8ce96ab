/*
 * Shows a fixed-layout booking entry screen whose two buttons each open WebViewActivity on a fixed
 * web page. Other screens start it through the static to() helper, and initView sets the title
 * bar.
 */
package com.lanlatro.epark.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * @des 预约停车入口
 */

public class YYTCActivity extends BasisActivity {
    /**
     * Starts this screen from any Context, with no extras because the screen needs no input.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, YYTCActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_parking_yytc;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约停车", this, null);
    }

    /**
     * Butter Knife routes clicks on both views here. The switch picks the page by view id, and
     * both cases pass the same null and two true flags.
     */
    @OnClick({R.id.yytc_cwyy, R.id.yytc_yyjl})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.yytc_cwyy:
                WebViewActivity.to(this, "https://weixin.jslife.com.cn/jtc-front/dist/mapDetail.html?parkCode=p191115383", null, true, true);
                break;
            case R.id.yytc_yyjl:
                WebViewActivity.to(this, "https://weixin.jslife.com.cn/jtc-front/dist/booking.html", null, true, true);
                break;
            default:
                break;
        }
    }
}
