/*
 * The launch screen starts the update service and then hands off to the main flow after a short
 * pause on later launches. A protocol dialog branch can gate startup on a stored acceptance flag,
 * and its links open pages through the HTML presenter. Any activity result finishes this screen,
 * after first calling guideToMain when request 1 returns RESULT_OK.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.dialog.ProtocolDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.AppFunctionUtil;

public class StartActivity extends BasisActivity {
    @BindView(R.id.iv_start_bg)
    ImageView iv_start_bg;
    @BindView(R.id.view_root)
    FrameLayout view_root;
    private ProtocolDialog mProtocolDialog;

    /**
     * Holds the stored acceptance flag read in onCreate, which defaults to false when nothing has
     * been saved.
     */
    Boolean result;
    private final String acceptProtocol = "accept_protocol";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SettingPreferences spf = SettingPreferences.getInstance();
        result = spf.getData(acceptProtocol, false);
        if (!result && "wufeng".equals("nanjing")) {
            if (mProtocolDialog == null) {
                mProtocolDialog = new ProtocolDialog(this, new ProtocolDialog.Callback() {
                    @Override
                    public void onCall(boolean accept) {
                        if (accept) {
                            spf.save(acceptProtocol, true);
                            initStart();
                        } else {
                            finish();
                        }
                    }
                    @Override
                    public void onClick(String urlFlag) {
                        if (urlFlag != null)
                            reqHtmlAddress(urlFlag);
                    }
                });
            }
            if (!mProtocolDialog.isShowing()) mProtocolDialog.show();
        } else {
            initStart();
        }
    }

    @Override
    public int getLayoutId() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_start;
    }

    @Override
    protected void setStatusBar() {

    }

    private HtmlPresenter htmlPresenter;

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

    }

    public void initStart() {
        startService(new Intent(this, UpdateService.class));
        // The wait and hand-off run on a new thread, so the 500 ms sleep does not block the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SettingPreferences spf = SettingPreferences.getInstance();
                    // The first launch goes straight on, and later launches pause 500 ms first.
                    if (!spf.getFirstStart()) {
                        //非第一次启动停留一段时间
                        Thread.sleep(500);
                    }
                    goToMain();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void goToMain() {
        // If the screen is already finishing, it just finishes. Otherwise it finishes only when
        // loginToMain returns true.
        if (!isFinishing()) {
            if (AppFunctionUtil.loginToMain(this)) {
                finish();
            }
        } else finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK goes through guideToMain, but every result finishes
        // this screen.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            AppFunctionUtil.guideToMain(this);
            finish();
        } else finish();
    }

    private void reqHtmlAddress(String htmlKey){
        // Null before initPresenter runs, so link clicks that arrive earlier are ignored.
        if (htmlPresenter != null) htmlPresenter.reqHtmlAddress(htmlKey);
    }
}
