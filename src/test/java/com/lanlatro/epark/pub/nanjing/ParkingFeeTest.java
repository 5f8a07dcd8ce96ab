package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;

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

import backend.AccountRoutes;
import backend.Backend;
import backend.ParkingRoutes;
import backend.StartRoutes;

/** Jobs 7 and 15: look up a plate's parking fee, pay it, leave the car park; My orders. */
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
        backend = new StartRoutes().on(new Backend());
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
        ActivityController<? extends Activity> result = startFrom(main, openFeeAndLookUp(main, PLATE));
        View screen = result.get().getWindow().getDecorView();
        waitForText(screen, "6.0");
        assertNotNull(find(screen, "6.0"));
        assertNotNull(find(screen, "新街口地下停车场"));

        // Pay: no invoice title saved, so the user pays without an invoice; the bank's page opens.
        screen.findViewById(R.id.btCarPay).performClick();
        settle(500);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "txt_cancle", R.id.txt_cancle));
        settle(800);
        ParkingRoutes.Order order = parking.lastOrder();
        Intent bank = shadowOf(result.get()).getNextStartedActivity();
        assertEquals(parkingCashier(order), bank.getStringExtra("url"));

        // Back from the bank's page, not paid: the screen says so.
        result.pause().resume();
        settle(800);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());

        // The provider's notice comes; back on the screen the fee is settled and leaving is allowed.
        parking.markPaid(order.orderNo);
        ShadowToast.reset();
        result.pause().resume();
        settle(800);
        assertNull(ShadowToast.getTextOfLatestToast());
        waitForText(screen, "0.0");
        assertNotNull(find(screen, "0.0"));
        screen.findViewById(R.id.btCarPay).performClick();
        Activity out = start(shadowOf(result.get()).getNextStartedActivity());
        settle(500);
        assertTrue(record.left);
        assertTrue(((TextView) out.findViewById(R.id.tvTips)).getText().toString().contains(record.strTel));
    }

    // ------------------------------------------------------------------ helpers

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
        ActivityController<? extends Activity> login = startFrom(main, null);
        LoginActivity screen = (LoginActivity) login.get();
        screen.et_phone.setText(PHONE);
        screen.et_password.setText(PASSWORD);
        screen.btnLogin.performClick();
        settle(1500);
        assertTrue(screen.isFinishing());
        login.pause().stop().destroy();
        mainScreen.resume();
        tab(main, "首页");
        settle(500);
        return main;
    }

    /** Taps the Home grid's first tile (停车缴费), types the plate and asks for its fee. */
    ParkingFeeActivity openFeeAndLookUp(MainActivity main, String plate) throws Exception {
        GridView grid = (GridView) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ParkingFeeActivity fee = (ParkingFeeActivity) startFrom(main, null).get();
        settle(300);
        fee.carNumView.findViewById(R.id.char_text2).performClick();
        for (char c : plate.substring(1).toCharArray()) press(fee.carKeyboard, String.valueOf(c));
        fee.parkingFeeButton.performClick();
        return fee;
    }

    /** Starts the activity the given one started last (or the one before it). */
    @SuppressWarnings("unchecked")
    ActivityController<? extends Activity> startFrom(Activity from, Activity ignored) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        settle(500);
        return c;
    }

    static boolean click(View root, String unused, int id) {
        View v = root.findViewById(id);
        return v != null && v.performClick();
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
