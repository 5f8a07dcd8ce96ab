/*
 * Robolectric tests of the Mine tab's share sheet and of WXEntryActivity, the screen that shows
 * the WeChat share result. The share test opens MainActivity and switches to "我的". It first shares
 * with no WeChat package on the device, which ends in a toast. It then installs a package signed
 * with the opensdk's own certificate and checks the request sent to WeChat. The result test builds
 * the intent WeChat would send back, using the opensdk's MMessageActV2 channel, and checks the
 * toast for each error code. StartTest supplies start, tab, fragment, toast and settle.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.fragment;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.AccountRoutes;
import backend.Backend;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** Mine "推荐分享" shares the app's link to WeChat, and the result comes back to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    Backend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        // The routes are installed on the backend before start(): account and service routes back
        // the Mine tab that MainActivity shows.
        backend = new StartRoutes().on(new Backend());
        AccountRoutes.install(backend);
        ServiceRoutes.install(backend);
        backend.start();
        app = RuntimeEnvironment.getApplication();
        // This is the same call StartTest uses to mean a start that has already agreed, so
        // MainActivity can be started directly.
        AppContext.getInstance().setAcceptProtocol(false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void shareSheetSendsTheAppLinkToWeChatWhenItIsInstalled() throws Exception {
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        tab(main, "我的");
        settle(300);
        MineFragment mine = (MineFragment) fragment(main, MineFragment.class);
        // rlTjfx is the row that opens the share sheet; the test reaches the dialog through the
        // fragment's shareDialog field.
        mine.rlTjfx.performClick();
        settle(100);
        assertTrue(mine.shareDialog.popup.dialog.isShowing());

        // No WeChat on this device: the user is told so and no request leaves for WeChat.
        mine.shareDialog.popup.getContentView().findViewById(R.id.share_wechat_friend).performClick();
        settle(100);
        // Choosing a target closes the sheet even though the share cannot go ahead.
        assertFalse(mine.shareDialog.popup.dialog.isShowing());
        assertEquals("您还没有安装微信", toast());
        // Nothing was started, so no intent left for WeChat.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With WeChat installed (its package, signed with the certificate the opensdk checks), the
        // page goes to WeChat's share entry.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package is signed with exactly the certificate the opensdk compares against, so its
        // installed-and-signed check passes.
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The sheet closed after the first choice, so it is opened again.
        mine.rlTjfx.performClick();
        settle(100);
        mine.shareDialog.popup.getContentView().findViewById(R.id.share_wechat_moments).performClick();
        settle(100);
        // The share goes out as an activity start aimed at WeChat's package.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The request is rebuilt from the intent's extras with the opensdk's own fromBundle, so
        // the fields compared are the ones WeChat would read.
        request.fromBundle(sent.getExtras());
        // Choosing moments sets the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, request.scene);
        assertEquals("http://share.example/wechat/download/app.html", ((WXWebpageObject) request.message.mediaObject).webpageUrl);
        assertEquals(app.getString(R.string.share_title), request.message.title);
    }

    @Test
    public void resultScreenReportsSuccessAndCancel() throws Exception {
        WXEntryActivity success = (WXEntryActivity) start(fromWeChat(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", toast());
        // The result screen finishes itself after showing its toast.
        assertTrue(success.isFinishing());

        WXEntryActivity cancel = (WXEntryActivity) start(fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL));
        // A user cancel is reported with the failure message.
        assertEquals("分享失败", toast());
        assertTrue(cancel.isFinishing());
    }

    /** The intent WeChat sends back after a share, built by the opensdk's own channel as WeChat does. */
    Intent fromWeChat(int errCode) {
        // transaction is set to "webpage"; errCode is the only field the tests change.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "webpage";
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package and class make the channel address the intent to WXEntryActivity in
        // this app.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token key is added as WeChat would add it to the bundle.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The wrapper reports WeChat's package name, so the intent appears to come from WeChat.
        // Its startActivity still goes to app, which is why the intent can be read from the
        // application's shadow below.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
