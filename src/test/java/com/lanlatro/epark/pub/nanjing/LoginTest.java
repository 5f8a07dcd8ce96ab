/*
 * Drives the app's account screens end to end under Robolectric against a Backend whose routes the
 * test installs itself. Each test starts MainActivity or a screen directly, fills its fields,
 * clicks, and calls settle so the queued requests and replies run. It then checks the toast, the
 * login state in AppContext, the backend's account store and the activity the screen started next.
 * setUp builds a new Backend before every test and tearDown stops it, so accounts added with
 * addAccount last one test. The helpers chain screens by starting each activity from the intent
 * that shadowOf recorded on the previous one.
 */
package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.toast;
import static com.lanlatro.epark.pub.nanjing.StartTest.click;
import static com.lanlatro.epark.pub.nanjing.StartTest.fragment;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.activity.ForgetPwdActivity;
import com.lanlatro.epark.pub.nanjing.activity.LoginActivity;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.ModifyPwdActivity;
import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.activity.SetActivity;
import com.lanlatro.epark.pub.nanjing.activity.SetPwdActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.event.EventCenter;
import backend.AccountRoutes;
import backend.Backend;
import backend.ParkingRoutes;
import backend.ServiceRoutes;
import backend.StartRoutes;
import ui.ToastUtil;

