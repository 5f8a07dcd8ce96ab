/*
 * Robolectric tests of the move-car request against an in-process Backend: the login prompt, form
 * checks, photo upload, plate entry, place picking, submission, and the history and detail
 * screens. setUp installs accounts and services, fixes the device position and the nearby places,
 * and clears app-wide state that earlier tests may have left behind. Every test enters through
 * openMoveCar, which logs in on the first tap of the grid tile, and most then fill the form with
 * choosePhoto and addPlate before submitting. What was sent is read back from the service routes'
 * moveCars.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.lanlatro.epark.pub.nanjing.activity.AddCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.MoveCarDetailActivity;
import com.lanlatro.epark.pub.nanjing.activity.MoveCarHistoryActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.event.EventCenter;
import app.galdelio.map.LocationManager;
import app.view.loading.LoadingDialog;
import backend.AccountRoutes;
import backend.Backend;
import backend.ServiceRoutes;
import backend.StartRoutes;

/** A move-car request from the Home grid, with photo, place, phone and plate, and its history. */
@RunWith(RobolectricTestRunner.class)
public class MoveCarTest {

    /**
     * The account created in setUp and used both to log in and as the form's contact phone.
     */
    static final String PHONE = "13951112222";
    static final String PASSWORD = "car2024pass";

