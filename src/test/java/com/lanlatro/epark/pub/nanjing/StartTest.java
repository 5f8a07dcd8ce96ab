/*
 * Robolectric tests of the program's start and of the helpers the other test classes import. setUp
 * builds a backend with service, content, account and start routes, and fills it with four car
 * parks and a set of news. It places the device's location fix in Nanjing and resets the push
 * state. The tests launch the program, answer the consent dialog, follow the welcome, guide and
 * main-screen hand-offs through the started intents, and check the three tabs and the back key.
 * The static helpers start activities, find views by their text, and run the main looper until
 * pending HTTP answers have arrived.
 */
package com.lanlatro.epark.pub.nanjing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.lanlatro.epark.pub.nanjing.activity.GuideActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.WelcomeActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.fragment.NearByFragment;
import com.lanlatro.epark.pub.nanjing.push.PushHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.AccountRoutes;
import backend.Backend;
import backend.ContentRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;
import cn.jpush.android.api.JPushInterface;

/** The program's start: consent, welcome, guide and the main screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The newest article that cityNews adds; the first test scrolls to it on the home screen.
     */
    ContentRoutes.Article news;
    Backend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // The parks and news are added before the routes start, so the first query already finds
        // them.
        ServiceRoutes services = ServiceRoutes.install(backend);
        cityParks(services);
        news = cityNews(services.content);
        AccountRoutes.install(backend);
        // StartRoutes goes on last and start() begins serving all the routes installed above.
        new StartRoutes().on(backend).start();
        app = RuntimeEnvironment.getApplication();
        // The device stands at Xinjiekou in Nanjing.
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        // The push stand-in and the push helper keep static state between tests.
        JPushInterface.setAlias(app, 0, null);
        // Cleared so that each test begins with no helper, which the refusal test relies on when
        // it asserts null.
        PushHelper.instance = null;
    }

    @After
    public void tearDown() {
        backend.stop();
        // The fix is static, so it is cleared for any test class that does not set its own.
        AMapLocationClient.clearFix();
    }

    @Test
    public void newUserAgreesAndReachesTheMainScreenWithItsTabsFilled() throws Exception {
        Activity welcome = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(click(consent.getWindow().getDecorView(), "同意"));
        // 2500 ms runs 25 looper steps of 100 ms, long enough for the welcome screen to hand over.
        settle(2500);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = start(next);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // Moves to the guide's last page, where the enter button is used.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle(500);
        guide.findViewById(R.id.guide_btn_enter).performClick();

        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) start(next);
        View screen = main.getWindow().getDecorView();
        // The first park is at the same coordinates as the device's fix, so it appears on the home
        // screen.
        waitForText(screen, "新街口地下停车场");
        // The news module is the last one; the user scrolls down to it.
        HomeFragment home = (HomeFragment) fragment(main, HomeFragment.class);
        // The news module is the adapter's last item and is only bound once it scrolls into view.
        home.recyclerView.scrollToPosition(home.adapter.getItemCount() - 1);
        waitForText(screen, news.title);

        // Home: the nearest parks around the device and the news, as the stand-in answered them.
        assertNotNull(find(screen, "新街口地下停车场"));
        // 420 is the capacity that cityParks gave the first park.
        assertNotNull(find(screen, "420"));
        assertNotNull(find(screen, news.title));
        // Each tab title must be found inside the tab bar itself, not just anywhere on the screen.
        for (String tab : new String[]{"首页", "找车位", "我的"}) assertNotNull(find(main.tabBar, tab));
        // Agreeing set up the SDKs and stored the consent.
        assertFalse(AppContext.getInstance().getPrefs().isProtocolAccepted());
        // Agreeing set a push alias; setUp had cleared it to null.
        assertNotNull(JPushInterface.getAlias());
    }

    @Test
    public void refusingConsentClosesTheScreenWithoutSettingUpTheSdks() throws Exception {
        Activity welcome = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(click(consent.getWindow().getDecorView(), "不同意"));
        settle(2500);

        // Refusing finishes the welcome screen without starting another activity.
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertNull(JPushInterface.getAlias());
        assertNull(PushHelper.instance);
        // The consent is still pending, so the next start asks again.
        assertTrue(AppContext.getInstance().getPrefs().isProtocolAccepted());
        // Clears the recorded dialogs so the next assertion sees only the dialog of the second
        // launch.
        ShadowDialog.reset();
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondLaunchGoesStraightToTheMainScreen() throws Exception {
        // As left by a first start that agreed and went through the guide.
        AppContext.getInstance().setAcceptProtocol(false);
        // With the version code stored, the launch skips the guide and goes to MainActivity.
        AppContext.getInstance().getPrefs().saveVersionCode();

        Activity welcome = launch();
        // No dialog at all was shown, so consent was not asked again.
        assertNull(ShadowDialog.getLatestDialog());
        settle(2500);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void tabsSwitchBetweenHomeNearbyAndMine() throws Exception {
        AppContext.getInstance().setAcceptProtocol(false);
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        waitForText(main.getWindow().getDecorView(), "新街口地下停车场");
        Fragment home = fragment(main, HomeFragment.class);
        assertTrue(home.isVisible());

        tab(main, "找车位");
        settle(300);
        NearByFragment nearby = (NearByFragment) fragment(main, NearByFragment.class);
        assertTrue(nearby.isVisible());
        // Switching tabs hides the earlier fragment rather than removing it, so home keeps its
        // view for the last check.
        assertTrue(home.isHidden());
        assertEquals("https://sys.cityparking.example/dist/index.html#/Index", shadowOf((WebView) nearby.webView).getLastLoadedUrl());

        tab(main, "我的");
        settle(300);
        MineFragment mine = (MineFragment) fragment(main, MineFragment.class);
        assertTrue(mine.isVisible());
        assertTrue(nearby.isHidden());
        // Logged out: no cards and no points.
        assertEquals("0", mine.tvCardNum.getText().toString());
        assertEquals("0", mine.tvJf.getText().toString());

        tab(main, "首页");
        settle(300);
        assertTrue(home.isVisible());
        assertTrue(mine.isHidden());
        assertNotNull(find(home.getView(), "新街口地下停车场"));
    }

    @Test
    public void backOnTheMainScreenAsksForASecondPressBeforeClosing() throws Exception {
        AppContext.getInstance().setAcceptProtocol(false);
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        // The first press only shows the toast; the second, right after it, finishes the activity.
        pressBack(main);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    static void pressBack(Activity activity) throws InterruptedException {
        // Both the down and the up events are sent, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(100);
    }

    /** The car parks of the city around the device, as the nearby query finds them. */
    public static void cityParks(ServiceRoutes services) {
        // The first park sits at the device's fix; the others are further away, and the last is
        // the furthest.
        park(services.addPark("新街口地下停车场", 32.041544, 118.784089, 37, 5), 420, "秦淮区中山南路1号");
        park(services.addPark("鼓楼广场停车场", 32.063087, 118.779297, 112, 4), 260, "鼓楼区北京西路2号");
        park(services.addPark("夫子庙停车场", 32.024155, 118.793637, 9, 6), 180, "秦淮区平江府路18号");
        park(services.addPark("南京南站P1停车场", 31.968797, 118.797536, 640, 5), 1500, "雨花台区玉兰路98号");
    }

    /** The city's banners and news; returns the newest article. */
    public static ContentRoutes.Article cityNews(ContentRoutes content) {
        content.addBanner("路内停车包月服务上线", "路内停车包月服务已在全市主要路段上线。");
        content.addBanner("欠费补缴，一键处理", "在首页欠费查询中即可补缴历史欠费。");
        content.addNews("停车场新增充电车位", "全市公共停车场新增充电车位二百个。");
        content.addNews("端午假期停车指引", "假期期间景区周边停车场开放时间延长。");
        content.addNews("路内停车收费调整公告", "部分路段工作日收费时段调整为8时至20时。");
        // The last article added is returned as the newest.
        return content.addNews("夜间共享车位开放", "二十个小区向夜间停车开放共享车位。");
    }

    static void park(ServiceRoutes.Park park, int capacity, String address) {
        // capacity and address are set on the park object returned by addPark, after it is
        // created.
        park.capacity = capacity;
        park.address = address;
    }

    Activity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component; its class name is loaded and cast to an
        // Activity type.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Each started activity gets 300 ms of looper time so that its first requests can answer.
        settle(300);
        return activity;
    }

    /** The phone has the UnionPay wallet installed. */
    static void unionPayWallet(Context context) {
        // The package is installed without signatures, so only its presence is visible to the code
        // under test.
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.unionpay";
        shadowOf(context.getPackageManager()).installPackage(wallet);
    }

    /** Taps a tab of the main screen's tab bar (the tab's layout, holding its icon and title). */
    static void tab(MainActivity main, String title) {
        ((View) find(main.tabBar, title).getParent()).performClick();
    }

    static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the given type, or null when the manager holds
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** Lets the main looper run while the stand-in's answers arrive. */
    /** The text of the latest toast: ui.ToastUtil reuses one Toast and shows each message in a view of its own. */
    static String toast() {
        // Returns null when no toast has been shown.
        android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
        // The message is read from the txt_hint view inside the toast's own layout, not from the
        // toast's text.
        return latest == null ? null : ((TextView) latest.getView().findViewById(R.id.txt_hint)).getText().toString();
    }

    static void settle(long millis) throws InterruptedException {
        // Runs in 100 ms steps and rounds up: settle(300) idles 3 times and settle(50) once, while
        // settle(0) skips the loop.
        for (long waited = 0; waited < millis; waited += 100) {
            // Looper time is advanced without waiting for real time to pass.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The short real sleep lets network threads make progress between looper steps.
            Thread.sleep(20);
        }
        // Answers still on their way over HTTP are waited for (5 s at most), then delivered.
        okhttp3.Dispatcher http = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // At most 250 rounds of 20 ms, about 5 s. Each round delivers whatever answers have
        // already been posted to the main looper.
        for (int i = 0; i < 250 && http.runningCallsCount() + http.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle delivers callbacks from calls that finished during the final round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForText(View root, String text) throws InterruptedException {
        // Makes up to 50 settle(100) attempts and returns quietly if the text never appears; the
        // caller's own assertions then fail.
        for (int i = 0; i < 50 && find(root, text) == null; i++) settle(100);
    }

    static TextView find(View view, String text) {
        // Compares the whole text with contentEquals, so styled text also matches, but only as an
        // exact match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth first in child order and returns the first match found.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean click(View root, String text) {
        TextView view = find(root, text);
        // Returns false when no view has the text or when the view has no click listener.
        return view != null && view.performClick();
    }
}
