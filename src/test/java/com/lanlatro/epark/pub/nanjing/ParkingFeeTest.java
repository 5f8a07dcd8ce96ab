package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.click;
import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.fragment;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static com.lanlatro.epark.pub.nanjing.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyOrderActivity;
import com.lanlatro.epark.pub.nanjing.fragment.MyOrderFragment;
import com.lanlatro.epark.pub.nanjing.activity.OrderDetailActivity;
import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;

import foundation.widget.staus.StatusView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.event.EventCenter;
import backend.AccountRoutes;
import backend.Backend;
import backend.ParkingRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** Look up a plate's parking fee, pay it, leave the car park; My orders. */
@RunWith(RobolectricTestRunner.class)
public class ParkingFeeTest {
    static final String PHONE = "13800000001", PASSWORD = "abc12345", PLATE = "苏A12345";

    Backend backend;
    AccountRoutes accounts;
    ParkingRoutes parking;
    Application app;
    ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() throws Exception {
        ui.ToastUtil.instance.toast = null;
        // Screens of earlier tests are never destroyed: an old arrears list would take the order number.
        EventCenter.INSTANCE.listeners.remove("pjhm");
        backend = new StartRoutes().on(new Backend());
        StartTest.cityParks(ServiceRoutes.install(backend));
        accounts = AccountRoutes.install(backend);
        parking = ParkingRoutes.install(backend);
        backend.start();
        app = RuntimeEnvironment.getApplication();
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        // The device's task list holds the app's own task (screens read it when they pause).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        accounts.addAccount(PHONE, PASSWORD);
        accounts.bindPlate(PHONE, PLATE, "1");
    }

    @After
    public void tearDown() {
        backend.stop();
        AMapLocationClient.clearFix();
    }

    @Test
    public void userLooksUpTheFeePaysItAndLeaves() throws Exception {
        ParkingRoutes.Record record = parking.addParkingRecord(PLATE, "新街口地下停车场", System.currentTimeMillis() - 150 * 60000L);
        record.cantonId = "";
        MainActivity main = logIn();
        ActivityController<? extends Activity> result = startFrom(openFeeAndLookUp(main, PLATE));
        View screen = result.get().getWindow().getDecorView();
        waitForText(screen, "6.0");
        assertNotNull(find(screen, "6.0"));
        assertNotNull(find(screen, "新街口地下停车场"));

        // Pay: no invoice title saved, so the user pays without an invoice; the bank's page opens.
        screen.findViewById(R.id.btCarPay).performClick();
        settle(500);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不开发票"));
        settle(800);
        ParkingRoutes.Order order = parking.lastOrder();
        Intent bank = lastStarted(result.get());
        assertEquals(parkingCashier(order), bank.getStringExtra("url"));

        // Back from the bank's page, not paid: the screen says so.
        result.pause().resume();
        settle(800);
        assertEquals("订单未支付", toast());

        // The provider's notice comes; back on the screen the fee is settled and leaving is allowed.
        parking.markPaid(order.orderNo);
        ShadowToast.reset();
        result.pause().resume();
        settle(800);
        assertNull(toast());
        waitForText(screen, "0.0");
        assertNotNull(find(screen, "0.0"));
        screen.findViewById(R.id.btCarPay).performClick();
        Activity out = start(lastStarted(result.get()));
        settle(500);
        assertTrue(record.left);
        assertTrue(((TextView) out.findViewById(R.id.tvTips)).getText().toString().contains(record.strTel));

        // Eight days on, My orders counts the stay up to the car's leaving.
        record.entryMillis -= 8 * 86400000L;
        record.leftMillis -= 8 * 86400000L;
        assertEquals("150分钟", openOrderDetail(main).stayTimeView.getText().toString());
    }