    Backend backend;
    ServiceRoutes services;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new Backend();
        new StartRoutes().on(backend);
        AccountRoutes.install(backend).addAccount(PHONE, PASSWORD);
        services = ServiceRoutes.install(backend);
        StartTest.cityParks(services);
        backend.start();
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        // Three places; the first is the one picked, and the form builds its address from city,
        // district, street address and title: 南京市 + 秦淮区 + 中山南路1号 + 新街口商场.
        PoiSearch.setPois(List.of(place("新街口商场", 32.0420, 118.7843, "秦淮区"), place("南京南站", 31.9688, 118.7975, "雨花台区"),
                place("中央商场", 32.0440, 118.7850, "秦淮区")));
        // Reset on the shared AppContext singleton so an earlier test's value does not carry over.
        AppContext.getInstance().setAcceptProtocol(false);
        // The event bus outlives the screens of earlier tests.
        EventCenter.instance.listeners.clear();
        // Granted so the camera and gallery paths run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
        AMapLocationClient.clearFix();
        // Clears the places so later tests do not see them.
        PoiSearch.setPois(null);
    }

    static PoiItem place(String title, double lat, double lng, String district) {
        // Every place gets the same street address, so the address text differs only by district
        // and title.
        PoiItem place = new PoiItem(new LatLonPoint(lat, lng), title, "中山南路1号");
        place.setCityName("南京市");
        place.setAdName(district);
        return place;
    }

    /** A tap: only an enabled view answers it. */
    static void tap(View view) {
        // Fails the test if the view is disabled, so a tap on a disabled control cannot pass
        // unnoticed.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    @Test
    public void userReportsACarWithPhotoAndPlateAndFindsItInTheHistory() throws Exception {
        MoveCarActivity form = openMoveCar();

        choosePhoto(form);
        assertEquals("上传照片成功", toast());
        // After the preset first character these keys make 苏A12345, which the form marks as a blue
        // plate.
        addPlate(form, "A", "1", "2", "3", "4", "5");
        assertEquals("苏A12345(蓝牌车)", form.carNoView.getText().toString());
        // "获取位置" lists the places around the device; the user picks the nearest.
        tap(form.locationView);
        settle(300);
        ListView places = form.poiDialog.getContentView().findViewById(R.id.ListView);
        // The adapter's first row, the first place given in setUp.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertEquals("南京市秦淮区中山南路1号新街口商场", form.addressEdit.getText().toString());
        form.phoneEdit.setText(PHONE);
        tap(form.submitButton);
        settle(1500);

        assertEquals("提交成功，已通知车主挪车", toast());
        List<ServiceRoutes.MoveCar> sent = services.moveCars();
        assertEquals(1, sent.size());
        assertEquals("苏A12345(蓝牌车)", sent.get(0).carnumber);

        // "提交详情" shows the user's requests; the request opens with its details.
        ((View) find(form.getWindow().getDecorView(), "提交详情")).performClick();
        MoveCarHistoryActivity history = (MoveCarHistoryActivity) start(shadowOf(form).getNextStartedActivity());
        View list = history.getWindow().getDecorView();
        waitForText(list, "苏A12345(蓝牌车)");
        assertNotNull(find(list, "南京市秦淮区中山南路1号新街口商场"));
        ((View) find(list, "苏A12345(蓝牌车)").getParent()).performClick();
        Activity detail = start(shadowOf(history).getNextStartedActivity());
        assertTrue(detail instanceof MoveCarDetailActivity);
        View shown = detail.getWindow().getDecorView();
        assertNotNull(find(shown, PHONE));
        assertNotNull(find(shown, "南京市秦淮区中山南路1号新街口商场"));
        // The detail shows the creation time the backend stored for the request.
        assertNotNull(find(shown, sent.get(0).createtime));
    }

    @Test
    public void theFormNamesWhatIsMissingAndSendsNothing() throws Exception {
        MoveCarActivity form = openMoveCar();
        // The checks run in a fixed order: plate, phone, address, then photo; each submit reports
        // only the first missing field.
        tap(form.submitButton);
        assertEquals("移车信息不能为空", toast());
        addPlate(form, "A", "1", "2", "3", "4", "5");
        tap(form.submitButton);
        assertEquals("联系电话不能为空", toast());
        form.phoneEdit.setText(PHONE);
        tap(form.submitButton);
        assertEquals("移车地址不能为空", toast());
        form.addressEdit.setText("中山南路1号");
        tap(form.submitButton);
        assertEquals("上传照片不能为空", toast());
        // Removing the plate asks for it again.
        tap(form.deleteView);
        choosePhoto(form);
        tap(form.submitButton);
        assertEquals("移车信息不能为空", toast());
        settle(500);
        // None of the attempts reached the backend.
        assertTrue(services.moveCars().isEmpty());
    }

    @Test
    public void getLocationBeforeAnyFixListsNoPlacesAndKeepsTheForm() throws Exception {
        MoveCarActivity form = openMoveCar();
        AMapLocationClient.clearFix();
        // Clears the cached position too, so no location is known at all.
        LocationManager.getInstance().lastLocation = null;
        tap(form.locationView);
        settle(300);
        // Without a position no place dialog is created and the form stays open.
        assertEquals(null, form.poiDialog);
        assertFalse(form.isFinishing());
    }

    @Test
    public void aDoubleTapOnSubmitLeavesNoLoadingSpinnerOnTheForm() throws Exception {
        MoveCarActivity form = openMoveCar();
        choosePhoto(form);
        addPlate(form, "A", "1", "2", "3", "4", "5");
        form.addressEdit.setText("中山南路1号");
        form.phoneEdit.setText(PHONE);
        // The photo goes up as slowly as over a phone network, so the spinner has time to show.
        backend.route("method:selfHelpMoveCarUploadFile", request -> {
            // Holds the upload for 300 ms, long enough for the loading dialog to appear before the
            // reply.
            LockSupport.parkNanos(300_000_000L);
            return null;
        });
        tap(form.submitButton);
        // The second tap comes while the first submission is still uploading.
        tap(form.submitButton);
        settle(1500);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LoadingDialog && shown.isShowing());
        }
    }

    @Test
    public void aPlateMustBeWholeAndMatchItsColour() throws Exception {
        MoveCarActivity form = openMoveCar();
        // Only four characters after the province: not a whole plate.
        AddCarActivity add = typePlate(form, "A", "1", "2", "3", "4");
        tap(add.confirmButton);
        assertEquals("您输入的车牌不正确", toast());
        // The fifth character completes it, but a green plate does not accept it.
        find(add.keyboardView, "5").performClick();
        add.greenRadio.setChecked(true);
        tap(add.confirmButton);
        assertEquals("您选择的车牌类型不正确", toast());
        assertTrue(!add.isFinishing());
        add.yellowRadio.setChecked(true);
        tap(add.confirmButton);
        // A yellow plate is accepted: the plate screen finishes and the form shows the plate with
        // its colour.
        assertTrue(add.isFinishing());
        assertEquals("苏A12345(黄牌车)", form.carNoView.getText().toString());
    }

    /** From the Home grid: "挪车" asks a logged-out user to log in first, then opens the form. */
    MoveCarActivity openMoveCar() throws Exception {
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        View home = main.getWindow().getDecorView();
        // Waits for the home screen to load its parks before the grid is used.
        waitForText(home, "新街口地下停车场");
        tapMoveCarTile(home);
        // Logged out, the tile opens the login screen instead of the form.
        LoginActivity login = (LoginActivity) start(shadowOf(main).getNextStartedActivity());
        login.et_phone.setText(PHONE);
        login.et_password.setText(PASSWORD);
        login.btnLogin.performClick();
        settle(1500);
        assertTrue(AppContext.getInstance().isLoggedIn());
        // Logged in, the same tile now opens the form.
        tapMoveCarTile(home);
        return (MoveCarActivity) start(shadowOf(main).getNextStartedActivity());
    }

    /** The grid's sixth tile, the "自助移车" icon (ic_icon_zzyc) of the first page. */
    static void tapMoveCarTile(View root) {
        GridView grid = ArrearsTest.grid(root);
        // Position 5 is the sixth tile.
        grid.performItemClick(grid.getChildAt(5), 5, grid.getItemIdAtPosition(5));
    }

    /** 从相册选择 on the photo sheet: the gallery answers with a picture; the form uploads it. */
    void choosePhoto(MoveCarActivity form) throws Exception {
        form.addPicView.performClick();
        form.photoDialog.getContentView().findViewById(R.id.take_photo_album).performClick();
        File picture = new File(app.getCacheDir(), "car.jpg");
        // A few bytes written to a cache file act as the picture the gallery returns.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The gallery's answer is delivered to the activity the sheet started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Lets the upload finish so its toast can be read.
        settle(1500);
    }

    /** "添加车辆": the plate typed on the plate keyboard after the preset "苏", then "完成". */
    void addPlate(MoveCarActivity form, String... keys) throws Exception {
        tap(typePlate(form, keys).confirmButton);
        settle(300);
    }

    static AddCarActivity typePlate(MoveCarActivity form, String... keys) throws Exception {
        tap(form.addCarLayout);
        AddCarActivity add = (AddCarActivity) start(shadowOf(form).getNextStartedActivity());
        // Selects the second character box, after the preset province character, so the keys fill
        // the rest.
        add.carNumView.charViews.get(1).performClick();
        for (String key : keys) {
            // A short settle between keys lets each press be taken before the next.
            settle(100);
            find(add.keyboardView, key).performClick();
        }
        return add;
    }
}
