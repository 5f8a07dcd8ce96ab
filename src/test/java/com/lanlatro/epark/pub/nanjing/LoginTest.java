package com.lanlatro.epark.pub.nanjing;

import static com.lanlatro.epark.pub.nanjing.StartTest.fragment;
import static com.lanlatro.epark.pub.nanjing.StartTest.settle;
import static com.lanlatro.epark.pub.nanjing.StartTest.start;
import static com.lanlatro.epark.pub.nanjing.StartTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountRoutes;
import backend.Backend;
import backend.StartRoutes;
import ui.ToastUtil;

/** Logging in, registering, the forgotten password and the password change (jobs 2-4). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String PHONE = "13912345678";

    Backend backend;
    AccountRoutes accounts;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StartRoutes().on(new Backend());
        accounts = AccountRoutes.install(backend);
        backend.start();
        app = RuntimeEnvironment.getApplication();
        // A user who agreed at the first start; the toast helper keeps its toast between tests.
        AppContext.getInstance().setAcceptProtocol(false);
        ToastUtil.instance.toast = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void userLogsInFromTheMineTabAndSeesTheirPhone() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        LoginActivity login = openLogin(main);

        login.et_phone.setText(PHONE);
        login.et_password.setText("Parking2024");
        assertTrue(login.btnLogin.isEnabled());
        login.btnLogin.performClick();
        settle(1500);

        assertTrue(AppContext.getInstance().isLoggedIn());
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
        assertTrue(register.phoneCodeButton.isEnabled());
        register.phoneCodeButton.performClick();
        settle(1000);
        assertEquals("如果120秒内未收到请重新尝试!", toast());
        register.phoneCodeEdit.setText(accounts.lastSmsCode(PHONE));
        // The captcha as drawn on the screen.
        register.randomCodeEdit.setText(register.validationCode.getCodeString());
        register.passwordEdit.setText("Parking2024");
        register.agreementCheckBox.setChecked(true);
        assertTrue(register.registerButton.isEnabled());
        register.registerButton.performClick();
        settle(2500);

        assertNotNull(backend.accounts.byPhone(PHONE));
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertEquals(PHONE, AppContext.getInstance().getPrefs().getUserInfo().getUserPhoneNum());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    /**
     * Stops where the new password screen opens for the phone: its commit encrypts the password to the
     * SM2 key at SetPwdActivity:111, which is no point of the curve, and throws.
     */
    @Test
    public void forgottenPasswordSmsCodeOpensTheNewPasswordScreen() throws Exception {
        accounts.addAccount(PHONE, "Parking2024");
        MainActivity main = (MainActivity) start(new Intent(app, MainActivity.class));
        LoginActivity login = openLogin(main);
        login.tvForgetPwd.performClick();
        ForgetPwdActivity forget = (ForgetPwdActivity) start(shadowOf(login).getNextStartedActivity());

        forget.etPhoneNumber.setText(PHONE);
        forget.getPhoneCode.performClick();
        settle(1000);
        forget.etPhoneCode.setText(accounts.lastSmsCode(PHONE));
        forget.etRandowCode.setText(forget.loginValidationCode.getCodeString());
        assertTrue(forget.btnNext.isEnabled());
        forget.btnNext.performClick();
        settle(1500);

        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("userPhoneNum"));
        assertTrue(forget.isFinishing());
        SetPwdActivity set = (SetPwdActivity) start(next);
        assertEquals(PHONE, set.userPhone);
        assertFalse(set.btnCommit.isEnabled());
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
        modify.submitButton.performClick();
        settle(1500);

        assertEquals("密码修改成功,请重新登录", toast());
        assertFalse(AppContext.getInstance().isLoggedIn());
        Intent next = shadowOf(modify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(accounts.confirmPassword(PHONE, "Changed#2025"));
        LoginActivity login = (LoginActivity) start(next);
        logIn(login, PHONE, "Parking2024");
        assertEquals("手机号或密码错误", toast());
        logIn(login, PHONE, "Changed#2025");
        assertTrue(AppContext.getInstance().isLoggedIn());
    }

    /** Mine -> Settings -> the password item, as a logged-in user. */
    ModifyPwdActivity openModifyPwd(MainActivity main) throws Exception {
        MineFragment mine = (MineFragment) fragment(main, MineFragment.class);
        mine.getView().findViewById(R.id.rlSz).performClick();
        SetActivity settings = (SetActivity) start(shadowOf(main).getNextStartedActivity());
        settings.pwdLayout.performClick();
        return (ModifyPwdActivity) start(shadowOf(settings).getNextStartedActivity());
    }

    /** Types the phone and password and taps the login button. */
    static void logIn(LoginActivity login, String phone, String password) throws Exception {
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
        mine.getView().findViewById(R.id.ivNation).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) start(next);
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            policy.findViewById(R.id.tv_agree).performClick();
        }
        return login;
    }

    /** The text of the last toast (ToastUtil shows it in its own view). */
    static String toast() {
        return text(ShadowToast.getLatestToast().getView());
    }

    static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
