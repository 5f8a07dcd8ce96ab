/*
 * Receives the WeChat app's responses to share requests and mini-program launches and turns them
 * into share-state broadcasts, messages and closing the activity. initData creates and registers
 * the API and passes the launch intent to handleIntent. onNewIntent does the same for later
 * intents, after which the SDK calls onResp. For a share response, ShareHelper.SHARING decides
 * whether the result goes out as ShareHelper's broadcast or, on success, as the presenter's
 * share-record request.
 */
package com.lanlatro.epark.wxapi;

import android.content.Intent;
import android.util.Log;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.presenter.WxEntryBasePresenter;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能描述：WXEntryBase
 */
public class WXEntryBaseActivity extends BasisActivity<WxEntryBasePresenter> implements IWXAPIEventHandler {

    public static final String RX_SHARE_INIT_DATA = "RX_SHARE_INIt_DATA";
    public static final String RX_SHARE_SUCC_DATA = "RX_SHARE_SUCC_DATA";
    private IWXAPI api;

    private PromoParams promoParams; //分享活动参数

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_pay_result;
    }

    @Override
    public void initPresenter() {
        mPresenter = new WxEntryBasePresenter(this, this, null);
    }

    @Override
    protected void initData() {
        // Signature checking is off, and the app id comes from ShareRechargeDialog.
        api = WXAPIFactory.createWXAPI(this, ShareRechargeDialog.APP_ID, false);
        api.registerApp(ShareRechargeDialog.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initView() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("onResp: ", resp.toString());
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // 0 is the SDK's success code and -2 is user cancellation; any other code counts as
            // failure.
            if (resp.errCode == 0) {
                //分享成功
                if (ShareHelper.SHARING) {
                    ShareHelper.SHARING = false;
                    ShareHelper.sendState(this, ShareHelper.STATE_SUCCESS);
                    finish();
                } else {
                    // When no ShareHelper request is active, success is recorded through the
                    // presenter instead, and this branch does not finish the activity.
                    reqAddShareRecord(0);
                }

            } else if (resp.errCode == -2) {
                if (ShareHelper.SHARING) {
                    // Cancel and failure always show a message and finish. They broadcast only
                    // when a ShareHelper request is active.
                    ShareHelper.sendState(this, ShareHelper.STATE_CANCEL);
                }
                showMsg("分享取消");
                finish();
            } else {
                if (ShareHelper.SHARING) {
                    ShareHelper.sendState(this, ShareHelper.STATE_FAILURE);
                }
                showMsg("分享失败");
                finish();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast holds because the type check above selects only mini-program launch
            // responses.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //对应JsApi navigateToMiniProgram 下发的 extraData
            Log.e("onResp: ", String.valueOf(extraData));
            showMsg("开通成功");
            finish();
        } else {
            // Any other response type just closes the activity.
            finish();
        }

    }


    public void reqAddShareRecord(Integer shareWay) {
        mPresenter.reqAddShareRecord();
    }


}