    @Test
    public void weChatPayThroughTheUnionGatewaySendsTheRequestsTimeStamp() throws Exception {
        ParkingRoutes.Record record = parking.addParkingRecord(PLATE, "新街口地下停车场", System.currentTimeMillis() - 150 * 60000L);
        record.cantonId = "";
        record.useUnionPay = "1";
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        View screen = startFrom(openFeeAndLookUp(logIn(), PLATE)).get().getWindow().getDecorView();
        waitForText(screen, "6.0");

        // The pay ways dialog: WeChat, then pay; the gateway's request goes to the WeChat channel.
        screen.findViewById(R.id.btCarPay).performClick();
        settle(500);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.wxPayContainer).performClick();
        pay.findViewById(R.id.btPay).performClick();
        settle(800);
        JSONObject payData = new JSONObject(UnifyPayPlugin.getLastRequest().payData);
        assertEquals(String.valueOf(parking.lastOrder().created / 1000), payData.getString("timeStamp"));
    }

    @Test
    public void aCarInACantonWithAFeeQueryIsListedWhenTheQueryGetsNoAnswer() throws Exception {
        // Canton 320111 asks carParkFee for the fee; that query gets no answer here.
        ParkingRoutes.Record record = parking.addParkingRecord(PLATE, "新街口地下停车场", System.currentTimeMillis() - 150 * 60000L);
        record.cantonId = "320111";
        MainActivity main = logIn();
        ActivityController<? extends Activity> result = startFrom(openFeeAndLookUp(main, PLATE));
        View screen = result.get().getWindow().getDecorView();
        waitForText(screen, "新街口地下停车场");
        assertNotNull(find(screen, "新街口地下停车场"));
    }

    @Test
    public void placedOrderShowsInMyOrdersWithItsDetail() throws Exception {
        // A car park whose fee is paid through a pay order (third-party fee list).
        parking.addParkingRecord(PLATE, "夫子庙停车场", System.currentTimeMillis() - 150 * 60000L).list = "thirdFeeData";
        alipayInstalled();
        MainActivity main = logIn();
        ActivityController<? extends Activity> result = startFrom(openFeeAndLookUp(main, PLATE));
        View screen = result.get().getWindow().getDecorView();
        waitForText(screen, "6.0");

        // The pay dialog lists the server's pay types; the user picks Alipay and pays.
        screen.findViewById(R.id.btCarPay).performClick();
        settle(800);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView types = dialog.findViewById(R.id.listView);
        assertEquals(3, types.getAdapter().getCount());
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        dialog.findViewById(R.id.btPay).performClick();
        settle(1000);
        ParkingRoutes.Order order = parking.lastOrder();
        assertEquals(6.0, order.amount, 0);
        assertEquals("0", order.state);

        // Mine, 我的订单: the order with its plate and amount; its detail shows nothing paid yet.
        result.pause().stop().destroy();
        OrderDetailActivity detail = openOrderDetail(main);
        assertEquals(order.orderNo, detail.orderNoView.getText().toString());
        assertEquals(PLATE, detail.carPlateView.getText().toString());
        assertEquals("停车订单", detail.orderTypeView.getText().toString());
        assertEquals("6.0元", detail.costView.getText().toString());
        assertEquals("0", detail.actualCostView.getText().toString());

        parking.markPaid(order.orderNo);
        detail = openOrderDetail(main);
        assertEquals("6.0", detail.actualCostView.getText().toString());
    }

    @Test
    public void payListClosedUnpaidThenShownForTheCarNowOnItsRowPaysThatCar() throws Exception {
        ParkingRoutes.Record first = parking.addParkingRecord(PLATE, "夫子庙停车场", System.currentTimeMillis() - 150 * 60000L);
        first.list = "thirdFeeData";
        parking.addParkingRecord(PLATE, "新街口地下停车场", System.currentTimeMillis() - 90 * 60000L).list = "thirdFeeData";
        alipayInstalled();
        ActivityController<? extends Activity> result = startFrom(openFeeAndLookUp(logIn(), PLATE));
        View screen = result.get().getWindow().getDecorView();
        waitForText(screen, "新街口地下停车场");

        // The user opens the first car's pay list and closes it unpaid; that car then leaves.
        screen.findViewById(R.id.btCarPay).performClick();
        settle(800);
        ShadowDialog.getLatestDialog().onBackPressed();
        first.left = true;
        first.leftMillis = System.currentTimeMillis();
        // Back on the screen the other car takes the row; the user pays for it with Alipay.
        result.pause().resume();
        settle(800);
        assertNull(find(screen, "夫子庙停车场"));
        screen.findViewById(R.id.btCarPay).performClick();
        settle(800);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView types = dialog.findViewById(R.id.listView);
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        dialog.findViewById(R.id.btPay).performClick();
        settle(1000);
        assertEquals("新街口地下停车场", parking.lastOrder().parkName);
    }

    @Test
    public void monthCardOrderRowShowsNoParkNameAsItsParkingTime() throws Exception {
        ParkingRoutes.Order order = parking.newOrder("MONTH_CARD", backend.accounts.byPhone(PHONE), PLATE, 300);
        order.parkName = "新街口地下停车场";
        MainActivity main = logIn();
        tab(main, "我的");
        settle(300);
        fragment(main, MineFragment.class).getView().findViewById(R.id.llwddd).performClick();
        ActivityController<? extends Activity> orders = startFrom(main);
        orders.get().findViewById(R.id.llCardOrder).performClick();
        settle(500);
        View list = orders.get().findViewById(R.id.content_layout);
        View row = (View) find(list, "新街口地下停车场").getParent();
        // A card order has no parking time: the field stays empty.
        assertEquals("", ((TextView) row.findViewById(R.id.tvStayTime)).getText().toString());
    }

    @Test
    public void lookUpChecksThePlateKeepsHistoryAndShowsTheEmptyState() throws Exception {
        MainActivity main = logIn();
        // Too short a plate: refused on the screen.
        ParkingFeeActivity fee = openFeeAndLookUp(main, "苏A12");
        assertEquals("您输入的车牌不正确", toast());
        assertNull(lastStarted(fee));

        // A plate with no car in any car park: the code's empty state.
        ActivityController<? extends Activity> result = startFrom(openFeeAndLookUp(main, "苏B54321"));
        StatusView status = result.get().findViewById(R.id.multiplestatusview);
        assertNotNull(status.emptyView);
        assertEquals(View.VISIBLE, status.emptyView.getVisibility());

        // The plate looked up is offered next time.
        fee = openFeeAndLookUp(main, "苏A1");
        settle(500);
        assertEquals(View.VISIBLE, fee.historyFeeLayout.getVisibility());
        assertEquals(List.of("苏B54321"), fee.historyPlates);
    }

    @Test
    public void savedInvoiceTitleIsOfferedBeforePayingOnTheBanksPage() throws Exception {
        parking.addParkingRecord(PLATE, "新街口地下停车场", System.currentTimeMillis() - 150 * 60000L);
        parking.addTicketTitle(backend.accounts.byPhone(PHONE), "南京某某公司", "91320100MA000000X", true);
        MainActivity main = logIn();
        ActivityController<? extends Activity> result = startFrom(openFeeAndLookUp(main, PLATE));
        View screen = result.get().getWindow().getDecorView();
        waitForText(screen, "6.0");
        screen.findViewById(R.id.btCarPay).performClick();
        settle(800);

        // The saved default title is offered (the plate is the other choice); the user confirms,
        // then backs out of the pay dialog.
        View titles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(titles, "开具发票"));
        assertTrue(((TextView) titles.findViewById(R.id.tvContent)).getText().toString().contains("南京某某公司"));
        titles.findViewById(R.id.txt_ok).performClick();
        settle(300);
        ShadowDialog.getLatestDialog().onBackPressed();

        // Again, this time switching the title to the plate.
        screen.findViewById(R.id.btCarPay).performClick();
        settle(800);
        titles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(click(titles, "更换抬头"));
        Dialog picker = ShadowDialog.getLatestDialog();
        MyWheelView wheel = picker.findViewById(R.id.wheelview);
        assertEquals(List.of("南京某某公司", PLATE), wheel.items);
        wheel.scrollOffset = wheel.itemHeight();
        wheel.settle();
        picker.findViewById(R.id.tvOK).performClick();
        titles.findViewById(R.id.txt_ok).performClick();
        settle(300);
        // The pay dialog: Alipay is preselected; paying opens the bank's page for a new unpaid order.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btPay).performClick();
        settle(800);
        ParkingRoutes.Order order = parking.lastOrder();
        assertEquals("0", order.state);
        assertEquals(PLATE, order.biz.get("titleInfo"));
        assertEquals(parkingCashier(order), lastStarted(result.get()).getStringExtra("url"));
    }

    @Test
    public void twentyOrdersAreListedAndAskingForMoreFindsNoMore() throws Exception {
        for (int i = 0; i < 20; i++) parking.newOrder("PARKING", backend.accounts.byPhone(PHONE), PLATE, 6.0);
        MainActivity main = logIn();
        tab(main, "我的");
        settle(300);
        fragment(main, MineFragment.class).getView().findViewById(R.id.llwddd).performClick();
        ActivityController<? extends Activity> orders = startFrom(main);
        MyOrderFragment list = (MyOrderFragment) ((MyOrderActivity) orders.get()).getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(20, list.items.size());
        // A full page: the list's footer offers more; the user taps it.
        list.refreshLayout.loadMoreView.performClick();
        assertEquals(20, list.items.size());
        assertEquals("没有更多了", list.refreshLayout.loadMoreView.messageView.getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Mine, 我的订单, the first parking order's 详情. */
    OrderDetailActivity openOrderDetail(MainActivity main) throws Exception {
        tab(main, "我的");
        settle(300);
        fragment(main, MineFragment.class).getView().findViewById(R.id.llwddd).performClick();
        ActivityController<? extends Activity> orders = startFrom(main);
        settle(500);
        View list = orders.get().findViewById(R.id.content_layout);
        // The order's row: its plate and amount; the first 详情 the user sees is its own.
        View row = (View) find(list, PLATE).getParent();
        assertEquals("6.0", ((TextView) row.findViewById(R.id.tvCost)).getText().toString());
        assertTrue(click(list, "详情"));
        Intent next = lastStarted(orders.get());
        orders.pause().stop().destroy();
        return (OrderDetailActivity) Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
    }

    /** The device has the Alipay wallet (it answers the alipays: address). */
    void alipayInstalled() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayEntry";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    String parkingCashier(ParkingRoutes.Order order) {
        return "https://share.cityparking.example/client/common/share/cashier?orderNo=" + order.orderNo;
    }

    /** From the program's start (consent given earlier), logs in from the Mine tab. */
    MainActivity logIn() throws Exception {
        AppContext.getInstance().setAcceptProtocol(false);
        mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = mainScreen.get();
        settle(300);
        tab(main, "我的");
        settle(300);
        fragment(main, MineFragment.class).getView().findViewById(R.id.ivNation).performClick();
        ActivityController<? extends Activity> login = startFrom(main);
        LoginActivity screen = (LoginActivity) login.get();
        screen.et_phone.setText(PHONE);
        screen.et_password.setText(PASSWORD);
        screen.btnLogin.performClick();
        settle(1500);
        assertTrue(screen.isFinishing());
        login.pause().stop().destroy();
        lastStarted(main);
        mainScreen.resume();
        tab(main, "首页");
        settle(500);
        return main;
    }

    /** Taps the Home grid's first tile (停车缴费), types the plate and asks for its fee. */
    ParkingFeeActivity openFeeAndLookUp(MainActivity main, String plate) throws Exception {
        GridView grid = (GridView) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ParkingFeeActivity fee = (ParkingFeeActivity) startFrom(main).get();
        settle(300);
        fee.carNumView.findViewById(R.id.char_text2).performClick();
        for (char c : plate.substring(1).toCharArray()) press(fee.carKeyboard, String.valueOf(c));
        fee.parkingFeeButton.performClick();
        return fee;
    }

    /** The screen started last (the app's started screens are queued in order). */
    static Intent lastStarted(Activity from) {
        Intent last = null;
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    /** Starts the screen the user's tap started last. */
    @SuppressWarnings("unchecked")
    ActivityController<? extends Activity> startFrom(Activity from) throws Exception {
        Intent intent = lastStarted(from);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        settle(500);
        return c;
    }

    /** Taps the key showing the text on the plate keyboard (its grids' adapters make the keys). */
    static void press(View keyboard, String text) {
        for (int id : new int[]{R.id.gv_cars, R.id.gv_nums, R.id.gv_city_belong}) {
            GridView grid = keyboard.findViewById(id);
            if (grid.getVisibility() != View.VISIBLE) continue;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View key = grid.getAdapter().getView(i, null, grid);
                if (key instanceof TextView && text.contentEquals(((TextView) key).getText())) {
                    key.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no key " + text);
    }
}
