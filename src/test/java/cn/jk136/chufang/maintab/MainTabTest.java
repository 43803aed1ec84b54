/*
 * Robolectric tests that drive MainTabActivity as a logged-in user whose band is bound, against
 * the stub server's store. Each test builds its state through openMain: it adds the user, sets a
 * band address, logs in, turns on Bluetooth and BLE, and then sets up the activity. Tests that
 * need runtime permissions grant them before openMain. setUp takes the server without resetting
 * it, so tests that raise the shared app_version content put the old value back in finally.
 * Results are read from views, from SPUtils preferences, from Robolectric shadows and from the
 * user map that the store hands back.
 */
package cn.jk136.chufang.maintab;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Map;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.presenter.MainTabPresenter;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HealthReportMainFragment;
import cn.jk136.chufang.mvp.ui.homepage.HomePageFragment;
import cn.jk136.chufang.mvp.ui.login.ModifyPswDialogFragment;
import cn.jk136.chufang.mvp.ui.mine.MineFragment;
import cn.jk136.chufang.mvp.ui.news.NewsFragment;
import cn.jk136.chufang.utils.SPUtils;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.dialog;

/**
 * The main tabs screen as a logged-in user with a bound band reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    /**
     * The one Application instance that Robolectric gives this test; it holds the preferences,
     * resources and package manager that the activity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Set by openMain and read afterwards, so a test can see what the screen's requests changed on
     * the stub server's record for that user.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        store = TestApp.server();
    }

    /** A user with a bound band, logged in; then the main screen as the login starts it. */
    private MainTabActivity openMain(String phone, String pwd) {
        // The phone number must have at least nine characters, because substring(7, 9) and
        // substring(9) cut the last two groups of the address from it.
        user = store.addUser(phone, pwd);
        // This gives each test its own band address. For "13800003001", substring(7, 9) is "30"
        // and substring(9) is "01", so the address is "C1:00:00:00:30:01".
        user.put("macAddress", "C1:00:00:00:" + phone.substring(7, 9) + ":" + phone.substring(9));
        TestApp.login(phone, pwd);
        // Bluetooth is enabled and BLE is reported as present before the activity is built, so the
        // main screen's start-up sees a phone that can talk to a band.
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // setup() runs the activity through create, start and resume, so the start-up work has
        // already been triggered when the tests inspect it.
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @Test
    public void tabsSwitchPages() throws Exception {
        TestApp.grantPermissions();
        MainTabActivity main = openMain("13800003001", "abc123");
        ViewPager pager = main.findViewById(R.id.viewpage_main);
        int[] tabs = {R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3};
        Class<?>[] pages = {HomePageFragment.class, NewsFragment.class, HealthReportMainFragment.class, MineFragment.class};
        // This is the highlight colour that the selected tab's label is expected to use.
        int blue = app.getResources().getColor(R.color.txt_color_blue);
        // Tab 0 is visited last, so the loop tests moving away from the first page and then coming
        // back to it.
        for (int i : new int[]{1, 2, 3, 0}) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            // instantiateItem returns the fragment that the adapter holds for position i, and the
            // test checks it against the expected page class.
            assertTrue(pages[i].isInstance(pager.getAdapter().instantiateItem(pager, i)));
            assertEquals(blue, ((RadioButton) main.findViewById(tabs[i])).getCurrentTextColor());
            // This checks the next tab around the ring: tab 0 after tab 3, and tab 1 after tab 0.
            // It shows that only the tapped tab is highlighted.
            assertFalse(blue == ((RadioButton) main.findViewById(tabs[(i + 1) % 4])).getCurrentTextColor());
        }
    }

    @Test
    public void startUpReportsDeviceAndSetsDefaults() throws Exception {
        TestApp.grantPermissions();
        // These values are stored before start-up. The registration ID should reach the server as
        // the device token, and the stored air pressure should be replaced.
        SPUtils.put(app, "registrationID", "rid-3002");
        SPUtils.put(app, "airPressure", "1000");
        openMain("13800003002", "abc123");
        // The device report is asynchronous, so the test polls the stub server's user record until
        // the token arrives.
        TestApp.waitFor(() -> "rid-3002".equals(user.get("deviceToken")));
        // After start-up, the stored "1000" is expected to read "1013".
        assertEquals("1013", SPUtils.get(app, "airPressure", ""));
        // Notices are switched on ("1") by default when notifications are enabled.
        assertEquals("1", SPUtils.get(app, AppConfig.isEnableNotice, ""));
    }

    @Test
    public void mainScreenOffersNewerVersion() throws Exception {
        TestApp.grantPermissions();
        Map<String, Object> version = store.contentObject("app_version");
        Object old = version.get("versionCode");
        // Version code 5 must be newer than the app's own version code for the update dialog to
        // appear.
        version.put("versionCode", 5);
        try {
            MainTabActivity main = openMain("13800003003", "abc123");
            DialogFragment update = dialog(main, "DialogUpdate");
            // The release-note view should show the version content's "mark" field exactly.
            assertEquals(version.get("mark"), ((TextView) update.getDialog().findViewById(R.id.tv_releasenote)).getText().toString());
            update.getDialog().findViewById(R.id.cancel_button).performClick();
            ShadowLooper.idleMainLooper();
            // After cancelling, the dialog is either gone or no longer showing.
            assertFalse(update.getDialog() != null && update.getDialog().isShowing());
        } finally {
            // The store is not reset between tests, so the old version code is restored even when
            // an assertion fails.
            version.put("versionCode", old);
        }
    }

    /**
     * Unlike the other tests, this one grants no permissions up front, so start-up has to ask for
     * storage access before it offers the update.
     */
    @Test
    public void storagePermissionAskedBeforeUpdateCheck() {
        Map<String, Object> version = store.contentObject("app_version");
        Object old = version.get("versionCode");
        version.put("versionCode", 5);
        try {
            MainTabActivity main = openMain("13800003004", "abc123");
            String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The activity is expected to use request code 8 for this request, and the same code
            // is fed back through onRequestPermissionsResult below.
            assertEquals(8, shadowOf(main).getLastRequestedPermission().requestCode);
            assertEquals(asked[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            // The permission is granted on the shadow first, so code that checks it again after
            // the callback sees it as granted.
            shadowOf(app).grantPermissions(asked);
            main.onRequestPermissionsResult(8, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            // The update dialog is looked up by its tag only after the grant has been delivered.
            dialog(main, "DialogUpdate");
        } finally {
            version.put("versionCode", old);
        }
    }

    @Test
    public void disabledNotificationsPromptToSettings() throws Exception {
        TestApp.grantPermissions();
        // With notifications reported as off, start-up shows a settings prompt instead of turning
        // notices on.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainTabActivity main = openMain("13800003005", "abc123");
        AlertDialog shown = (AlertDialog) dialog(main, "DialogSetting").getDialog();
        assertEquals(app.getString(R.string.text_text4), ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button should open the system's application-details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, TestApp.started().getAction());
        // Notices stay unset here, unlike the "1" that start-up stores when notifications are
        // enabled.
        assertEquals("", SPUtils.get(app, AppConfig.isEnableNotice, ""));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        TestApp.grantPermissions();
        MainTabActivity main = openMain("13800003006", "abc123");
        // A full back press is a down event followed by an up event; the check that decides is
        // triggered by this pair.
        Runnable back = () -> {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        };
        back.run();
        // The first press only shows the "tap again to exit" toast.
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The clock is moved 2.1 seconds ahead, past the two-second window, so the next press
        // counts as a first press again.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        back.run();
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the one before, so the activity finishes.
        back.run();
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLoginPasswordDialogChangesPassword() throws Exception {
        TestApp.grantPermissions();
        // The user starts with the password "123456", the one that the failure toast below calls
        // the default.
        MainTabActivity main = openMain("13800003007", "123456");
        ModifyPswDialogFragment modify = new ModifyPswDialogFragment();
        // The listener is set on the test's own instance, so a confirm tap sends the typed
        // password through the presenter to the server.
        modify.setOnItemClickListener(psw -> new MainTabPresenter(main).modifyPassword("13800003007", psw));
        modify.show(main.getSupportFragmentManager(), "modify");
        ShadowLooper.idleMainLooper();
        ((EditText) modify.getDialog().findViewById(R.id.et_newpwd)).setText("new789");
        modify.getDialog().findViewById(R.id.confirm).performClick();
        TestApp.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server's record holds the new password once the success toast has appeared.
        assertEquals("new789", user.get("password"));

        // A second confirm gets the failure toast, and the stored password does not change.
        modify.getDialog().findViewById(R.id.confirm).performClick();
        TestApp.waitFor(() -> "密码修改失败，可到设置－修改密码，默认密码为123456".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new789", user.get("password"));

        // the system recreates a screen with the dialog open: the restored dialog has no listener
        ActivityController<MainTabActivity> screen = Robolectric.buildActivity(MainTabActivity.class).setup();
        // This listener would fail the test if it were ever called. It is attached only to the
        // instance that is shown before recreate.
        modify = new ModifyPswDialogFragment();
        modify.setOnItemClickListener(psw -> fail());
        modify.show(screen.get().getSupportFragmentManager(), "modify");
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and builds a new one from its saved state, and the
        // fragment manager restores the "modify" dialog inside it.
        screen.recreate();
        // The looper is idled so the restored dialog is created before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        ((ModifyPswDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("modify"))
                .getDialog().findViewById(R.id.confirm).performClick();
    }
}
