/*
 * Drives the app's account screens end to end under Robolectric against a local Backend. Each test
 * logs in through the UI, opens screens from the Mine tab, and checks both what the screens show
 * and what the backend's account and parking records now hold. setUp resets the statics and system
 * services the app reads, then sets up MainActivity, so every test starts logged out on the main
 * screen. next builds each newly started Activity from the intent the current screen left, and
 * settle lets backend answers arrive; the shared helpers come from StartTest.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.click;
import static com.lanlatro.epark.pub.nanjing.StartTest.find;
import static com.lanlatro.epark.pub.nanjing.StartTest.fragment;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static com.lanlatro.epark.pub.nanjing.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.activity.CarAuthActivity;
import com.lanlatro.epark.pub.nanjing.activity.CarDetailActivity;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.LogoffErrorActivity;
import com.lanlatro.epark.pub.nanjing.activity.ModifyNickActivity;
import com.lanlatro.epark.pub.nanjing.activity.SetActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserInfoActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.activity.PersionInfoActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.push.PushHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import foundation.refreshlayout.RefreshRecyclerView;
import ui.ToastUtil;
import backend.AccountRoutes;
import backend.Backend;
import backend.ParkingRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;
import cn.jpush.android.api.JPushInterface;

/** The account jobs of a logged-in user: plates, authentication, nickname, logging out and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The account every test logs in with. Screens show the phone masked to its first three and
     * last four digits, as 139****5678.
     */
    static final String PHONE = "13912345678", PASSWORD = "abc12345";

    /**
     * Rebuilt for every test in setUp and stopped in tearDown.
     */
    Backend backend;
    AccountRoutes accounts;
    ParkingRoutes parking;
    Application app;
    /**
     * Kept so a test can pause and resume the main screen before checking updated data.
     */
    ActivityController<MainActivity> mainController;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The account routes before the start's, as LaunchApp installs them.
        backend = new Backend();
        ServiceRoutes.install(backend);
        accounts = AccountRoutes.install(backend);
        new StartRoutes().on(backend);
        parking = ParkingRoutes.install(backend);
        // Started only after every route is registered.
        backend.start();
        app = RuntimeEnvironment.getApplication();
        AMapLocationClient.setFix(32.041544, 118.784089, "南京市");
        JPushInterface.setAlias(app, 0, null);
        // Robolectric gives each test a new Application, so a singleton kept from an earlier test
        // is cleared here and is not reused.
        PushHelper.instance = null;
        // The app's one toast outlives a test (a static of ToastUtil).
        ToastUtil.instance.toast = null;
        // The account exists only on the backend; the app stays logged out until logIn.
        accounts.addAccount(PHONE, PASSWORD);
        // The user allowed the camera and storage when the system asked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's task list holds the app's own task (the screens check it when paused).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // A later start: consent given before.
        AppContext.getInstance().setAcceptProtocol(false);
        // setup() runs the main screen to resumed, and settle then lets its first requests answer.
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = mainController.get();
        settle(500);
    }

    @After
    public void tearDown() {
        // The fixed location is static, so it is cleared to keep it from carrying over into the
        // next test class.
        backend.stop();
        AMapLocationClient.clearFix();
    }

    /**
     * Native graphics measures real text, which the single-line checks on the plate and the button
     * need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bindsTwoPlatesSeesThemOnTheListAndHomeThenUnbindsOne() throws Exception {
        logIn(PHONE, PASSWORD);
        ActivityController<?> list = openFromMine(mine().rlCllb);
        bindPlate(list, "A12345");
        bindPlate(list, "B6789X");
        // bindPlate types only the part after the province, so A12345 shows as 苏A12345.
        assertNotNull(find(list.get().getWindow().getDecorView(), "苏A12345"));
        assertNotNull(find(list.get().getWindow().getDecorView(), "苏B6789X"));
        // The row is wide enough for the whole plate and the whole label of its button.
        assertEquals(1, find(list.get().getWindow().getDecorView(), "苏A12345").getLineCount());
        assertEquals(1, ((TextView) list.get().findViewById(R.id.btBindCarAuth)).getLineCount());

        // Home's my-car card pages through both plates.
        tab(main, "首页");
        // Pausing and resuming the main screen is what lets home show the new plates before the
        // check.
        mainController.pause().resume();
        settle(1500);
        HomeFragment home = (HomeFragment) fragment(main, HomeFragment.class);
        waitForText(home.getView(), "苏A12345");
        assertNotNull(find(home.getView(), "苏A12345"));
        assertNotNull(find(home.getView(), "苏B6789X"));
        // Its add button leads to the same bind screen.
        home.getView().findViewById(R.id.ivAdd).performClick();
        // The intent is only read, not built into an Activity; reading it also removes it from the
        // shadow's queue.
        assertEquals(BindCarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Unbinding the first plate from the list, confirmed in the dialog.
        list.get().findViewById(R.id.rlUnBindCar).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "确定要解绑车牌吗？"));
        // The unbind is sent only after the dialog's txt_ok, and the backend's car list is checked
        // as well as the screen.
        confirm.getWindow().getDecorView().findViewById(R.id.txt_ok).performClick();
        settle(1500);
        assertEquals(1, accounts.cars(PHONE).size());
        assertEquals("苏B6789X", accounts.cars(PHONE).get(0).carnumber);
        assertNull(find(list.get().getWindow().getDecorView(), "苏A12345"));
        assertNotNull(find(list.get().getWindow().getDecorView(), "苏B6789X"));

        // Unbinding the last plate leaves the empty page in place of the list.
        list.get().findViewById(R.id.rlUnBindCar).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.txt_ok).performClick();
        settle(1500);
        assertTrue(accounts.cars(PHONE).isEmpty());
        // The unbound row may stay in the tree but hidden, so either no view or a view that is not
        // shown passes.
        TextView row = find(list.get().getWindow().getDecorView(), "苏B6789X");
        assertTrue(row == null || !row.isShown());
        assertTrue(list.get().findViewById(R.id.btBindCar).isShown());
    }

    @Test
    public void authenticatesTheOwnerThenTheVehicleWithPhotos() throws Exception {
        logIn(PHONE, PASSWORD);
        ActivityController<?> list = openFromMine(mine().rlCllb);
        bindPlate(list, "A12345");

        // The car's "去认证" asks for the owner's authentication first.
        list.get().findViewById(R.id.btBindCarAuth).performClick();
        settle(1000);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "您还未进行车主实名认证，是否立即认证？"));
        // Confirming starts the owner authentication screen, which next builds from the intent the
        // list started.
        ask.getWindow().getDecorView().findViewById(R.id.txt_ok).performClick();
        ActivityController<?> owner = next(list.get());
        assertTrue(owner.get() instanceof UserAuthActivity);
        UserAuthActivity user = (UserAuthActivity) owner.get();
        type(user.etUserAuthName, "张三");
        type(user.etUserAuthNo, "320102199001011234");
        // The photo sheet's 拍照 starts the camera; the photos below come from its 从相册选择.
        user.ivUserAuth.performClick();
        settle(300);
        // The sheet is the activity's own dialog field, so it is reached directly rather than
        // through ShadowDialog.
        user.dialog.getContentView().findViewById(R.id.take_photo).performClick();
        // The camera intent must be taken off the queue here. Otherwise pickPhoto would read it in
        // place of the gallery request and fail its action check.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(user).getNextStartedActivityForResult().intent.getAction());
        // Each photo view opens the sheet again, and pickPhoto chooses the album and answers with
        // a file, three times in all.
        for (View photo : new View[]{user.ivUserAuth, user.ivUserCarLeft, user.ivUserCarRight}) {
            photo.performClick();
            pickPhoto(user, "jpg");
        }
        // The agreement box is ticked as a user would tick it before submitting.
        user.cbUserAuthSelect.setChecked(true);
        user.btUserAuth.performClick();
        settle(1500);
        assertEquals("认证成功", toast());
        assertTrue(user.isFinishing());
        // The backend now holds the real name, and the vehicle screen shows it next.
        assertEquals("张三", accounts.realName(PHONE));

        // Now the car's "去认证" opens the vehicle authentication with the owner filled in.
        list.get().findViewById(R.id.btBindCarAuth).performClick();
        settle(1000);
        ActivityController<?> vehicle = next(list.get());
        CarAuthActivity car = (CarAuthActivity) vehicle.get();
        assertEquals("苏A12345", car.carNoText.getText().toString());
        assertEquals("张三", car.nameText.getText().toString());
        type(car.vinEdit, "LSVAU2180N2123456");
        type(car.engineNoEdit, "EA211K8765");
        car.imageLayout.performClick();
        // pickPhoto clicks the album entry only when a sheet is showing, so it works whether or
        // not this screen shows one.
        pickPhoto(car, "png");
        assertEquals("上传照片成功", toast());
        car.agreeCheckBox.setChecked(true);
        car.submitButton.performClick();
        settle(1500);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的认证资料已提交，请耐心等候"));
        // An isverifyflag of 1 on the backend's car record marks the submitted vehicle.
        assertEquals(1, accounts.cars(PHONE).get(0).isverifyflag);

        // Under review the car leads to its details as submitted.
        list.pause().resume();
        settle(1500);
        list.get().findViewById(R.id.btBindCarAuth).performClick();
        settle(1000);
        CarDetailActivity detail = (CarDetailActivity) next(list.get()).get();
        // A second settle gives the detail screen's own request time to fill its fields.
        settle(1000);
        assertEquals("LSVAU2180N2123456", detail.carVinText.getText().toString());
        assertEquals("EA211K8765", detail.engineNoText.getText().toString());

        // The personal info screen shows the authenticated owner.
        ActivityController<?> info = openFromMine(mine().ivNation);
        // From the user info screen, ivUserInfoNext starts PersionInfoActivity.
        info.get().findViewById(R.id.ivUserInfoNext).performClick();
        settle(1000);
        PersionInfoActivity persion = (PersionInfoActivity) next(info.get()).get();
        assertEquals("张三", persion.authNameText.getText().toString());
        assertEquals("320102199001011234", persion.authIdCardText.getText().toString());
    }

    @Test
    public void changesTheNicknameFromMinesPersonalInfo() throws Exception {
        logIn(PHONE, PASSWORD);
        ActivityController<?> info = openFromMine(mine().ivNation);
        UserInfoActivity user = (UserInfoActivity) info.get();
        // Before any change the nickname shows the masked phone.
        assertEquals("139****5678", user.tvUserInfoNike.getText().toString());
        // Each label is searched in its value's parent row, which checks that the value sits next
        // to its label.
        assertNotNull(find((View) user.tvUserInfoNike.getParent(), "昵称"));
        assertNotNull(find((View) user.tvUserInfoPhone.getParent(), "手机号"));
        user.tvUserInfoNike.performClick();
        ModifyNickActivity modify = (ModifyNickActivity) next(user).get();
        type(modify.etNickName, "停车达人");
        // The save button is found by its text; click returns false if no view with that text is
        // in the tree.
        assertTrue(click(modify.getWindow().getDecorView(), "保存"));
        settle(1500);
        assertEquals("修改成功", toast());
        assertTrue(modify.isFinishing());
        // Checked on the backend's own record, not only on the screen.
        assertEquals("停车达人", backend.accounts.byPhone(PHONE).nickname);

        // Back on the personal info screen opened from Mine.
        info.pause().resume();
        settle(500);
        // After the resume the info screen shows the new nickname without being opened again.
        assertEquals("停车达人", user.tvUserInfoNike.getText().toString());
    }

    @Test
    public void logsOutFromSettingsAndMineShowsLoggedOut() throws Exception {
        logIn(PHONE, PASSWORD);
        // The masked phone on Mine shows that the login took effect.
        assertEquals("139****5678", mine().tvPhone.getText().toString());
        SetActivity set = (SetActivity) openFromMine(mine().rlSz).get();
        set.mBtLoginOut.performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(ask, "确定要退出登录吗？"));
        // This dialog's confirm button is tv_ok, unlike the txt_ok of the unbind and
        // authentication dialogs.
        ask.findViewById(R.id.tv_ok).performClick();
        settle(500);

        assertFalse(AppContext.getInstance().isLoggedIn());
        // Logging out also stops push, which is checked through JPushInterface.
        assertTrue(JPushInterface.isPushStopped(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        mainController.pause().resume();
        settle(500);
        // After the resume Mine shows no account: an empty phone and 0 in tvCardNum.
        assertEquals("", mine().tvPhone.getText().toString());
        assertEquals("0", mine().tvCardNum.getText().toString());
    }

    @Test
    public void cancelsTheAccountFromSettingsOnceItsArrearIsPaid() throws Exception {
        // A plate of the account owes for a past stay: cancelling is refused.
        accounts.bindPlate(PHONE, "苏A12345", "1");
        // The arrear covers a stay from five to three hours ago, one hour being 3600000 ms, so it
        // lies wholly in the past.
        long now = System.currentTimeMillis();
        // 12.5 is the amount owed, and the returned Arrear is kept so it can be paid later.
        ParkingRoutes.Arrear arrear = parking.addArrears("苏A12345", "中山路路段", 12.5, now - 5 * 3600000L, now - 3 * 3600000L);
        logIn(PHONE, PASSWORD);
        LogoffErrorActivity logoff = openLogoff();
        // The tips line names the masked phone of the logged-in account.
        assertEquals("将139****5678所绑定的账号注销", logoff.tvTips.getText().toString());
        assertTrue(click(logoff.getWindow().getDecorView(), "注销账号"));
        settle(1500);
        assertEquals("您的账号存在欠费或未支付的订单，请处理后再注销", toast());
        // A refused cancel changes nothing: the backend account, the login and the open screen all
        // stay.
        assertNotNull(backend.accounts.byPhone(PHONE));
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertFalse(logoff.isFinishing());

        // Once the arrear is paid the account goes.
        ParkingRoutes.Order order = parking.newOrder("ARREARS", backend.accounts.byPhone(PHONE), arrear.plate, arrear.amount);
        // The order is tied to the arrear before it is marked paid, so the payment settles this
        // arrear and the second cancel goes through.
        order.arrear = arrear;
        parking.markPaid(order.orderNo);
        // The same button is pressed again on the screen, which is still open.
        assertTrue(click(logoff.getWindow().getDecorView(), "注销账号"));
        settle(1500);

        assertEquals("账号注销成功", toast());
        // Cancelling removes the account from the backend and logs the app out, then starts the
        // login screen.
        assertNull(backend.accounts.byPhone(PHONE));
        assertFalse(AppContext.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(logoff).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void plateRulesMalformedWrongTypeAndDuplicate() throws Exception {
        logIn(PHONE, PASSWORD);
        ActivityController<?> list = openFromMine(mine().rlCllb);
        // A plate is bound first so the last step has a duplicate to send.
        bindPlate(list, "A12345");
        // A second bind screen opens from the same list for the three refused inputs.
        BindCarActivity bind = openBind(list);

        // Too short: Utils.isCarnumberNO refuses it before anything is sent.
        typePlate(bind, "A1234");
        // With the province the plate reads 苏A1234, six characters.
        bind.bindButton.performClick();
        assertEquals("您输入的车牌不正确", toast());
        // A seven-character (blue or yellow) plate is no green plate.
        bind.carNumView.findViewById(R.id.char_text7).performClick();
        // Tapping the seventh slot and typing 5 completes 苏A12345, seven characters.
        assertTrue(click(bind.keyboardView, "5"));
        bind.greenRadio.setChecked(true);
        // Both radios are set by hand, which leaves only green checked.
        bind.blueRadio.setChecked(false);
        bind.bindButton.performClick();
        assertEquals("您选择的车牌类型不正确", toast());
        // A plate bound already is refused by the server.
        bind.blueRadio.setChecked(true);
        // After both refusals the typed plate is still there, and it equals the plate bound at the
        // start.
        assertEquals("苏A12345", bind.carNumView.getAllNums());
        bind.bindButton.performClick();
        settle(1500);
        // This refusal comes from the server after the settle; the bind screen stays open and the
        // backend still has one car.
        assertEquals("车牌已被绑定", toast());
        assertFalse(bind.isFinishing());
        assertEquals(1, accounts.cars(PHONE).size());
    }

    // ---------------------------------------------------------------- helpers

    LogoffErrorActivity openLogoff() throws Exception {
        // For a logged-in user rlSz starts SetActivity, and its logoffLayout row starts
        // LogoffErrorActivity.
        SetActivity set = (SetActivity) openFromMine(mine().rlSz).get();
        set.logoffLayout.performClick();
        return (LogoffErrorActivity) next(set).get();
    }

    MineFragment mine() throws Exception {
        // Switches to the Mine tab by its label, then finds the fragment so the test can click its
        // views.
        tab(main, "我的");
        settle(300);
        return (MineFragment) fragment(main, MineFragment.class);
    }

    /** Logs in from Mine's settings entry, as a logged-out user is sent to the login screen. */
    void logIn(String phone, String password) throws Exception {
        // While logged out, the rlSz entry starts LoginActivity instead of settings.
        mine().rlSz.performClick();
        LoginActivity login = (LoginActivity) next(main).get();
        type(login.et_phone, phone);
        type(login.et_password, password);
        login.btnLogin.performClick();
        settle(1500);
        assertTrue(AppContext.getInstance().isLoggedIn());
        // The login screen closes and brings the main screen back.
        assertTrue(login.isFinishing());
        // The MainActivity intent is only checked. The test keeps using the existing main screen
        // and resumes it instead.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        mainController.pause().resume();
        settle(500);
    }

    ActivityController<?> openFromMine(View entry) throws Exception {
        // The entry's click must start a screen, or next fails its not-null check.
        entry.performClick();
        return next(main);
    }

    /** Binds a Jiangsu plate from the car list: the bind screen, the plate keyboard, the bind button. */
    void bindPlate(ActivityController<?> list, String rest) throws Exception {
        // Each bind uses a new bind screen, and that screen finishes on success.
        BindCarActivity activity = openBind(list);
        typePlate(activity, rest);
        activity.bindButton.performClick();
        settle(1500);
        assertEquals("绑定成功", toast());
        assertTrue(activity.isFinishing());
        // The list is paused and resumed so it shows the new plate before the next step.
        list.pause().resume();
        settle(1500);
    }

    BindCarActivity openBind(ActivityController<?> list) throws Exception {
        // The bind entry is the list's last row (below the cars): the user scrolls down to it.
        RefreshRecyclerView rows = list.get().findViewById(R.id.recyclerview);
        // A RecyclerView creates views only for rows near its visible part, so the last row is
        // scrolled into view before click searches the tree for its text. wrapAdapter's count
        // includes every row, so count - 1 is the last one.
        rows.scrollToPosition(rows.wrapAdapter.getItemCount() - 1);
        settle(200);
        assertTrue(click(list.get().getWindow().getDecorView(), "绑定车辆"));
        return (BindCarActivity) next(list.get()).get();
    }

    /** Taps the second plate slot and types the rest of the plate on the plate keyboard. */
    static void typePlate(BindCarActivity activity, String rest) throws Exception {
        // Typing starts at the second slot and leaves the first slot's province as it is; bound
        // plates come out with 苏.
        activity.carNumView.findViewById(R.id.char_text2).performClick();
        settle(300);
        // split("") gives one string per character, so A12345 becomes A, 1, 2, 3, 4, 5. The assert
        // message names any key that is not on the keyboard.
        for (String key : rest.split("")) {
            assertTrue(key, click(activity.keyboardView, key));
            settle(50);
        }
        activity.keyboardView.findViewById(R.id.tx_num_sure).performClick();
    }

    /** Chooses 从相册选择 on the photo sheet and answers the gallery with a photo file. */
    void pickPhoto(Activity activity, String ext) throws Exception {
        settle(300);
        Dialog choose = ShadowDialog.getLatestDialog();
        // The sheet is clicked only while it is showing, since getLatestDialog may return an
        // older, closed dialog.
        if (choose != null && choose.isShowing()) {
            choose.getWindow().getDecorView().findViewById(R.id.take_photo_album).performClick();
        }
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery request must be the next result request; any other action fails here.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Each pick writes a new temp file with a few fixed bytes and the given extension.
        File photo = File.createTempFile("photo", "." + ext);
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        // receiveResult delivers RESULT_OK and the file's URI to the activity's onActivityResult,
        // as a gallery answer would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(1500);
    }

    static void type(EditText field, String text) {
        // Focus first, then text: the order a user's tap and typing produce.
        field.requestFocus();
        field.setText(text);
    }

    @SuppressWarnings("unchecked")
    ActivityController<?> next(Activity from) throws Exception {
        // Takes and removes the next intent the screen started; null means the click opened
        // nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The screen is built from the same intent, so its extras reach it. setup runs it to
        // resumed, and settle lets its requests answer.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle(800);
        return controller;
    }
}
