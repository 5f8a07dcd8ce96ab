/*
 * Robolectric tests that drive the reservation flow against an in-process fake backend, using
 * screen helpers imported from ArrearsTest and StartTest. setUp installs the routes before
 * starting the backend, fixes the device location, and adds an account that owns PLATE. It then
 * opens the main screen and logs in, so every test starts logged in. The first test seeds
 * reservations in three states and walks the record tabs. The other two check the query string of
 * the reservation and custom-parking pages, with and without a location fix.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.ArrearsTest.PHONE;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.PLATE;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.loadedUrl;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.login;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.mainScreen;
import static com.lanlatro.epark.pub.nanjing.ArrearsTest.tile;
import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static com.lanlatro.epark.pub.nanjing.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyAppointmentRecordActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.galdelio.map.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.AccountRoutes;
import backend.Accounts;
import backend.Backend;
import backend.MonthCardRoutes;
import backend.ParkingRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** Reserving a spot (web pages opened at the device's place) and the user's reservations by state. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * Milliseconds in an hour, used to place reservation windows relative to the current time.
     */
    static final long HOUR = 3600000L;

    Backend backend;
    MonthCardRoutes cards;
    Accounts.Account user;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Routes must be installed before backend.start(); the month-card routes are kept in cards
        // so tests can seed reservations.
        backend = new StartRoutes().on(new Backend());
        StartTest.cityParks(ServiceRoutes.install(backend));
        AccountRoutes accounts = AccountRoutes.install(backend);
        cards = ParkingRoutes.install(backend).cards;
        backend.start();
        // The fix is set before the main screen opens, so the coordinates appear in the lat and
        // Lag parameters of the location pages.
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        user = accounts.addAccount(PHONE, ArrearsTest.PASSWORD);
        user.plates.add(PLATE);
        // mainScreen returns once the park list has loaded, and login then goes through grid tile
        // 1 while logged out.
        main = mainScreen();
        login(main);
    }

    @After
    public void tearDown() {
        // Stopping the backend and clearing the fix keeps the next test from inheriting either.
        backend.stop();
        AMapLocationClient.clearFix();
    }

    @Test
    public void reservationsShowInTheTabOfTheirState() throws Exception {
        long now = System.currentTimeMillis();
        // Its window lies two to four hours ahead and it is never entered or cancelled, so it
        // stays in the first tab.
        MonthCardRoutes.Reservation booked = cards.addReservation(user, "新街口地下停车场", "秦淮区中山南路1号", PLATE, now + 2 * HOUR, now + 4 * HOUR);
        // Each reservation has its own park name, so only() can tell which tab lists which one.
        MonthCardRoutes.Reservation entered = cards.addReservation(user, "鼓楼广场停车场", "鼓楼区北京西路2号", PLATE, now - 2 * HOUR, now);
        MonthCardRoutes.Reservation cancelled = cards.addReservation(user, "夫子庙停车场", "秦淮区平江府路18号", PLATE, now - 5 * HOUR, now - 3 * HOUR);
        cards.enter(entered);
        cards.cancel(cancelled);

        tab(main, "我的");
        settle(500);
        // Robolectric does not launch activities on its own, so the intent is captured and started
        // by hand.
        main.findViewById(R.id.llyyjl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAppointmentRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity records = start(next);
        View screen = records.getWindow().getDecorView();

        // The default tab shows booked reservations; waitForText blocks until the list has loaded.
        waitForText(screen, booked.parkName);
        only(screen, booked.parkName);
        assertNotNull(find(screen, booked.address));
        // The date is formatted in the default time zone from visitStart, which is now + 2h, so it
        // is the day two hours from now.
        assertNotNull(find(screen, new SimpleDateFormat("yyyy-MM-dd").format(new Date(booked.visitStart))));
        // Switching tabs reloads the list, so the test settles and then waits for the expected
        // name before asserting that the others are absent.
        records.findViewById(R.id.rbMiddle).performClick();
        settle(1000);
        waitForText(screen, entered.parkName);
        only(screen, entered.parkName);
        records.findViewById(R.id.rbRight).performClick();
        settle(1000);
        waitForText(screen, cancelled.parkName);
        only(screen, cancelled.parkName);
    }

    @Test
    public void reserveAndCustomParkingOpenTheirPagesAtTheDevicesPlace() throws Exception {
        // The parameters follow the order of the page's query string; the token is read after
        // login, as the app stored it.
        String who = PHONE + "&mebId=" + user.mebId + "&token=" + AppContext.getInstance().getPrefs().getToken() + "&custId=" + user.custId;
        // The longitude parameter is spelled "Lag", matching the URL the app builds.
        String at = "&lat=32.041544&Lag=118.784089";

        // Tile 4 of the first grid page opens the reservation page.
        Activity reserve = tile(main, 4);
        assertEquals(HtmlTagActivity.class, reserve.getClass());
        assertEquals("https://share.cityparking.example/apph5/index.html#/pages/makeAppoint/makeAppoint?phone=" + who + at, loadedUrl(reserve));
        reserve.finish();

        // Custom parking is the first tile of the grid's second page.
        ((ViewPager) ArrearsTest.grid(main.getWindow().getDecorView()).getParent()).setCurrentItem(1);
        // Gives the pager time to change page before the tile is tapped.
        settle(300);
        Activity custom = tile(main, 0);
        assertEquals("https://share.cityparking.example/apph5/index.html#/pages/customPark/customPark?phone=" + who + at, loadedUrl(custom));
    }

    @Test
    public void reserveWithoutAFixWarnsAndOpensThePageWithoutAPlace() throws Exception {
        // Both the client's fix and the LocationManager's cached lastLocation are cleared, so no
        // position is available from either source.
        AMapLocationClient.clearFix();
        LocationManager.getInstance().lastLocation = null;
        String who = PHONE + "&mebId=" + user.mebId + "&token=" + AppContext.getInstance().getPrefs().getToken() + "&custId=" + user.custId;

        Activity reserve = tile(main, 4);
        // Even without a position the warning toast appears and the page still opens, with lat and
        // Lag left empty.
        assertEquals("定位服务没有开启，请在设置中打开定位服务开关", StartTest.toast());
        assertEquals("https://share.cityparking.example/apph5/index.html#/pages/makeAppoint/makeAppoint?phone=" + who + "&lat=&Lag=", loadedUrl(reserve));
    }

    /** The list holds the one park and none of the other two. */
    static void only(View screen, String park) {
        // The three names are the parks seeded in the first test; the assertNull message names
        // whichever park wrongly appears.
        for (String name : new String[]{"新街口地下停车场", "鼓楼广场停车场", "夫子庙停车场"}) {
            if (name.equals(park)) assertNotNull(find(screen, name));
            else assertNull(name, find(screen, name));
        }
    }
}
