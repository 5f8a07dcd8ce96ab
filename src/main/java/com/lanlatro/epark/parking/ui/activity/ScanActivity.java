/*
 * Hosts the scanning screen. initView sets up the title bar, shows a help entry unless the
 * intent's SCAN_FROM_TYPE is 3, and places the scan fragment into fl_scan. The fragment is first
 * looked up by the tag scan_fragment and is created as a ScanFragmentSub only when none exists.
 * Either way it is added or shown in the transaction that showFragment begins and commits. Tapping
 * help asks HtmlPresenter for the page named scanpayinstruction, and back finishes the activity.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragment;
import com.lanlatro.epark.trinity.home.ui.fragment.ScanFragmentSub;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppUiUtil;

public class ScanActivity extends BasisActivity implements View.OnClickListener {

    //UI============================================

    @BindView(R.id.fl_scan)
    FrameLayout flScan;
    @BindView(R.id.head_right_text)
    TextView txTitleRight;

    //Function===========================================
    private ScanFragment scanFragment;
    private HtmlPresenter htmlPresenter;
    private FragmentManager fm;
    /**
     * Transaction shared by showFragment and isScanFragment; it is usable only between
     * beginTransaction and commit in showFragment, so isScanFragment must run inside that window.
     */
    private FragmentTransaction ft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {
        htmlPresenter = new HtmlPresenter(this, this, null);
        addOtherPs(htmlPresenter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        ImmerseModeUtils.fitsStatusBarMargin(this, findViewById(R.id.ll_title));
        AppUiUtil.initTitleLayout("扫码", this, this);
        // A missing extra defaults to 1, so the help entry appears unless a caller passes 3
        // explicitly.
        int intExtra = getIntent().getIntExtra("SCAN_FROM_TYPE", 1);
        // 来源类型为3时不显示帮助入口
        if (txTitleRight != null && 3 != intExtra) {
            txTitleRight.setText("帮助");
            txTitleRight.setOnClickListener(this);
            txTitleRight.setVisibility(View.VISIBLE);
        }
        showFragment();
    }

    private void showFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        isScanFragment();
        ft.commit();
    }

    private void isScanFragment() {
        if (scanFragment == null) {
            // A fragment already registered under the tag, such as one restored when the activity
            // is recreated, is reused instead of stacking a second one in fl_scan.
            scanFragment = (ScanFragment) fm.findFragmentByTag("scan_fragment");
        }
        if (scanFragment == null) {
            scanFragment = new ScanFragmentSub();
            ft.add(R.id.fl_scan, scanFragment, "scan_fragment");
        } else {
            ft.show(scanFragment);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_text:
                htmlPresenter.reqHtmlAddress("scanpayinstruction");
                break;
        }
    }
}
