/*
 * Shows the operating enterprise's name and service hotline on a static page; it needs no
 * presenter or data loading, so initPresenter and initData are left empty.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.AboutConfigure;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 公司信息：运营企业名称和服务热线
 */
public class EnterpriseInfoActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("公司信息", this, true, null);
        AboutConfigure about = Configurator.getConfigure().getAbout();
        // The name falls back to the app_name string when the about configuration is missing or
        // its name is empty.
        String name = about != null ? about.getEnterpriseName() : null;
        ((TextView) findViewById(R.id.tx_enterprise_info_name)).setText(TextUtils.isEmpty(name) ? getString(R.string.app_name) : name);
        BaseInfoModel baseInfo = HomePresenter.getBaseInfo();
        // A missing base info or servicetel leaves the phone line blank; an empty servicetel is
        // shown as it is.
        String phone = baseInfo != null ? baseInfo.servicetel : null;
        ((TextView) findViewById(R.id.tx_enterprise_info_phone)).setText(phone != null ? phone : "");
    }
}
