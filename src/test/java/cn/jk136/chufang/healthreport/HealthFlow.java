package cn.jk136.chufang.healthreport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;

import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import stubserver.Store;

/**
 * The way in for this area's tests: a band-bound user with readings on the server, the app
 * started from its launcher up to the main tabs, and the screens the user taps from there.
 */
abstract class HealthFlow {

    static final Application APP = RuntimeEnvironment.getApplication();

    /** An account whose band is bound on the server, logged in as the login screens leave it. */
    static String user(String phone) {
        return TestApp.bandUser(phone);
    }

    /** Stores a reading taken the given days and hours before now, as an upload would. */
    static void reading(String uid, int daysAgo, int hour, int sbp, int dbp, int rate) {
        LocalDateTime t = LocalDateTime.now().minusDays(daysAgo).withHour(hour).withMinute(10).withSecond(0);
        TestApp.server().addReading(uid, t.format(Store.TIME), sbp, dbp, rate);
    }

    /** Starts the launcher as Android does and follows it to the main tabs. */
    static MainTabActivity startApp() {
        shadowOf(APP.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        return TestApp.launch();
    }

    /** Waits for the app to start an activity of the class (others started meanwhile are passed over). */
    static Intent started(Class<? extends Activity> c) {
        Intent[] found = new Intent[1];
        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Intent i; (i = shadowOf(APP).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the activity the app started, as Android would. */
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets delayed posts run and network answers arrive until the condition holds. */
    static void until(java.util.function.BooleanSupplier c) {
        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    static String text(View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }
}
