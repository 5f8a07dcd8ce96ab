/*
 * Receives WeChat SDK callbacks for mini-program launches and shares. onCreate builds the API
 * object and hands it the launching intent, finishing at once if the intent is not handled. The
 * SDK then calls onResp, which either shows a share result toast or simply closes the activity.
 */
package com.lanlatro.epark.pub.nanjing.wxapi;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import foundation.base.activity.BaseActivity;

/**
 * @Description : 微信小支付程序、微信分享回调类
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app id passed here is the value returned by AppContext's getToken.
        api = WXAPIFactory.createWXAPI(this, AppContext.getInstance().getToken(), false);
        try {
            //接受参数
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Responses of any type other than the two checked below leave the activity open.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Type 19 is handled as a mini-program launch response, which the cast relies on; its
        // extMsg is read, then the activity finishes.
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            finish();
        } else if (baseResp.getType() == 2) {//分享结果
            String result;
            // Every error code other than ERR_OK, including a user cancel, shows the failure
            // toast.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                default:
                    result = "分享失败";
                    break;
            }
            showToast(result);
            finish();
        }
    }
}
