package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.fragment;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviPath;
import com.lanlatro.epark.pub.nanjing.activity.AMapNavigationActivity;
import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;
import com.lanlatro.epark.pub.nanjing.fragment.NearByFragment;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.galdelio.map.LocationManager;
import app.galdelio.map.NaviHelper;
import backend.AccountRoutes;
import backend.Backend;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** The parks near the device on Home and in the NearBy tab, and driving to one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NearbyTest {

    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        StartTest.cityParks(ServiceRoutes.install(backend));
        AccountRoutes.install(backend);
        new StartRoutes().on(backend).start();
        AppContext.getInstance().setAcceptProtocol(false);
        // The location manager, route helper and navigation engine live for the whole process.
        LocationManager.getInstance().lastLocation = null;
        NaviHelper.instance = null;
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    @After
    public void tearDown() {
        backend.stop();
        AMapLocationClient.clearFix();
    }

    @Test
    public void nearestParksShowInOrderAndTheNearestOneIsDrivenTo() throws Exception {
        // Beside the Confucius Temple: the Xinjiekou, Gulou and temple parks lie within 5 km, the South Station not.
        AMapLocationClient.setFix(32.0300, 118.7900, "南京市");
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        XBanner parks = parkBanner(main);

        assertEquals(List.of("夫子庙停车场 0.74KM", "新街口地下停车场 1.40KM", "鼓楼广场停车场 3.82KM"), pages(parks));

        // The nearest park's page opens its detail page; its "导航" button hands the park's place to the app.
        parkPage(parks, 0).performClick();
        Activity detail = start(shadowOf(main).getNextStartedActivity());
        assertTrue(detail instanceof HtmlTagActivity);
        WebView page = ((HtmlTagActivity) detail).webView;
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("nearbyParkInfo?&parkName=夫子庙停车场&address=秦淮区平江府路18号"));
        NaviPath route = navigateFrom(detail, page, "32.024155", "118.793637");
        assertEquals(736, route.getAllLength(), 5);

        // The NearBy tab loads the find-parking page; a park tapped there is driven to from the same place.
        tab(main, "找车位");
        settle(300);
        NearByFragment nearby = (NearByFragment) fragment(main, NearByFragment.class);
        assertEquals("https://sys.cityparking.example/dist/index.html#/Index", shadowOf(nearby.webView).getLastLoadedUrl());
        // The page asks the web view for the device's position; the tab grants it.
        boolean[] granted = {false};
        shadowOf(nearby.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://sys.cityparking.example",
                (origin, allow, retain) -> granted[0] = allow);
        assertTrue(granted[0]);
        route = navigateFrom(main, nearby.webView, "32.063087", "118.779297");
        assertEquals(3820, route.getAllLength(), 5);
    }

    @Test
    public void theNearByPagesNavigationLinkDrivesToItsPlaceEvenWithAnEmptyDestinationName() throws Exception {
        AMapLocationClient.setFix(32.0300, 118.7900, "南京市");
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tab(main, "找车位");
        settle(300);
        NearByFragment nearby = (NearByFragment) fragment(main, NearByFragment.class);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        WebViewClient client = shadowOf(nearby.webView).getWebViewClient();
        // A link without a place is kept from the page and opens nothing.
        assertTrue(client.shouldOverrideUrlLoading(nearby.webView, "http://nav.parkapp.example/"));
        settle(300);
        assertNull(shadowOf(main).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(nearby.webView,
                "http://nav.parkapp.example/?lat=32.063087&lon=118.779297&destinationName="));
        settle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AMapNavigationActivity.class.getName(), next.getComponent().getClassName());
        start(next);
        NaviPath route = AMapNavi.getInstance(main).getNaviPath();
        assertEquals(32.0300, route.getStartPoint().getLatitude(), 1e-9);
        assertEquals(32.063087, route.getEndPoint().getLatitude(), 1e-9);
        assertEquals(3820, route.getAllLength(), 5);
    }

    @Test
    public void theNearByPagesNavigationToAPlaceWithoutCoordinatesOrBeforeAnyFixOpensNothing() throws Exception {
        AMapLocationClient.setFix(32.0300, 118.7900, "南京市");
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tab(main, "找车位");
        settle(300);
        NearByFragment nearby = (NearByFragment) fragment(main, NearByFragment.class);
        NearByFragment.JsBridge android = (NearByFragment.JsBridge) shadowOf(nearby.webView).getJavascriptInterface("android");
        // The page asks for a route to a place it has no coordinates for, then to a park before the app has any fix.
        android.navTapData("{\"lat\":\"\",\"lng\":\"\"}");
        LocationManager.getInstance().lastLocation = null;
        android.navTapData("{\"lat\":\"32.063087\",\"lng\":\"118.779297\"}");
        // Its navigation link before any fix is kept from the page too.
        assertTrue(shadowOf(nearby.webView).getWebViewClient().shouldOverrideUrlLoading(nearby.webView,
                "http://nav.parkapp.example/?lat=32.063087&lon=118.779297&destinationName="));
        settle(300);
        assertNull(AMapNavi.getInstance(main).getNaviPath());
    }

    @Test
    public void outsideNanjingOrWithoutAFixTheListShowsTheParksAroundTheCityCentre() throws Exception {
        List<String> aroundTheCentre = List.of("鼓楼广场停车场 1.69KM", "新街口地下停车场 2.31KM", "夫子庙停车场 3.92KM");
        AMapLocationClient.setFix(31.2304, 121.4737, "上海市");
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(aroundTheCentre, pages(parkBanner(main)));

        AMapLocationClient.clearFix();
        LocationManager.getInstance().lastLocation = null;
        main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(aroundTheCentre, pages(parkBanner(main)));
    }

    /** Calls the page's navTapData as its "导航" button does; the navigation screen opens with the route from the device. */
    static NaviPath navigateFrom(Activity screen, WebView page, String lat, String lng) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("navTapData", String.class).invoke(bridge, "{\"lat\":\"" + lat + "\",\"lng\":\"" + lng + "\"}");
        settle(300);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AMapNavigationActivity.class.getName(), next.getComponent().getClassName());
        start(next);
        NaviPath route = AMapNavi.getInstance(screen).getNaviPath();
        assertEquals(32.0300, route.getStartPoint().getLatitude(), 1e-9);
        assertEquals(118.7900, route.getStartPoint().getLongitude(), 1e-9);
        assertEquals(Double.parseDouble(lat), route.getEndPoint().getLatitude(), 1e-9);
        return route;
    }

    /** The Home list's park banner, once the nearby query has filled it. */
    static XBanner parkBanner(MainActivity main) throws InterruptedException {
        HomeFragment home = (HomeFragment) fragment(main, HomeFragment.class);
        for (int i = 0; i < 50; i++) {
            for (XBanner banner : banners(home.getView(), new ArrayList<>())) {
                if (banner.findViewById(R.id.tvParkName) != null) return banner;
            }
            settle(100);
        }
        throw new AssertionError("no park banner");
    }

    static List<XBanner> banners(View view, List<XBanner> found) {
        if (view instanceof XBanner) found.add((XBanner) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) banners(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Name and distance of each page, turning the banner as the user swipes. */
    static List<String> pages(XBanner banner) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View page = parkPage(banner, i);
            shown.add(((TextView) page.findViewById(R.id.tvParkName)).getText() + " " + ((TextView) page.findViewById(R.id.tvDistance)).getText());
        }
        return shown;
    }

    /** The banner's page at a position, turned to as the user swipes. */
    static View parkPage(XBanner banner, int position) throws InterruptedException {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(position, false);
        settle(100);
        for (int c = 0; c < pager.getChildCount(); c++) {
            View page = pager.getChildAt(c);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no page " + position);
    }
}
