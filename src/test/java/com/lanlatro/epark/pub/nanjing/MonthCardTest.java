/*
 * Robolectric tests that drive the app's monthly-card screens against an in-process Backend:
 * listing, renewing and paying for parking-lot, road and shared cards. Each test seeds cards whose
 * start and end are whole days away from local midnight, reaches the cards list through the main
 * screen, and checks the dates shown, the computed prices, the orders the backend recorded and the
 * activities started. A card's dates change only when the test calls markPaid on the parking
 * routes, so tests compare the list before and after that call. The helpers at the bottom chain
 * together: renew opens the renewal dialog, payDialog buys from it and returns the pay dialog, and
 * the date helpers format epoch millis as the screens print them.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.ArrearsTest.PHONE;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.PLATE;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.loadedUrl;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.login;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.mainScreen;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.row;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.tile;
import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static com.lanlatro.epark.pub.nanjing.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.unionpay.uppay.PayActivity;
import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyMonthCardActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyMonthCardTempActivity;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.http.response.ApiUrls;
import app.util.BaseClickHandler;
import app.view.loading.LoadingDialog;

import backend.AccountRoutes;
import backend.Accounts;
import backend.Backend;
import backend.MonthCardRoutes;
import backend.ParkingRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** Monthly cards of a logged-in user: listed with their dates, renewed, paid. */
@RunWith(RobolectricTestRunner.class)
public class MonthCardTest {

    /**
     * Milliseconds in 24 hours (24 × 3600 × 1000), used to place card starts and ends a whole
     * number of days from today().
     */
    static final long DAY = 86400000L;