/** Logging in, registering, the forgotten password and the password change. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Used both as the account key in the backend and as the typed phone; the Mine tab shows it
     * masked, keeping the first three and last four digits.
     */
    static final String PHONE = "13912345678";

    /**
     * All three fields are rebuilt in setUp, so nothing here carries over between tests.
     */
    Backend backend;
    AccountRoutes accounts;
    Application app;

    @Before
    public void setUp() throws Exception {
        // StartRoutes.on returns the same backend, which then gets the account, parking and
        // service routes before start is called.
        backend = new StartRoutes().on(new Backend());
        // Kept because tests add accounts, read the SMS code the backend issued, and confirm
        // stored passwords through it.
        accounts = AccountRoutes.install(backend);
        ParkingRoutes.install(backend);
        ServiceRoutes.install(backend);
        backend.start();
        app = RuntimeEnvironment.getApplication();
        // A user who agreed at the first start. The toast helper and the event bus are static: drop
        // the toast and the main screens that earlier tests left registered.
        AppContext.getInstance().setAcceptProtocol(false);
        ToastUtil.instance.toast = null;
        EventCenter.INSTANCE.listeners.remove("reset_login");
    }

    @After
    public void tearDown() {
        // Stopping the backend here lets the next setUp start a new one with an empty account
        // list.
        backend.stop();
    }

    @Test
    public void userLogsInFromTheMineTabAndSeesTheirPhone() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        LoginActivity login = openLogin(main);

        login.et_phone.setText(PHONE);
        login.et_password.setText("Parking2024");
        // The button is enabled only with both fields filled; the empty-phone test below sees it
        // disabled.
        assertTrue(login.btnLogin.isEnabled());
        login.btnLogin.performClick();
        // Gives the login request and its reply time to run before the state is checked.
        settle(1500);

        assertTrue(AppContext.getInstance().isLoggedIn());
        // The app's preference file keeps the password only as the digest the login sends.
        assertEquals(NanJingSignUtils.MD5("Parking2024"), app.getSharedPreferences(app.getPackageName(), 0).getString("app_pwd", null));
        // A successful login starts a new MainActivity; the test starts that intent to reach the
        // logged-in Mine tab.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = (MainActivity) start(next);
        tab(main, "我的");
        settle(500);
        MineFragment mine = (MineFragment) fragment(main, MineFragment.class);
        assertEquals("139****5678", mine.tvPhone.getText().toString());
    }

    @Test
    public void newUserRegistersWithCaptchaAndSmsCodeAndIsLoggedIn() throws Exception {
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        LoginActivity login = openLogin(main);
        login.tvRegister.performClick();
        RegisterActivity register = (RegisterActivity) start(shadowOf(login).getNextStartedActivity());

        register.phoneEdit.setText(PHONE);
        // The SMS code button becomes enabled once a phone is typed.
        assertTrue(register.phoneCodeButton.isEnabled());
        register.phoneCodeButton.performClick();
        settle(1000);
        // This toast appears once the SMS code request has gone through.
        assertEquals("如果120秒内未收到请重新尝试!", toast());
        // lastSmsCode reads the code the backend issued for this phone, so the test types the one
        // the server expects.
        register.phoneCodeEdit.setText(accounts.lastSmsCode(PHONE));
        // The captcha is as wide as the code it draws; "看不清？换一张" draws a new one.
        assertEquals((int) (register.validationCode.textWidth * 1.1f), register.validationCode.getWidth());
        String shown = register.validationCode.getCodeString();
        register.codeRefreshLayout.performClick();
        assertNotEquals(shown, register.validationCode.getCodeString());
        // The captcha as drawn on the screen.
        register.randomCodeEdit.setText(register.validationCode.getCodeString());
        register.passwordEdit.setText("Parking2024");
        register.agreementCheckBox.setChecked(true);
        assertTrue(register.registerButton.isEnabled());
        register.registerButton.performClick();
        settle(2500);

        // The new account is looked up straight in the backend's store, not through the app.
        assertNotNull(backend.accounts.byPhone(PHONE));
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertEquals(PHONE, AppContext.getInstance().getPrefs().getUserInfo().getUserPhoneNum());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Registering finishes the register screen after opening MainActivity, so Back does not
        // return to it.
        assertTrue(register.isFinishing());

        // Log out from Settings, then log in with the new password.
        main = (MainActivity) start(next);
        tab(main, "我的");
        settle(300);
        fragment(main, MineFragment.class).getView().findViewById(R.id.rlSz).performClick();
        SetActivity settings = (SetActivity) start(shadowOf(main).getNextStartedActivity());
        settings.mBtLoginOut.performClick();
        // Logging out asks for confirmation; tv_ok on that latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(AppContext.getInstance().isLoggedIn());
        next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logs in on the login screen that logout opened, proving the registered password works.
        logIn((LoginActivity) start(next), PHONE, "Parking2024");
        assertTrue(AppContext.getInstance().isLoggedIn());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndLogsIn() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        LoginActivity login = openLogin(main);
        login.tvForgetPwd.performClick();
        ForgetPwdActivity forget = (ForgetPwdActivity) start(shadowOf(login).getNextStartedActivity());

        forget.etPhoneNumber.setText(PHONE);
        forget.getPhoneCode.performClick();
        settle(1000);
        forget.etPhoneCode.setText(accounts.lastSmsCode(PHONE));
        // The captcha is as wide as the code it draws; "换一张" draws a new one.
        assertEquals((int) (forget.loginValidationCode.textWidth * 1.1f), forget.loginValidationCode.getWidth());
        String shown = forget.loginValidationCode.getCodeString();
        forget.loginRefreshRandomCode.performClick();
        assertNotEquals(shown, forget.loginValidationCode.getCodeString());
        forget.etRandowCode.setText(forget.loginValidationCode.getCodeString());
        assertTrue(forget.btnNext.isEnabled());
        forget.btnNext.performClick();
        settle(1500);

        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        // The phone reaches SetPwdActivity only through the userPhoneNum extra, which it reads
        // into userPhone.
        assertEquals(PHONE, next.getStringExtra("userPhoneNum"));
        assertTrue(forget.isFinishing());
        SetPwdActivity set = (SetPwdActivity) start(next);
        assertEquals(PHONE, set.userPhone);
        set.edt_register_password.setText("Renewed#2025");
        set.btnCommit.performClick();
        settle(1500);

        assertEquals("设置成功", toast());
        assertTrue(set.isFinishing());
        assertTrue(accounts.confirmPassword(PHONE, "Renewed#2025"));
        // Reuses the first login screen, still alive under the reset flow, with the new password.
        logIn(login, PHONE, "Renewed#2025");
        assertTrue(AppContext.getInstance().isLoggedIn());
    }

    @Test
    public void loggedInUserChangesThePasswordFromSettingsAndLogsInAgain() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        logIn(openLogin(main), PHONE, "Parking2024");
        ModifyPwdActivity modify = openModifyPwd(main);

        modify.oldPwdEdit.setText("Parking2024");
        modify.newPwdEdit.setText("Changed#2025");
        modify.confirmPwdEdit.setText("Changed#2025");
        // click searches the window's view tree for a view with this text and reports whether it
        // found one to click.
        assertTrue(click(modify.getWindow().getDecorView(), "确认修改"));
        settle(1500);

        // A successful change logs the user out and sends them to the login screen.
        assertEquals("密码修改成功,请重新登录", toast());
        assertFalse(AppContext.getInstance().isLoggedIn());
        Intent next = shadowOf(modify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(accounts.confirmPassword(PHONE, "Changed#2025"));
        LoginActivity login = (LoginActivity) start(next);
        // The old password is now refused by the backend.
        logIn(login, PHONE, "Parking2024");
        assertEquals("手机号或密码错误", toast());
        logIn(login, PHONE, "Changed#2025");
        assertTrue(AppContext.getInstance().isLoggedIn());
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndAWrongPassword() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        LoginActivity login = openLogin((MainActivity) start(new Intent(app, MainActivity.class)));

        login.et_password.setText("Parking2024");
        // performClick still runs the click handler on a disabled view, so the handler's own
        // empty-phone check shows the toast.
        assertFalse(login.btnLogin.isEnabled());
        login.btnLogin.performClick();
        assertEquals("请输入手机号!", toast());

        logIn(login, PHONE, "Parking2025");
        assertEquals("手机号或密码错误", toast());
        assertFalse(AppContext.getInstance().isLoggedIn());
        // Null because a refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registrationChecksCaptchaPasswordAgreementAndSmsCode() throws Exception {
        // Started directly, without going through the login screen.
        RegisterActivity register = (RegisterActivity) start(new Intent(app, RegisterActivity.class));
        register.phoneEdit.setText(PHONE);
        register.phoneCodeButton.performClick();
        settle(1000);
        String captcha = register.validationCode.getCodeString();
        register.phoneCodeEdit.setText(accounts.lastSmsCode(PHONE));
        register.passwordEdit.setText("Parking2024");

        // No settle between these clicks: captcha, password strength and agreement are checked on
        // the device, in that order, so each fix reveals the next message at once.
        register.randomCodeEdit.setText(captcha + "x");
        register.registerButton.performClick();
        assertEquals("图形验证码输入不正确!", toast());
        register.randomCodeEdit.setText(captcha);
        register.passwordEdit.setText("parking");
        register.registerButton.performClick();
        assertEquals("密码不少于8位,包含数字、大写字母、小写字母、特殊字符任意3种组合!", toast());
        register.passwordEdit.setText("Parking2024");
        register.registerButton.performClick();
        assertEquals("请先勾选用户协议!", toast());

        // A wrong SMS code: the server refuses it and the chain ends without an account.
        register.agreementCheckBox.setChecked(true);
        // Picks a code sure to differ from the issued one: if the backend issued 000000 the test
        // types 111111, else 000000.
        register.phoneCodeEdit.setText("000000".equals(accounts.lastSmsCode(PHONE)) ? "111111" : "000000");
        register.registerButton.performClick();
        settle(1500);
        assertNull(backend.accounts.byPhone(PHONE));
        // No account and no next screen after the server refuses the code.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordRefusesAWrongSmsCodeAndAnEmptyOrWeakPassword() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        ForgetPwdActivity forget = (ForgetPwdActivity) start(new Intent(app, ForgetPwdActivity.class));
        forget.etPhoneNumber.setText(PHONE);
        forget.getPhoneCode.performClick();
        settle(1000);
        // Same choice of a code that can't match the issued one; the captcha is typed correctly so
        // only the SMS code is wrong.
        forget.etPhoneCode.setText("000000".equals(accounts.lastSmsCode(PHONE)) ? "111111" : "000000");
        forget.etRandowCode.setText(forget.loginValidationCode.getCodeString());
        forget.btnNext.performClick();
        settle(1500);
        assertEquals("验证码不正确", toast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        // Opened directly with the phone extra, as ForgetPwdActivity does after a valid code.
        SetPwdActivity set = (SetPwdActivity) start(new Intent(app, SetPwdActivity.class).putExtra("userPhoneNum", PHONE));
        // The empty check comes before the strength check, so an empty field gives its own toast.
        set.btnCommit.performClick();
        assertEquals("密码不能为空!", toast());
        set.edt_register_password.setText("renewed");
        set.btnCommit.performClick();
        assertEquals("密码不少于8位,包含数字、大写字母、小写字母、特殊字符任意3种组合!", toast());
    }

    @Test
    public void passwordChangeRefusesEmptyMismatchedAndWrongOldPasswords() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        logIn(openLogin(main), PHONE, "Parking2024");
        ModifyPwdActivity modify = openModifyPwd(main);

        // With every field empty, the old password is checked first.
        modify.submitButton.performClick();
        assertEquals("旧密码不能为空!", toast());
        modify.oldPwdEdit.setText("Parking2024");
        modify.newPwdEdit.setText("Changed#2025");
        modify.confirmPwdEdit.setText("Changed#2026");
        modify.submitButton.performClick();
        assertEquals("两次输入的密码不同!", toast());

        // A wrong old password passes the local checks and is only refused by the server, so
        // settle is needed; the user stays logged in and the screen stays open.
        modify.oldPwdEdit.setText("Parking20245");
        modify.confirmPwdEdit.setText("Changed#2025");
        modify.submitButton.performClick();
        settle(1500);
        assertEquals("原密码错误", toast());
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertFalse(modify.isFinishing());
    }

    @Test
    public void anExpiredLoginSendsTheUserBackToLogIn() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        logIn(openLogin(main), PHONE, "Parking2024");
        // The account was cancelled elsewhere: the Mine tab's next requests are refused.
        Intent back = shadowOf(main).getNextStartedActivity();
        // Removing the account makes the backend refuse the requests made with that session.
        backend.accounts.remove(backend.accounts.byPhone(PHONE));
        main = (MainActivity) start(back);
        tab(main, "我的");
        settle(1500);

        // MainActivity's reset_login handler logged out and opened the login screen over a cleared stack.
        assertFalse(AppContext.getInstance().isLoggedIn());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking keeps only the clear-top bit, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void anExpiredLoginSeenOnTheHomeTabSendsTheUserBackToLogIn() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        logIn(openLogin(main), PHONE, "Parking2024");
        // The account was cancelled elsewhere: the Home tab's arrears query is refused while its
        // other modules' requests are still on their way.
        Intent back = shadowOf(main).getNextStartedActivity();
        backend.accounts.remove(backend.accounts.byPhone(PHONE));
        main = (MainActivity) start(back);
        // No tab switch: the Home tab's own requests while starting are enough to trigger the
        // logout.
        settle(1500);

        assertFalse(AppContext.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Mine -> Settings -> the password item, as a logged-in user. */
    ModifyPwdActivity openModifyPwd(MainActivity main) throws Exception {
        // Assumes main shows the Mine tab; openLogin has already switched to it in every caller.
        MineFragment mine = (MineFragment) fragment(main, MineFragment.class);
        mine.getView().findViewById(R.id.rlSz).performClick();
        SetActivity settings = (SetActivity) start(shadowOf(main).getNextStartedActivity());
        settings.pwdLayout.performClick();
        return (ModifyPwdActivity) start(shadowOf(settings).getNextStartedActivity());
    }

    /** Types the phone and password and taps the login button. */
    static void logIn(LoginActivity login, String phone, String password) throws Exception {
        // Static so it needs no test instance; the settle covers the login request and reply.
        login.et_phone.setText(phone);
        login.et_password.setText(password);
        login.btnLogin.performClick();
        settle(1500);
    }

    /** From the Mine tab's header to the login screen, agreeing to its first-use policy. */
    LoginActivity openLogin(MainActivity main) throws Exception {
        tab(main, "我的");
        settle(300);
        MineFragment mine = (MineFragment) fragment(main, MineFragment.class);
        // Tapping ivNation on the Mine header while logged out opens the login screen.
        mine.getView().findViewById(R.id.ivNation).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) start(next);
        // The policy dialog may not appear; the latest dialog is clicked only while it is showing,
        // so an older closed dialog is ignored.
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            policy.findViewById(R.id.tv_agree).performClick();
        }
        return login;
    }
}
