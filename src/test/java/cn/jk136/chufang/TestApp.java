package cn.jk136.chufang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.com.heaton.blelibrary.ble.Band;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.login.WelcomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.birbit.android.jobqueue.JobManager;

import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.mvp.bean.LoginModel;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.LoginParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.net.retrofit.ApiClient;
import cn.jk136.chufang.net.retrofit.ApiStores;
import cn.jk136.chufang.utils.SPUtils;
import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test setup: the server stand-in in-process (once, on the port of the app's base_url),
 * a user logged in through it with the state the login screens store, and a bounded wait that
 * idles the main looper while Rx/Retrofit calls finish on their threads.
 */
public final class TestApp {

    private TestApp() {
    }

    /** The job queue of the app of the test that called server() last. */
    private static JobManager jobs;

    /**
     * Starts the server stand-in if needed and returns its store. While another test run holds
     * the port, waits for it (up to 10 min). Each test is a fresh app process: the job queue of
     * the previous test's app is stopped, so none of its queued band writes runs into this test.
     */
    public static Store server() {
        JobManager current = MyApplication.getInstance().getJobManager();
        if (jobs != null && jobs != current) jobs.stop();
        jobs = current;
        for (long end = System.currentTimeMillis() + 600000; ; ) {
            try {
                StubServer.start(StubServer.DEFAULT_PORT);
                return StubServer.store();
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    /**
     * Makes the account on the server if it is new, logs in by password through the app's API and
     * stores what LoginPresenter.saveUserInfoForSP / saveUserPhonePwd and MineFragment store
     * (token, uid, band mac/imei, userStatus, userPhone, userPwd, "user"); the guide counts as
     * seen. Returns the uid.
     */
    public static String login(String phone, String password) {
        if (server().user(phone) == null) server().addUser(phone, password);
        Context context = RuntimeEnvironment.getApplication();
        ApiStores api = ApiClient.retrofit_2().create(ApiStores.class);
        HttpResult<LoginModel> login = api.login(new LoginParams(phone, password, "2")).toBlocking().first();
        if (!"0".equals(login.code)) throw new IllegalStateException("login failed: " + login.message);
        LoginModel model = login.data;
        SPUtils.put(context, "token", model.getToken());
        AppService.putUid(context, model.getUid());
        BLELab.putMacAddress(context, model.getMacAddress());
        BLELab.putDeviceImei(context, model.getWristbandCode());
        SPUtils.put(context, "userStatus", model.getStatus());
        SPUtils.put(context, "userPhone", phone);
        SPUtils.put(context, "userPwd", password);
        SPUtils.put(context, "first_open", false);
        HttpResult<UserModel> user = api.getUserInfo(new UidParams(model.getUid())).toBlocking().first();
        SPUtils.putObject(context, "user", user.data);
        return model.getUid();
    }

    /** Grants every permission the manifest asks for, as a user allowing each prompt would. */
    public static void grantPermissions() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app starts an activity and takes that intent. */
    public static Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Waits until the app starts an activity of this class and creates it from that intent. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextScreen(type).get();
    }

    /** As next, but the controller that drives the created activity's life. */
    public static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        Intent intent = started();
        if (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The shown view whose text is this, under the root, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, its clock following real time, until the condition holds; fails
     * after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in a user whose band is bound (so the start goes past binding), starts the launcher
     * activity with its permissions granted and Bluetooth on, and returns the main tabs screen it
     * opens.
     */
    public static MainTabActivity mainTab(String phone) {
        bandUser(phone);
        return launch();
    }

    /** An account (made if new) whose band is bound on the server, logged in as the login screens leave it; its uid. */
    public static String bandUser(String phone) {
        Map<String, Object> u = server().user(phone) != null ? server().user(phone) : server().addUser(phone, "123456");
        u.put("macAddress", Band.address);
        u.put("wristbandCode", Band.imei);
        return login(phone, String.valueOf(u.get("password")));
    }

    /** Starts the launcher of the logged-in user with permissions granted and Bluetooth on; the main tabs it opens. */
    public static MainTabActivity launch() {
        return launch(true).get();
    }

    /** As launch, with Bluetooth on or off; the controller of the main tabs it opens. */
    public static ActivityController<MainTabActivity> launch(boolean bluetooth) {
        grantPermissions();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return nextScreen(MainTabActivity.class);
    }

    /** The text of the activity's view with this id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the text into the activity's field with this id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast shows this text. */
    public static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity shows the dialog fragment with this tag and returns it. */
    public static DialogFragment dialog(FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Now moved by the offset, in the server's time format. */
    public static String now(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMs));
    }

    /** Taps the row of the activity's list (id recyclerview) that shows this text. */
    public static void pickRow(Activity a, String shown) {
        waitFor(() -> a.findViewById(R.id.recyclerview) != null && withText(a.findViewById(R.id.recyclerview), shown) != null);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (withText(rv.getChildAt(i), shown) != null) {
                tapRow(rv, rv.getChildAdapterPosition(rv.getChildAt(i)), false);
                return;
            }
        }
    }

    /** Taps, or long-presses, the list row at the position as a finger would. */
    public static void tapRow(RecyclerView rv, int position, boolean longPress) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100,
                    TimeUnit.MILLISECONDS);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
