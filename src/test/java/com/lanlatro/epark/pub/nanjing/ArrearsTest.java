/*
 * Robolectric tests for looking up and paying a plate's arrears against the fake backend, which
 * also hold the shared helpers that AppointmentTest imports. Unlike AppointmentTest, setUp does
 * not log in, so each test seeds arrears first and then calls login. Screens are reached by
 * tapping a home grid tile, capturing the started intent and starting it by hand, then waiting for
 * expected text. Paying goes through payWays, which declines the invoice and leaves the pay
 * dialog, then btPay, which creates an order in ParkingRoutes. markPaid plays the bank's notice on
 * the backend, after which a freshly opened list no longer shows the paid arrear.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.lanlatro.epark.pub.nanjing.activity.ArrearsActivity1;
import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountRoutes;
import backend.Accounts;
import backend.Backend;
import backend.ParkingRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** A logged-in user looks up the arrears of a plate and pays them. */
@RunWith(RobolectricTestRunner.class)
public class ArrearsTest {

    /**
     * These values are shared with AppointmentTest through static imports; setUp attaches PLATE to
     * the account.
     */
    static final String PHONE = "13912345678", PASSWORD = "secret123", PLATE = "苏A12345";
    static final long HOUR = 3600000L;

    Backend backend;
    ParkingRoutes parking;
    Accounts.Account user;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = new StartRoutes().on(new Backend());
        StartTest.cityParks(ServiceRoutes.install(backend));
        AccountRoutes accounts = AccountRoutes.install(backend);
        parking = ParkingRoutes.install(backend);
        backend.start();
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        user = accounts.addAccount(PHONE, PASSWORD);
        user.plates.add(PLATE);
        main = mainScreen();
    }

    @After
    public void tearDown() {
        backend.stop();
        AMapLocationClient.clearFix();
    }

    @Test
    public void twoArrearsShowWithTheirCountAndPayingOneLeavesTheOther() throws Exception {
        long now = System.currentTimeMillis();
        // The window runs from 30h ago to 27h ago, exactly three hours, which the row shows as
        // "3时0分"; the second arrear covers two hours.
        parking.addArrears(PLATE, "中山路路段", 12.5, now - 30 * HOUR, now - 27 * HOUR);
        parking.addArrears(PLATE, "汉中路路段", 7.0, now - 10 * HOUR, now - 8 * HOUR);
        login(main);

        // Tile 1 opens the arrears list when logged in, and the login screen when logged out.
        Activity arrears = tile(main, 1);
        View screen = arrears.getWindow().getDecorView();
        waitForText(screen, "中山路路段");
        assertEquals(ArrearsActivity1.class, arrears.getClass());
        // The cost is shown with ￥ and the amount's decimal form, so 12.5 gives "￥12.5" and 7.0
        // gives "￥7.0".
        assertEquals("￥12.5", row(screen, "中山路路段").<TextView>findViewById(R.id.tvCarCost).getText().toString());
        assertEquals("3时0分", row(screen, "中山路路段").<TextView>findViewById(R.id.tvCarParkingTime).getText().toString());
        assertEquals("￥7.0", row(screen, "汉中路路段").<TextView>findViewById(R.id.tvCarCost).getText().toString());
        assertNotNull(find(screen, PLATE));
        // The count label covers every seeded arrear: two rows give "共2笔".
        assertNotNull(find(screen, "共2笔"));

        // The user starts paying the second and backs out of its pay dialog.
        payWays(screen, "汉中路路段");
        // Backing out dismisses the pay dialog for 汉中路路段; the 12.5 amount checked below shows that
        // the last order belongs to 中山路路段.
        ShadowDialog.getLatestDialog().onBackPressed();

        // Pay the first: no invoice, the pay dialog's default channel, the bank's page.
        payWays(screen, "中山路路段");
        ShadowDialog.getLatestDialog().findViewById(R.id.btPay).performClick();
        settle(1500);
        ParkingRoutes.Order order = parking.lastOrder();
        assertEquals(12.5, order.amount, 0.001);
        // Right after btPay the order has state "0", before any markPaid call.
        assertEquals("0", order.state);
        Intent next = shadowOf(arrears).getNextStartedActivity();
        assertEquals(CEBWebActivity.class.getName(), next.getComponent().getClassName());
        // The cashier URL carries the orderNo of the order just created.
        assertEquals("https://share.cityparking.example/client/common/share/cashier?orderNo=" + order.orderNo, loadedUrl(start(next)));

        // Until the bank's notice the arrear stays; after it only the other one is left.
        arrears.finish();
        // Reopening the list before markPaid must still show both arrears and "共2笔".
        Activity again = tile(main, 1);
        waitForText(again.getWindow().getDecorView(), "中山路路段");
        assertNotNull(find(again.getWindow().getDecorView(), "共2笔"));
        again.finish();
        // After the backend marks the order paid, a freshly opened list holds only 汉中路路段, so the
        // count drops to "共1笔".
        parking.markPaid(order.orderNo);
        Activity after = tile(main, 1);
        waitForText(after.getWindow().getDecorView(), "汉中路路段");
        assertNull(find(after.getWindow().getDecorView(), "中山路路段"));
        assertNotNull(find(after.getWindow().getDecorView(), "共1笔"));
    }

    @Test
    public void detailDialsTheHotlineAndWeChatPayNeedsWeChatAndNoArrearsShowsNone() throws Exception {
        Activity arrears = oneArrear();
        View screen = arrears.getWindow().getDecorView();

        // The detail popup shows the section's hotline; tapping it opens the dialer.
        row(screen, "中山路路段").findViewById(R.id.btCarDetail).performClick();
        settle(300);
        TextView phone = ShadowDialog.getLatestDialog().findViewById(R.id.tvPhone);
        // The detail popup shows the section's hotline; tapping it must build an ACTION_DIAL
        // intent with a tel: URI rather than place the call.
        assertEquals("025-96196", phone.getText().toString());
        phone.performClick();
        Intent dial = shadowOf(arrears).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:025-96196", dial.getDataString());

        // Choosing WeChat sends the user to the mini-program, which needs WeChat on the phone.
        payWays(screen, "中山路路段");
        Dialog pay = ShadowDialog.getLatestDialog();
        // Selecting the WeChat container before btPay changes the channel from the dialog's
        // default.
        pay.findViewById(R.id.wxPayContainer).performClick();
        pay.findViewById(R.id.btPay).performClick();
        settle(1500);
        // Robolectric's device has no WeChat client, so the app shows its install prompt instead
        // of leaving for the mini-program.
        assertEquals("您还没有安装微信，请先安装微信客户端", toast());

        // Once paid, the plate owes nothing and the list is empty.
        parking.markPaid(parking.lastOrder().orderNo);
        arrears.finish();
        Activity none = tile(main, 1);
        // With no row expected, waitForText cannot be used, so a fixed settle precedes the absence
        // checks.
        settle(1500);
        assertNull(find(none.getWindow().getDecorView(), "中山路路段"));
        assertNull(find(none.getWindow().getDecorView(), PLATE));
    }

    @Test
    public void bankPageOpensWeChatPayWithItselfAsReferer() throws Exception {
        Activity arrears = oneArrear();
        View screen = arrears.getWindow().getDecorView();
        payWays(screen, "中山路路段");
        ShadowDialog.getLatestDialog().findViewById(R.id.btPay).performClick();
        settle(1500);
        Activity bank = start(shadowOf(arrears).getNextStartedActivity());
        String cashier = loadedUrl(bank);

        // The bank's page, once shown, sends the user on to WeChat Pay's page (no redirect_url).
        WebView web = first(bank.getWindow().getDecorView(), WebView.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageFinished is called by hand because Robolectric's WebView runs no page; the cashier
        // URL is passed as the page that finished.
        client.onPageFinished(web, cashier);
        String wxPay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx2016121516420242444321ca0631331346&package=1405458241";
        // The client is asked whether to override loading the WeChat Pay URL, as the bank's page
        // would request it.
        client.shouldOverrideUrlLoading(web, wxPay);
        assertEquals(wxPay, shadowOf(web).getLastLoadedUrl());
        // The client must load that URL itself and send the cashier page's URL as the Referer
        // header.
        assertEquals(cashier, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
    }

    // ------------------------------------------------------------------ steps the job tests share

    /** Logs in with one arrear, on 中山路路段, and opens the arrears list. */
    Activity oneArrear() throws Exception {
        long now = System.currentTimeMillis();
        parking.addArrears(PLATE, "中山路路段", 12.5, now - 30 * HOUR, now - 27 * HOUR);
        login(main);
        Activity arrears = tile(main, 1);
        waitForText(arrears.getWindow().getDecorView(), "中山路路段");
        return arrears;
    }

    /** Starts paying the section's arrear and declines the invoice, leaving the pay ways dialog. */
    static void payWays(View screen, String section) throws Exception {
        // btCarPay first opens the invoice prompt; its txt_cancle button declines, and the pay
        // ways dialog is left as the latest dialog.
        row(screen, section).findViewById(R.id.btCarPay).performClick();
        settle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancle).performClick();
        settle(300);
    }

    /** The main screen of a second launch (consent given earlier). */
    static MainActivity mainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setAcceptProtocol(false);
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        // The main screen counts as ready once the canned park list shows 新街口地下停车场.
        waitForText(main.getWindow().getDecorView(), "新街口地下停车场");
        return main;
    }

    /** Logged out, a grid tile opens the login screen; the user logs in there. */
    static void login(MainActivity main) throws Exception {
        GridView grid = grid(main.getWindow().getDecorView());
        // Position and id are both 1, the arrears tile, which opens the login screen while logged
        // out.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity login = start(shadowOf(main).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        settle(1500);
        // Success is read from AppContext instead of from the screen.
        assertEquals(true, AppContext.getInstance().isLoggedIn());
        // Closing the login screen leaves the main screen as the one later taps act on.
        login.finish();
    }

    /** Taps a tile of the home grid (first page) and starts the screen it opens. */
    static Activity tile(MainActivity main, int position) throws Exception {
        GridView grid = grid(main.getWindow().getDecorView());
        // The id argument repeats the position, as with login's tap.
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle(1000);
        // The first settle lets the click start its activity; the second lets the new screen load
        // its data.
        Activity next = start(shadowOf(main).getNextStartedActivity());
        settle(1000);
        return next;
    }

    /** The first view of a type in a view tree. */
    static <T extends View> T first(View view, Class<T> type) {
        // Searches depth-first in child order, checking the view itself first; it returns null
        // when no view of the type exists.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static GridView grid(View view) {
        // Returns the first GridView found, which the tile helpers treat as the home grid.
        return first(view, GridView.class);
    }

    /** The list row holding a text. */
    static View row(View root, String text) {
        // Assumes the text is on screen and that its view sits directly inside the row layout.
        return (View) find(root, text).getParent();
    }

    static String loadedUrl(Activity activity) {
        // Reads the URL last passed to load on the screen's first WebView.
        return shadowOf(first(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}
