/*
 * Drives the splash, first-run guide, login, agreement, privacy and password-reset screens under
 * Robolectric against the server whose Store comes from TestApp.server(), then checks which
 * activity was started next, the latest toast and the values saved through SPUtils. setUp fetches
 * the Store and grants permissions before every test. account seeds a server user, optionally with
 * a band address. openLogin marks the first run as done so the splash lands on LoginActivity. The
 * one test that edits shared server content puts the old value back in a finally block.
 */
package cn.jk136.chufang.login;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.login.LoginActivity;
import cn.jk136.chufang.mvp.ui.login.WelcomeActivity;
import cn.jk136.chufang.mvp.ui.login.WelcomeGuideActivity;
import cn.jk136.chufang.mvp.ui.setting.ForgetPwdActivity;
import cn.jk136.chufang.mvp.ui.setting.PrivacyProtectionActivity;
import cn.jk136.chufang.mvp.ui.setting.ServiceAgreementActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayBleActivity;
import cn.jk136.chufang.utils.SPUtils;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.type;

/**
 * The start and the login screens from the launcher, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * Robolectric's application context, used both for the SPUtils preferences and for looking up
     * the DownloadManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Fetched before every test; account and several assertions read and change this Store's
        // maps directly.
        store = TestApp.server();
        // Done before any activity is built, so the screens under test start with their
        // permissions already granted.
        TestApp.grantPermissions();
    }

    /** A server account; with a band bound when mac is given. */
    private Map<String, Object> account(String phone, String pwd, String mac) {
        // The returned map is the server's own user record, so later reads of uid or password see
        // changes the app makes through the server, as the reset test relies on.
        Map<String, Object> user = store.addUser(phone, pwd);
        // With null no band address is stored, and a successful login then goes to the
        // band-binding screen instead of the main tabs.
        if (mac != null) user.put("macAddress", mac);
        return user;
    }

    /** Launcher start after the first run, no saved login: the splash leads to the login screen. */
    private LoginActivity openLogin() {
        // With first_open false the splash skips the guide, and with no saved phone or password it
        // has nothing to log in with, so it moves on to LoginActivity.
        SPUtils.put(app, "first_open", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return TestApp.next(LoginActivity.class);
    }

    private static String startedName() {
        // Class name from the latest started intent, so a test can check where navigation went
        // without building that activity.
        return TestApp.started().getComponent().getClassName();
    }

    @Test
    public void launchAutoLogsInWithSavedPassword() {
        Map<String, Object> user = account("13800001001", "abc123", "C1:00:00:00:10:01");
        SPUtils.put(app, "first_open", false);
        SPUtils.put(app, "userPhone", "13800001001");
        SPUtils.put(app, "userPwd", "abc123");
        // The saved phone and password match the server account, so the splash logs in by itself.
        // Because the account has a band, it opens the main tabs and saves both the server uid and
        // the band address as deviceAddress.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainTabActivity.class.getName(), startedName());
        assertEquals(user.get("uid"), SPUtils.get(app, "uid", ""));
        assertEquals("C1:00:00:00:10:01", SPUtils.get(app, "deviceAddress", ""));
    }

    @Test
    public void autoLoginSendsNewUsersToBindingAndFailuresToLogin() {
        account("13800001002", "abc123", null);
        SPUtils.put(app, "first_open", false);
        SPUtils.put(app, "userPhone", "13800001002");
        SPUtils.put(app, "userPwd", "abc123");
        // The login succeeds but the account has no band, so the splash goes to binding and saves
        // userStatus "0".
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(BindWristbandWayBleActivity.class.getName(), startedName());
        assertEquals("0", SPUtils.get(app, "userStatus", ""));

        // Only the saved password changes, so the second launch fails the auto login and falls
        // back to the login screen.
        SPUtils.put(app, "userPwd", "wrong");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), startedName());
    }

    @Test
    public void firstRunShowsGuideOnce() {
        // No first_open value is saved yet, so the splash opens the guide, which has three pages.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeGuideActivity guide = TestApp.next(WelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // The start button sits on the last page and may appear only after paging settles, hence
        // the wait before clicking it.
        TestApp.waitFor(() -> TestApp.withText(pager, "立即体验") != null);
        TestApp.withText(pager, "立即体验").performClick();
        // The default true would come back if the key were missing, so false proves the click
        // stored it.
        assertFalse((Boolean) SPUtils.get(app, "first_open", true));
        assertTrue(guide.isFinishing());
        // The splash started again by the guide now sees first_open false and no saved login, so
        // it goes to the login screen.
        TestApp.next(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), startedName());
    }

    @Test
    public void passwordLoginOpensMainTabs() {
        Map<String, Object> user = account("13800001003", "abc123", "C1:00:00:00:10:03");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13800001003");
        type(login, R.id.et_pwd, "abc123");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        assertEquals(MainTabActivity.class.getName(), startedName());
        // A password login saves the uid and also the phone and password that the splash later
        // uses for auto login.
        assertEquals(user.get("uid"), SPUtils.get(app, "uid", ""));
        assertEquals("13800001003", SPUtils.get(app, "userPhone", ""));
        assertEquals("abc123", SPUtils.get(app, "userPwd", ""));
    }

    @Test
    public void loginChecksItsFields() {
        account("13800001004", "abc123", "C1:00:00:00:10:04");
        LoginActivity login = openLogin();
        // With every field empty the phone check is the one that answers.
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入您的手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "12345");
        // A five-digit number is refused before any request, so the server records no code for it.
        login.findViewById(R.id.tv_send_verifycode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastSmsCode("12345"));
        type(login, R.id.et_phone, "13800001004");
        type(login, R.id.et_pwd, "bad");
        login.findViewById(R.id.login).performClick();
        // A wrong password does reach the server; its error comes back later, hence waitFor, and
        // the screen stays open.
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginSendsNoMalformedPhone() {
        // Both numbers exist on the server, so the first login can only fail on the app's own
        // format check, which rejects an 11-digit number starting with 12.
        account("12800001008", "abc123", "C1:00:00:00:10:08");
        account("13800001008", "abc123", "C1:00:00:00:10:09");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "12800001008");
        type(login, R.id.et_pwd, "abc123");
        login.findViewById(R.id.login).performClick();
        assertEquals("您输入的手机号不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        // The failed format check leaves the saved phone empty.
        assertEquals("", SPUtils.get(app, "userPhone", ""));
        // A well-formed number passes the local check and gets the server's wrong-password reply
        // instead.
        type(login, R.id.et_phone, "13800001008");
        type(login, R.id.et_pwd, "bad");
        login.findViewById(R.id.login).performClick();
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginRegistersNewNumber() {
        // No account exists for this number before the code login.
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_login_vercode).performClick();
        assertTrue(login.findViewById(R.id.ll_vercode).isShown());
        type(login, R.id.et_phone, "13800001005");
        TextView send = login.findViewById(R.id.tv_send_verifycode);
        send.performClick();
        // Once the request succeeds the button text becomes a countdown ending in the retry
        // suffix, and the button stays disabled while it runs.
        TestApp.waitFor(() -> send.getText().toString().endsWith("s后重新发送"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isEnabled());
        // The code the server recorded for this number is typed back.
        type(login, R.id.et_verifycode, StubServer.lastSmsCode("13800001005"));
        login.findViewById(R.id.login).performClick();
        // Logging in with the code creates the user on the server; the new user has no band, so
        // the binding screen opens.
        assertEquals(BindWristbandWayBleActivity.class.getName(), startedName());
        assertEquals(store.user("13800001005").get("uid"), SPUtils.get(app, "uid", ""));
    }

    @Test
    public void loginScreenOffersNewerVersion() {
        // The server's live app_version content, so changing it changes what the login screen is
        // told.
        Map<String, Object> version = store.contentObject("app_version");
        Object old = version.get("versionCode");
        try {
            // A versionCode of 2 makes the server's version count as newer, so the login screen
            // puts up the update dialog.
            version.put("versionCode", 2);
            LoginActivity login = openLogin();
            TestApp.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("DialogUpdate") != null);
            DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("DialogUpdate");
            // The release notes shown are the version's mark field.
            assertEquals(version.get("mark"), ((TextView) dialog.getDialog().findViewById(R.id.tv_releasenote)).getText().toString());
            dialog.getDialog().findViewById(R.id.confirm_button).performClick();
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // Confirming queues exactly one download request, for the APK address.
            assertEquals(1, shadowOf(dm).getRequestCount());
            assertEquals("http://127.0.0.1:18765/files/app-release.apk",
                    shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        } finally {
            // Put back in finally so the raised version does not outlive this test, even when an
            // assertion fails.
            version.put("versionCode", old);
        }
    }

    @Test
    public void agreementAndPrivacyPagesOpenFromLogin() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_service_agreement).performClick();
        ServiceAgreementActivity agreement = TestApp.next(ServiceAgreementActivity.class);
        assertEquals("服务协议", ((TextView) agreement.findViewById(R.id.tvTopTitle)).getText().toString());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().length() > 0);
        // The back button finishes the agreement page, and the privacy page is then opened from
        // the same login screen.
        agreement.findViewById(R.id.btnBack).performClick();
        assertTrue(agreement.isFinishing());
        login.findViewById(R.id.tv_privacy_protect).performClick();
        PrivacyProtectionActivity privacy = TestApp.next(PrivacyProtectionActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tvTopTitle)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        Map<String, Object> user = account("13800001006", "old123", "C1:00:00:00:10:06");
        // Reached from the login screen's forgotten-password button.
        openLogin().findViewById(R.id.btn_forget_psw).performClick();
        ForgetPwdActivity forget = TestApp.next(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800001006");
        forget.findViewById(R.id.send_verify_code).performClick();
        // The request completes later, so the test waits both for the stored code and for the sent
        // toast.
        TestApp.waitFor(() -> StubServer.lastSmsCode("13800001006") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_verifycode, StubServer.lastSmsCode("13800001006"));
        type(forget, R.id.et_pwd, "new456");
        type(forget, R.id.et_re_pwd, "new456");
        forget.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(forget::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // The reset changes the password on the server record and also the saved password used for
        // auto login.
        assertEquals("new456", user.get("password"));
        assertEquals("new456", SPUtils.get(app, "userPwd", ""));
    }

    @Test
    public void passwordResetRejectsMistakes() {
        Map<String, Object> user = account("13800001007", "old123", null);
        // Built on its own, without passing through the login screen.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        forget.findViewById(R.id.send_verify_code).performClick();
        // Asking for a code with no phone entered is refused.
        assertEquals("请输入您的手机号码！", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_phone, "13800001007");
        // The code is made up and the passwords differ, so the local mismatch check refuses first.
        type(forget, R.id.et_verifycode, "000000");
        type(forget, R.id.et_pwd, "new456");
        type(forget, R.id.et_re_pwd, "new789");
        forget.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次输入的密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_re_pwd, "new456");
        forget.findViewById(R.id.tv_submit).performClick();
        // With matching passwords the submit is refused because no code was requested, so the
        // server password keeps its old value.
        TestApp.waitFor(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        assertEquals("old123", user.get("password"));
    }
}