    Backend backend;
    ParkingRoutes parking;
    MonthCardRoutes cards;
    Accounts.Account user;
    MonthCardRoutes.CardProduct product;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // All route sets are installed on the same backend before it is started, so every request
        // the app makes from here on finds its handler.
        backend = new StartRoutes().on(new Backend());
        StartTest.cityParks(ServiceRoutes.install(backend));
        AccountRoutes accounts = AccountRoutes.install(backend);
        parking = ParkingRoutes.install(backend);
        cards = parking.cards;
        backend.start();
        // A fixed position; the shared-card test expects these exact coordinates in the share
        // page's URL.
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        user = accounts.addAccount(PHONE, ArrearsTest.PASSWORD);
        user.plates.add(PLATE);
        // Priced at 300 a month: the renewal tests expect 300.0 for one month and 600.0 for two.
        product = cards.addCardProduct("park", "P001", "新街口地下停车场", 300);
        main = mainScreen();
        // Every test begins logged in on the main screen, which the helpers use to navigate.
        login(main);
    }

    @After
    public void tearDown() {
        // Both are undone so the next test starts with no server and no location fix.
        backend.stop();
        AMapLocationClient.clearFix();
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void cardIsListedWithItsDatesRenewedAndRunsOnOnlyOncePaid() throws Exception {
        long today = today();
        // Twenty days used and ten left, so the card is in use and not in its expired tab.
        MonthCardRoutes.Card card = cards.addCard(user, product, PLATE, today - 20 * DAY, today + 10 * DAY);
        // A second card at another park, so backing out of renewing it first checks that the later
        // renewal uses this card's park and price.
        cards.addCard(user, cards.addCardProduct("park", "P002", "鼓楼广场停车场", 250), PLATE, today - 20 * DAY, today + 10 * DAY);
        Activity screen = myCards();
        View list = screen.getWindow().getDecorView();
        assertNotNull(find(list, "新街口地下停车场"));
        assertNotNull(find(list, "苏·A12345"));
        // The list prints dates dotted (yyyy.MM.dd), while the renewal dialog uses dashes.
        assertEquals(dotted(card.start), text(list, R.id.tvStartDate));
        assertEquals(dotted(card.end), text(list, R.id.tvEndDate));
        // In use: no expiry notice, and the button says what it does.
        assertFalse(list.findViewById(R.id.tvCardExpire).isShown());
        assertEquals("续费", text(list, R.id.btCardRenew));

        // The user first starts renewing the other card and backs out of its pay dialog.
        backOutOfRenewing(list, "鼓楼广场停车场");

        // Renew for two months: the new term starts the day after the card ends.
        Dialog detail = renew(list);
        ((EditText) detail.findViewById(R.id.etCarCount)).setText("2");
        // The new term starts the day after the current end: with the end ten days from today, the
        // start is eleven days from today.
        assertEquals(day(card.end + DAY), text(detail, R.id.tvCarStartDate));
        // Two calendar months from the new start, less one day: a term starting on the 11th ends
        // on the 10th two months later.
        assertEquals(day(months(card.end + DAY, 2) - DAY), text(detail, R.id.tvCarLastDate));
        // Two months at 300 each.
        assertEquals("￥600.0", text(detail, R.id.tvBuyCost));
        payDialog(detail).findViewById(R.id.btPay).performClick();
        // Lets the order request and the page start complete before the backend's order is read.
        settle(1500);

        ParkingRoutes.Order order = parking.lastOrder();
        assertEquals(600.0, order.amount, 0.001);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CEBWebActivity.class.getName(), next.getComponent().getClassName());
        // The cashier page is opened with the order number the backend assigned.
        assertEquals("https://share.cityparking.example/client/common/share/cashier?orderNo=" + order.orderNo, loadedUrl(start(next)));
        // Unpaid, the card keeps its end; the bank's notice extends it by the two months.
        assertEquals(dotted(card.end), text(myCards().getWindow().getDecorView(), R.id.tvEndDate));
        // The end before payment, the base the extended end is measured from.
        long oldEnd = card.end;
        // Acts as the bank's payment notice; only after it does the backend extend the card.
        parking.markPaid(order.orderNo);
        View after = myCards().getWindow().getDecorView();
        assertEquals(dotted(card.start), text(after, R.id.tvStartDate));
        // The start stays the same and the end moves exactly two calendar months.
        assertEquals(dotted(months(oldEnd, 2)), text(after, R.id.tvEndDate));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void cardsScreenAfterAPagePaymentRenewsTheParkCardPickedForTheMonthsBought() throws Exception {
        long today = today();
        cards.addCard(user, product, PLATE, today - 20 * DAY, today + 10 * DAY);
        cards.addCard(user, cards.addCardProduct("park", "P002", "鼓楼广场停车场", 250), PLATE, today - 20 * DAY, today + 10 * DAY);
        // The cards screen a page payment opens, its parking-lot tab.
        Activity screen = start(new Intent(main, MyMonthCardActivity.class));
        // rbRight selects the parking-lot tab.
        screen.findViewById(R.id.rbRight).performClick();
        View list = screen.getWindow().getDecorView();
        // The user backs out of one card's pay dialog, then renews the other.
        waitForText(list, "鼓楼广场停车场");
        backOutOfRenewing(list, "鼓楼广场停车场");
        // row picks the list row of the named park, so the renew button found is that card's own.
        payDialog(renew(row(list, "新街口地下停车场"))).findViewById(R.id.btPay).performClick();
        settle(1500);
        // One month of this card (the default pay way is not the count).
        assertEquals(300.0, parking.lastOrder().amount, 0.001);
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void backFromTheBanksPageUnpaidTheCardsScreenSaysSoAndIsNotLeftLoading() throws Exception {
        cards.addCard(user, product, PLATE, today() - 20 * DAY, today() + 10 * DAY);
        // Built through a controller so the test can pause and resume the same screen instance.
        ActivityController<MyMonthCardActivity> screen = Robolectric.buildActivity(MyMonthCardActivity.class, new Intent(main, MyMonthCardActivity.class)).setup();
        screen.get().findViewById(R.id.rbRight).performClick();
        View list = screen.get().getWindow().getDecorView();
        waitForText(list, "新街口地下停车场");
        payDialog(renew(list)).findViewById(R.id.btPay).performClick();
        settle(1500);
        // The user comes back to the screen (the device's task list holds the app's own task).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, MainActivity.class);
        // The task list reports the app's own MainActivity on top, as when the user has come back
        // from the bank's page.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // The resume is what makes the screen check the unpaid order.
        screen.pause().resume();
        settle(1000);
        assertEquals("用户取消了支付", toast());
        // The loading dialog must not be the one left showing after the cancelled payment is
        // reported.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buyCountStaysWithinOneToTwelveAndTheAgreementMustBeTicked() throws Exception {
        long today = today();
        cards.addCard(user, product, PLATE, today - 20 * DAY, today + 10 * DAY);
        Dialog detail = renew(myCards().getWindow().getDecorView());
        EditText count = detail.findViewById(R.id.etCarCount);

        // Zero is rejected: a toast, the field reset to 1 and the cost recomputed for one month.
        count.setText("0");
        assertEquals("购买数量不能小于1份哦！", toast());
        assertEquals("1", count.getText().toString());
        assertEquals("￥300.0", text(detail, R.id.tvBuyCost));
        // Thirteen is over the limit of twelve and resets the field to 1 as well.
        count.setText("13");
        assertEquals("购买数量不能超过12份哦！", toast());
        assertEquals("1", count.getText().toString());

        // Counted before the buy tap so the test can show that no order was created without the
        // agreement ticked.
        int orders = parking.orders.size();
        detail.findViewById(R.id.btBuyCard).performClick();
        settle(500);
        assertEquals("请先勾选停车场包月服务协议", toast());
        assertEquals(orders, parking.orders.size());
    }

    @Test
    public void expiredCardIsRenewedFromToday() throws Exception {
        long today = today();
        // Ended thirty days ago, so it appears only under the expired tab.
        MonthCardRoutes.Card card = cards.addCard(user, product, PLATE, today - 60 * DAY, today - 30 * DAY);
        Activity screen = myCards();
        screen.findViewById(R.id.rbExpired).performClick();
        settle(1500);
        assertEquals("已于" + dotted(card.end) + "日过期", text(screen.getWindow().getDecorView(), R.id.tvCardExpire));

        Dialog detail = renew(screen.getWindow().getDecorView());
        // An expired card's renewal starts today, not the day after its old end.
        assertEquals(day(today), text(detail, R.id.tvCarStartDate));
        // The last date is one month from tomorrow, less a day, so a term starting on the 5th ends
        // on the 5th of the next month.
        assertEquals(day(months(today + DAY, 1) - DAY), text(detail, R.id.tvCarLastDate));
    }

    @Test
    public void roadCardEndingThisMonthIsConfirmedForTheNextMonth() throws Exception {
        // A road card ending today, so it is in its final days.
        MonthCardRoutes.Card card = cards.addCard(user, cards.addCardProduct("road", "R001", "中山路", 300), PLATE, today() - 20 * DAY, today());
        // Opened without choosing a tab, then the middle tab, the road cards, is picked.
        Activity screen = myCards(null);
        screen.findViewById(R.id.llMiddle).performClick();
        View list = screen.getWindow().getDecorView();
        waitForText(list, "中山路");
        assertTrue(list.findViewById(R.id.tvCardExpire).isShown());
        // A road card near its end offers a confirmation instead of a plain renewal.
        assertEquals("续费确认", text(list, R.id.btCardRenew));

        // Confirmed: the stand-in opens the next month's order and the list no longer asks.
        renew(list).findViewById(R.id.txt_ok).performClick();
        settle(1500);
        assertEquals("续费成功，请在[包月服务-道路]里面购买该包月服务", toast());
        // The confirmation creates next month's order under the card's renewal order number at the
        // road's price.
        assertEquals(300.0, parking.orders.get(card.renewalOrderNo).amount, 0.001);
        // Once confirmed, the row no longer shows the button.
        assertFalse(list.findViewById(R.id.btCardRenew).isShown());
    }

    @Test
    public void sharedCardIsBoughtOnTheSharePageAndListedOncePaid() throws Exception {
        MonthCardRoutes.CardProduct shared = cards.addCardProduct("share", "S001", "颐和路小区共享车位", 200);
        // The phone has the UnionPay wallet.
        StartTest.unionPayWallet(main);

        // Not yet approved: the shared-parking tile opens the share page at the device's position.
        HtmlTagActivity page = (HtmlTagActivity) tile(main, 2);
        assertEquals("共享停车", page.title);
        // The share page URL carries the phone, member id, token, customer id and the fixed
        // position set in setUp.
        assertEquals(ApiUrls.shareApplyPagePath + PHONE + "&mebId=" + user.mebId + "&token=" + user.token
                + "&custId=" + user.custId + "&lat=32.041544&Lag=118.784089", loadedUrl(page));

        // The user backs out of one month's pay dialog; WeChat is then withdrawn.
        bridge(page).payData("{\"goodsType\":\"3\",\"parkCode\":\"S001\",\"commodityType\":\"SHARE_MONTH_CARD\","
                + "\"bizContent\":{\"monthCardId\":\"" + shared.id + "\",\"num\":1,\"carPlate\":\"" + PLATE + "\"}}");
        settle(1000);
        page.payDialog.onBackPressed();
        // With WeChat removed, two pay clients remain in the list.
        parking.payClients.remove("WX_APP");
        // The page buys two months of the card for the plate: the pay dialog lists the pay clients.
        bridge(page).payData("{\"goodsType\":\"3\",\"parkCode\":\"S001\",\"commodityType\":\"SHARE_MONTH_CARD\","
                + "\"bizContent\":{\"monthCardId\":\"" + shared.id + "\",\"num\":2,\"carPlate\":\"" + PLATE + "\"}}");
        settle(1000);
        ListView clients = page.payDialog.findViewById(R.id.listView);
        assertEquals(2, clients.getAdapter().getCount());
        page.payButton.performClick();
        // Paying with no client chosen only shows a toast.
        assertEquals("请选择你要支付的方式", toast());
        // The second client, index 1, is chosen.
        clients.performItemClick(clients.getChildAt(1), 1, 1);
        page.payButton.performClick();
        settle(1500);

        ParkingRoutes.Order order = parking.lastOrder();
        // Two months at 200 each.
        assertEquals(400.0, order.amount, 0.001);
        Intent wallet2 = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), wallet2.getComponent().getClassName());
        // The wallet is started for a result with the order number as its pay data.
        assertEquals(order.orderNo, wallet2.getStringExtra("paydata"));
        // Unpaid, no card; the bank's notice opens it for the two months from today.
        assertEquals(0, sharedCards().size());
        parking.markPaid(order.orderNo);
        Activity screen = myCards(null);
        View list = screen.getWindow().getDecorView();
        waitForText(list, "颐和路小区共享车位");
        assertNotNull(find(list, "苏·A12345"));
        assertNotNull(find(list, "2个月"));
        assertEquals(dotted(today()), text(list, R.id.tvStartDate));
        // A new shared card runs from today to two calendar months later, less a day.
        assertEquals(dotted(months(today(), 2) - DAY), text(list, R.id.tvEndDate));
        // Pulled down, the list loads again and still shows the card once.
        SharedMonthlyCardTempFragment shown = (SharedMonthlyCardTempFragment)
                ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Triggers the pull-to-refresh listener directly.
        shown.refreshLayout.refreshListener.onRefresh();
        settle(1000);
        // After the reload the list holds one item, not the card twice.
        assertEquals(1, shown.items.size());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void sharedCardIsRenewedInItsLastDaysForAMonthMore() throws Exception {
        MonthCardRoutes.CardProduct shared = cards.addCardProduct("share", "S001", "颐和路小区共享车位", 200);
        // Ends in five days, inside the renewal window.
        MonthCardRoutes.Card card = cards.addCard(user, shared, PLATE, today() - 20 * DAY, today() + 5 * DAY);
        cards.addCard(user, cards.addCardProduct("share", "S002", "清凉门共享车位", 180), PLATE, today() - 20 * DAY, today() + 5 * DAY);
        StartTest.unionPayWallet(main);
        Activity screen = myCards(null);
        View list = screen.getWindow().getDecorView();
        waitForText(list, "颐和路小区共享车位");
        // The window opens fifteen days before the end: with the end five days from today, it
        // opens ten days ago.
        assertEquals("请于" + dotted(card.end - 15 * DAY) + "至" + dotted(card.end) + "期间续费", text(list, R.id.tvCardExpire));

        // "续费": the card's price for a month, the agreement ticked, paid by UnionPay.
        SharedMonthlyCardTempFragment shown = (SharedMonthlyCardTempFragment)
                ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The user first starts renewing the other card and backs out of its pay dialog.
        row(list, "清凉门共享车位").findViewById(R.id.btCardRenew).performClick();
        ((CheckBox) shown.detailPopup.getContentView().findViewById(R.id.cbAuthSelect)).setChecked(true);
        shown.detailPopup.getContentView().findViewById(R.id.btBuyCard).performClick();
        settle(1000);
        shown.payDialog.onBackPressed();
        shown.detailPopup.getContentView().findViewById(R.id.ivCancel).performClick();
        // This card's park offers no WeChat.
        parking.payClients.remove("WX_APP");
        // The click guard is reset so the next tap is not ignored for following too soon after the
        // last.
        BaseClickHandler.lastClickTime = 0;
        row(list, "颐和路小区共享车位").findViewById(R.id.btCardRenew).performClick();
        View detail = shown.detailPopup.getContentView();
        // One month at this card's price, printed without the currency sign.
        assertEquals("200.0", text(detail, R.id.tvBuyCost));
        ((CheckBox) detail.findViewById(R.id.cbAuthSelect)).setChecked(true);
        detail.findViewById(R.id.btBuyCard).performClick();
        settle(1000);
        ListView clients = shown.payDialog.findViewById(R.id.listView);
        // With WeChat removed, two pay clients remain.
        assertEquals(2, clients.getAdapter().getCount());
        clients.performItemClick(clients.getChildAt(1), 1, 1);
        shown.payDialog.findViewById(R.id.btPay).performClick();
        settle(1500);

        ParkingRoutes.Order order = parking.lastOrder();
        assertEquals(200.0, order.amount, 0.001);
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(order.orderNo, pay.getStringExtra("paydata"));
        // Paid, the wallet's answer reloads the list: the card runs a month longer.
        long oldEnd = card.end;
        parking.markPaid(order.orderNo);
        // The wallet's success result makes the screen reload the list.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        settle(1500);
        // The renewed end is one calendar month from the day after the old end, less a day.
        waitForText(list, dotted(months(oldEnd + DAY, 1) - DAY));
        assertEquals(dotted(months(oldEnd + DAY, 1) - DAY), text(list, R.id.tvEndDate));
    }

    @Test
    public void approvedApplicantIsRemindedUntilTickingDoNotRemindAndTheMonthlyTileOpensItsPage() throws Exception {
        // The user's share application is approved, which changes what the monthly tile does.
        cards.approveShareApplication(user);
        shadowOf(main).clearNextStartedActivities();
        GridView grid = ArrearsTest.grid(main.getWindow().getDecorView());
        // The fourth tile, position 3, is the monthly-service tile.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        settle(1000);
        // Approved: a reminder instead of the page; ticking "don't remind" and closing opens it.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        ((CheckBox) reminder.findViewById(R.id.cbAgreement)).setChecked(true);
        // Closing with "don't remind" ticked opens the monthly page and stores the choice.
        reminder.findViewById(R.id.ivClose).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The page URL starts with the monthly-service path followed by the phone number.
        assertTrue(next.getStringExtra("detailurl").startsWith(ApiUrls.monthServicePagePath + PHONE));

        // Remembered for this phone: the tile opens the monthly page straight away.
        HtmlTagActivity page = (HtmlTagActivity) tile(main, 3);
        assertEquals("包月服务", page.title);
        assertEquals(ApiUrls.monthServicePagePath + PHONE + "&mebId=" + user.mebId + "&token=" + user.token
                + "&custId=" + user.custId, loadedUrl(page));
    }

    // ------------------------------------------------------------------ steps

    /** Mine → 我的月卡 → the parking-lot tab. */
    Activity myCards() throws Exception {
        // The parking-lot tab.
        return myCards(R.id.llRight);
    }

    /** Mine → 我的月卡, then the tab given (null: the first, shared parking). */
    Activity myCards(Integer tabId) throws Exception {
        tab(main, "我的");
        settle(500);
        main.findViewById(R.id.rlMyCard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMonthCardTempActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = start(next);
        // With no tab, the screen is returned without waiting for any list to load.
        if (tabId == null) return screen;
        screen.findViewById(tabId).performClick();
        settle(1000);
        // With a tab chosen, this waits for the setUp product's park name, so every caller that
        // passes a tab needs a card of that product in that tab.
        waitForText(screen.getWindow().getDecorView(), "新街口地下停车场");
        return screen;
    }

    List<MonthCardRoutes.Card> sharedCards() {
        List<MonthCardRoutes.Card> shared = new ArrayList<>();
        // Only cards whose product kind is "share".
        for (MonthCardRoutes.Card c : cards.cardsOf(user)) if ("share".equals(c.product.kind)) shared.add(c);
        return shared;
    }

    static HtmlTagActivity.JsBridge bridge(Activity page) {
        // The page's JavaScript interface registered under the name "android".
        return (HtmlTagActivity.JsBridge) shadowOf(((HtmlTagActivity) page).webView).getJavascriptInterface("android");
    }

    static Dialog renew(View where) throws Exception {
        // The user's tap comes later than the click guard's interval after the last one.
        BaseClickHandler.lastClickTime = 0;
        where.findViewById(R.id.btCardRenew).performClick();
        settle(500);
        // The dialog the tap opened: the renewal detail, or for a road card in its final days, the
        // confirmation.
        return ShadowDialog.getLatestDialog();
    }

    /** From the renewal dialog: the agreement ticked, bought, no invoice title; the pay dialog. */
    static Dialog payDialog(Dialog detail) throws Exception {
        ((CheckBox) detail.findViewById(R.id.cbAuthSelect)).setChecked(true);
        detail.findViewById(R.id.btBuyCard).performClick();
        settle(1000);
        // The dialog shown after buying is dismissed with txt_cancle, leaving the pay dialog as
        // the latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancle).performClick();
        settle(300);
        return ShadowDialog.getLatestDialog();
    }

    /** The user starts renewing the park's card and backs out of its pay dialog and of the renewal. */
    static void backOutOfRenewing(View list, String park) throws Exception {
        Dialog detail = renew(row(list, park));
        payDialog(detail).onBackPressed();
        // Backing out of the pay dialog leaves the renewal detail open, so it is closed
        // explicitly.
        detail.findViewById(R.id.ivCancel).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Dialog is not a View, so it needs its own lookup.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String day(long millis) {
        // A new formatter each call, in the default time zone, as the renewal dialog prints dates.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String dotted(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(millis));
    }

    /**
     * Calendar keeps the day of the month where it can and otherwise clamps it to the month's last
     * day, so a 31st plus one month into a 30-day month lands on the 30th.
     */
    static long months(long millis, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Local midnight of the current day, the base every card date in these tests is counted
        // from.
        return c.getTimeInMillis();
    }
}
