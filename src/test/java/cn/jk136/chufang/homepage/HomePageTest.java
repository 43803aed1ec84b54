/*
 * Robolectric tests of the home tab: header links, the measure and records sub-tabs, the band's
 * Bluetooth connection, instant and synced measurements, uploads, band settings, relatives,
 * notices, warnings, shortcuts, self-test and the hourly alarm. setUp resets the stub server's
 * Store, adds the shared user and marks the simulated Band bound to them; tests then set further
 * static Band fields (readings, range, wear, clock offset) before start(), because the app talks
 * to the band as soon as the main screen opens. home, page and m find the home fragment, one of
 * its child pages and a view of the measure page in the activity that start() stored in main.
 * Waiting goes through TestApp.waitFor, and started intents are read back through TestApp.started
 * or TestApp.next.
 */
package cn.jk136.chufang.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.now;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.heaton.blelibrary.ble.Band;
import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bloodwarning.alarm.AlarmManagerUtil;
import cn.jk136.chufang.mvp.bloodwarning.service.RepeatAlarmService;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.adapter.ConcernedAdapter;
import cn.jk136.chufang.mvp.ui.adapter.FivesAdapterServer;
import cn.jk136.chufang.mvp.ui.homepage.HomePageFragment;
import cn.jk136.chufang.mvp.ui.homepage.HomePageMeasureFragment;
import cn.jk136.chufang.mvp.ui.homepage.HomePageRecordFragment;
import cn.jk136.chufang.mvp.ui.homepage.HomepageStepFragment;
import cn.jk136.chufang.mvp.ui.homepage.NoticeActivity;
import cn.jk136.chufang.mvp.ui.homepage.SelfTestActivity;
import cn.jk136.chufang.mvp.ui.homepage.SelfTestDetailActivity;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.CircleProgressBar;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Home tab: header links, sub-tabs, the band's connection, measuring, readings, sync,
 * refresh, band settings, relatives, notices, warnings, shortcuts, self-test, alarm, records.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Every test's account uses this phone; setUp adds it again after each reset.
     */
    private static final String PHONE = "13700000016";
    /**
     * The application Robolectric runs, used for preferences, shadows and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    private String uid;
    private MainTabActivity main;

    /**
     * Runs before each test: the store is reset before the user is added, so uid belongs to a
     * fresh account, and the band is reset before it is marked bound to that uid.
     */
    @Before
    public void setUp() {
        store = TestApp.server();
        store.reset();
        uid = (String) store.addUser(PHONE, "123456").get("uid");
        Band.reset();
        Band.bound = true;
        Band.ownerUid = uid;
        AndroidBleUtils.getInstance().setBleCallback(null);          // a page of the last test hears nothing more
        // The BLE singleton's state is destroyed after its callback is detached, so nothing of the
        // last test's connection carries over.
        AndroidBleUtils.getInstance().detroyBle();
        // Turns the adapter on and declares Bluetooth LE, so the app finds Bluetooth available
        // unless a test says otherwise.
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    private void start() throws Exception {
        // Logs in with PHONE and opens the main tabs; the result goes into main, which every
        // helper below reads.
        main = TestApp.mainTab(PHONE);
    }

    /**
     * Searches the activity's own fragments and throws instead of returning null when the home tab
     * is absent.
     */
    private HomePageFragment home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) return (HomePageFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Searches the home tab's child fragments; isInstance also matches subclasses of the requested
     * type.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A view of the measure page. */
    private View m(int id) {
        // Needs the measure page's view to exist; the lookup runs anew on each call, so it sees
        // the current page.
        return page(HomePageMeasureFragment.class).getView().findViewById(id);
    }

    private static String text(View v) {
        // Casts to TextView, so it is only used on views that are text views.
        return ((TextView) v).getText().toString();
    }

    private void waitConnected() {
        // Polls until the header's connection label shows the connected text.
        TestApp.waitFor(() -> "已连接".equals(text(main.findViewById(R.id.tv_ble_connect_state))));
    }

    private String className(Intent intent) {
        // Reads the explicit component of an intent started by the app.
        return intent.getComponent().getClassName();
    }

    @Test
    public void unreadDotShowsAndTheMessageIconOpensTheMessageList() throws Exception {
        // The unread flag is stored before start so the header reads it while it is created.
        SPUtils.put(app, "isUnreadMsg", true);
        start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_view_isread).getVisibility());
        main.findViewById(R.id.rl_message).performClick();
        assertEquals("cn.jk136.chufang.mvp.ui.mine.MsgListActivity", className(TestApp.started()));
    }

    @Test
    public void shopIconOpensTheWebShopInTheBrowser() throws Exception {
        start();
        main.findViewById(R.id.shopping).performClick();
        Intent intent = TestApp.started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The shop opens as an ACTION_VIEW intent for the shop's index page in a browser.
        assertEquals("http://www.vendor.example/shopIndex", intent.getDataString());
    }

    @Test
    public void topTabsSwitchBetweenMeasureAndRecords() throws Exception {
        start();
        ViewPager pager = main.findViewById(R.id.viewpager);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("测量", text(main.findViewById(R.id.homepage_title)));
        // Selecting the second tab moves the pager and turns the second title white.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.white),
                ((TextView) main.findViewById(R.id.homepage_title_2)).getCurrentTextColor());
        // Moving the pager back selects the first tab again, so tabs and pager stay in step both
        // ways.
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void homeConnectsTheBoundBandAndTheBandButtonReconnects() throws Exception {
        start();
        waitConnected();
        // Disconnects the device at Band.address, the bound band the home tab connected to.
        AndroidBleUtils.getBle().disconnect(AndroidBleUtils.getBle().getBleDevice(Band.address));
        ShadowLooper.idleMainLooper();
        m(R.id.measuring).performClick();
        // A measure tap while disconnected only toasts, and the header label changes from
        // connected.
        assertEquals("蓝牙未连接，请先连接蓝牙！", ShadowToast.getTextOfLatestToast());
        assertEquals("未连接", text(main.findViewById(R.id.tv_ble_connect_state)));
        ShadowLooper.idleMainLooper();                               // taps are debounced until the next frame
        main.findViewById(R.id.rl_ble_wrist).performClick();
        waitConnected();
    }

    @Test
    public void instantMeasurementIsShownCachedAndUploaded() throws Exception {
        // The band's next instant reading is set before start, since the home page connects to the
        // band as it opens.
        Band.sbp = 132;
        Band.dbp = 86;
        Band.rate = 71;
        start();
        waitConnected();
        m(R.id.measuring).performClick();
        // The measure page shows the band's values once the band answers.
        TestApp.waitFor(() -> "132".equals(text(m(R.id.sbp))));
        assertEquals("86", text(m(R.id.dbp)));
        assertEquals("71", text(m(R.id.rate)));
        // The instant measurement is uploaded with measureType "3"; readings synced from the
        // band's history carry the type given to Band.measure.
        TestApp.waitFor(() -> store.find("readings", "uid", uid, "sbp", "132", "measureType", "3") != null);
        List<MeasuringRecordBean> cached = MyApplication.getDaoSession().getMeasuringRecordBeanDao().loadAll();
        // The same measurement is also kept as exactly one row in the local database.
        assertEquals(1, cached.size());
        // The cached row's isUpdate becomes "1" once its upload has been answered.
        TestApp.waitFor(() -> "1".equals(MyApplication.getDaoSession().getMeasuringRecordBeanDao().loadAll().get(0).getIsUpdate()));
        // isMeasureCount is incremented from 0 to 1 by the single measurement.
        assertEquals(1, (int) SPUtils.get(app, "isMeasureCount", 0));
    }

    @Test
    public void latestReadingsAndTheWeekAverageComeFromTheServer() throws Exception {
        // One reading an hour ago and one a minute ago; with the band out of reach, only server
        // data reach the page.
        store.addReading(uid, now(-3600_000), 150, 96, 80);
        store.addReading(uid, now(-60_000), 130, 84, 70);
        Band.inRange = false;
        start();
        // The measure page shows the newest reading, 130.
        TestApp.waitFor(() -> "130".equals(text(m(R.id.sbp))));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View record = page(HomePageRecordFragment.class).getView();
        RecyclerView fives = record.findViewById(R.id.recyclerview_fives);
        TestApp.waitFor(() -> fives.getAdapter() instanceof FivesAdapterServer);
        List<LatestMeasuringModel> rows = ((FivesAdapterServer) fives.getAdapter()).getData();
        // The list always holds five rows; row 1 holds the older reading and row 2, with no
        // reading, shows "--".
        assertEquals(5, rows.size());
        assertEquals("150", rows.get(1).getSbp());
        assertEquals("--", rows.get(2).getSbp());
        LineChart blood = record.findViewById(R.id.line_chart_blood);
        TestApp.waitFor(() -> blood.getData() != null && blood.getData().getYMax() > 0);
        // The chart's top value is today's average SBP, (150 + 130) / 2 = 140, within 0.5.
        assertEquals(140f, blood.getData().getYMax(), 0.5f);        // today's average SBP
    }

    @Test
    public void historyOnTheBandIsSyncedAndUploadedAfterConnecting() throws Exception {
        // Two readings are stored on the band before the app starts, taken 10 and 5 minutes before
        // now and tagged "1" and "2".
        Band.sbp = 118;
        Band.clockOffset = -600_000;
        Band.measure("1");
        Band.sbp = 121;
        Band.clockOffset = -300_000;
        Band.measure("2");
        // The offset is set back so nothing measured later is shifted.
        Band.clockOffset = 0;
        start();
        // After connecting, both history readings are uploaded, each with the type it was measured
        // with.
        TestApp.waitFor(() -> store.select("readings", "uid", uid).size() == 2);
        assertNotNull(store.find("readings", "uid", uid, "sbp", "118", "measureType", "1"));
        assertNotNull(store.find("readings", "uid", uid, "sbp", "121", "measureType", "2"));
        // The band's history is cleared once synced, and the sync indicator is hidden when done.
        TestApp.waitFor(() -> Band.history.isEmpty());
        TestApp.waitFor(() -> m(R.id.sync_view).getVisibility() == View.GONE);
    }

    @Test
    public void pullToRefreshUploadsReadingsNotYetSent() throws Exception {
        // The band stays out of reach, so only the locally cached reading can be uploaded.
        Band.inRange = false;
        start();
        // An unsent reading, 125/82 taken ten minutes ago, is put straight into the local cache
        // after the page is up.
        MyApplication.getDaoSession().getMeasuringRecordBeanDao().insert(new MeasuringRecordBean("66", "125", "82", "1013",
                new Date(System.currentTimeMillis() - 600_000), "1", "正常", "0", uid, new Date()));
        ((SwipeRefreshLayout.OnRefreshListener) page(HomePageMeasureFragment.class)).onRefresh();
        TestApp.waitFor(() -> store.find("readings", "uid", uid, "sbp", "125") != null);
        // After the upload the reminder is hidden and the swipe layout stops refreshing.
        assertEquals(View.GONE, m(R.id.ll_refresh_remind).getVisibility());
        assertTrue(!((SwipeRefreshLayout) m(R.id.bgaRefreshLayout)).isRefreshing());
    }

    @Test
    public void profileAndVibrationThresholdsAreWrittenToTheBand() throws Exception {
        // The user's stored record is edited in place, so the standard pressures and height are
        // what the app loads after login.
        Map<String, Object> u = store.user(PHONE);
        u.put("standardSbp", "135");
        u.put("standardDbp", "85");
        u.put("height", "172");
        store.insert("thresholds", "uid", uid, "dearId", uid, "ltSbp", "95", "gtSbp", "150", "ltDbp", "58",
                "gtDbp", "95", "ltHeartRate", "50", "gtHeartRate", "110");
        BLELab.putDeviceVersion(app, "MD01V13");        // as the device page stores the band's firmware
        start();
        waitConnected();
        TestApp.waitFor(() -> Band.profile != null && Band.vibration != null);
        // Profile bytes: index 2 holds the height 172, index 4 the standard SBP 135 and index 5
        // the standard DBP 85.
        assertEquals(135, Band.profile[4]);
        assertEquals(85, Band.profile[5]);
        assertEquals(172, Band.profile[2]);
        // Vibration bytes: index 3 holds the upper SBP bound 150 and index 5 the upper heart-rate
        // bound 110.
        assertEquals(150, Band.vibration[3]);
        assertEquals(110, Band.vibration[5]);
    }

    @Test
    public void relativesShownOnHomeOpenAddAndFullList() throws Exception {
        Map<String, Object> dear = store.addUser("13700000025", "123456");
        // A relation marked isHomePage "1" shows on the home strip.
        store.insert("relations", "uid", uid, "dearId", dear.get("uid"), "relationship", "父亲", "remarkName", "老张",
                "remarkPhone", "13700000025", "des", "", "isHomePage", "1", "createTime", now(0));
        Band.inRange = false;
        start();
        RecyclerView strip = (RecyclerView) m(R.id.recyclerview);
        // The strip holds the one relative followed by the add entry, so its count is 2.
        TestApp.waitFor(() -> strip.getAdapter().getItemCount() == 2);
        List<ConcernedListModel> shown = ((ConcernedAdapter) strip.getAdapter()).getData();
        assertEquals("老张", shown.get(0).getRemarkName());
        assertTrue(shown.get(1).isExample());                        // the "add" entry
        // tapRow taps row 0, the relative, which opens its detail page; row 1, the add entry,
        // opens the add page.
        TestApp.tapRow(strip, 0, false);
        assertEquals("cn.jk136.chufang.mvp.ui.concerned.ConcernedDetailActivity", className(TestApp.started()));
        TestApp.tapRow(strip, 1, false);
        assertEquals("cn.jk136.chufang.mvp.ui.concerned.AddConcernedActivity", className(TestApp.started()));
        m(R.id.rl_myconcerned_more).performClick();
        assertEquals("cn.jk136.chufang.mvp.ui.concerned.ConcernedListTabActivity", className(TestApp.started()));
    }

    @Test
    public void noticeTickerOpensTheNoticePage() throws Exception {
        Band.inRange = false;
        start();
        // The notice area is shown once three notices are loaded into the ticker.
        TestApp.waitFor(() -> m(R.id.rl_notice).getVisibility() == View.VISIBLE
                && ((android.view.ViewGroup) m(R.id.view_notice)).getChildCount() == 3);
        View first = ((android.view.ViewGroup) m(R.id.view_notice)).getChildAt(0);
        assertEquals("冬季血压管理提醒", text(first));          // newest first
        first.performClick();
        // TestApp.next returns the started NoticeActivity as a running instance, so its views can
        // be read.
        NoticeActivity notice = TestApp.next(NoticeActivity.class);
        assertEquals("公告", text(notice.findViewById(R.id.tvTopTitle)));
        assertEquals("天气转冷，血压容易升高，请注意保暖并坚持每日测量。", text(notice.findViewById(R.id.tv_notice_content)));
    }

    @Test
    public void abnormalSyncedReadingPopsAWarningAndTheRecordsOpen() throws Exception {
        start();
        waitConnected();
        // Waiting for the profile means the user's server settings have loaded before the band is
        // disconnected.
        TestApp.waitFor(() -> Band.profile != null);                 // the profile has come from the server
        AndroidBleUtils.getBle().disconnect(AndroidBleUtils.getBle().getBleDevice(Band.address));
        Band.rate = 118;
        // The reading stays in the band's history until the refresh reconnects and syncs it.
        Band.measure("1");                                            // kept on the band while out of reach
        ((SwipeRefreshLayout.OnRefreshListener) page(HomePageMeasureFragment.class)).onRefresh();
        // The warning dialog is a child fragment of the measure page, found by its tag.
        TestApp.waitFor(() -> page(HomePageMeasureFragment.class).getChildFragmentManager().findFragmentByTag("dialog_warning_msg") != null);
        DialogFragment d = (DialogFragment) page(HomePageMeasureFragment.class).getChildFragmentManager().findFragmentByTag("dialog_warning_msg");
        TestApp.waitFor(() -> d.getDialog() != null);
        assertTrue(text(d.getDialog().findViewById(R.id.tv_msg_content)).contains("心率：118次/分，其中心率超出预警值"));
        d.getDialog().findViewById(R.id.btn_next).performClick();
        // The next button closes the dialog; it may be dropped or only hidden, so both count.
        TestApp.waitFor(() -> d.getDialog() == null || !d.getDialog().isShowing());
        // Closing is followed by a warning record for the user stored on the server.
        TestApp.waitFor(() -> store.find("warnings", "uid", uid) != null);
        m(R.id.btn_bloodwarning_record).performClick();
        assertEquals("cn.jk136.chufang.mvp.ui.mine.MsgWarningListTabActivity", className(TestApp.started()));
    }

    @Test
    public void measurePageShortcutsOpenTheirScreens() throws Exception {
        Band.inRange = false;
        start();
        // Each shortcut id pairs by index with the screen name below, written relative to
        // cn.jk136.chufang.mvp.ui.
        int[] ids = {R.id.btn_take_drug_compare, R.id.btn_healthreport, R.id.btn_jiaozhun, R.id.btn_history_record};
        String[] screens = {"homepage.DrugTakeCompareActivity", "healthreport.HealthReportActivity2",
                "wristband.BloodCalibrationActivity", "healthreport.MonitorRecordingActivity"};
        for (int i = 0; i < ids.length; i++) {
            m(ids[i]).performClick();
            // TestApp.started gives the intent started by the tap just made.
            assertEquals("cn.jk136.chufang.mvp.ui." + screens[i], className(TestApp.started()));
        }
    }

    @Test
    public void selfTestOpensTheQuestionnaireAndTheRecordPages() throws Exception {
        Band.inRange = false;
        start();
        m(R.id.btn_self_test).performClick();
        // The self-test screen opens with its title; its two buttons open SelfTestDetailActivity
        // with the questionnaire and the record pages.
        SelfTestActivity selfTest = TestApp.next(SelfTestActivity.class);
        assertEquals("高血压中医辨识", text(selfTest.findViewById(R.id.tvTopTitle)));
        selfTest.findViewById(R.id.btn_self_test1).performClick();
        SelfTestDetailActivity test = TestApp.next(SelfTestDetailActivity.class);
        // The questionnaire page's URL carries the user's uid as a query parameter.
        assertEquals("http://127.0.0.1:18765/selfTest/test.html?uid=" + uid,
                shadowOf((WebView) test.findViewById(R.id.webview)).getLastLoadedUrl());
        selfTest.findViewById(R.id.btn_self_test_record1).performClick();
        SelfTestDetailActivity record = TestApp.next(SelfTestDetailActivity.class);
        assertEquals("测评记录", text(record.findViewById(R.id.tvTopTitle)));
        assertTrue(shadowOf((WebView) record.findViewById(R.id.webview)).getLastLoadedUrl().contains("selfTest/record.html"));
    }

    @Test
    public void homeArmsTheHourlyMeasureAlarmAndDisarmsItOnLeaving() throws Exception {
        Band.inRange = false;
        start();
        Intent service = shadowOf(app).getNextStartedService();
        // Services started before the alarm service, if any, are skipped.
        while (service != null && !RepeatAlarmService.class.getName().equals(className(service))) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull(service);
        // Running the service's start command, with flags 0 and start id 1, schedules the
        // repeating alarm.
        Robolectric.buildService(RepeatAlarmService.class, service).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManagerUtil.ALARM_ACTION_REPEAT, shadowOf(alarm.operation).getSavedIntent().getAction());
        // The expected time is the next whole hour, e.g. 14:37:12 gives 15:00:00.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.add(Calendar.HOUR_OF_DAY, 1);
        // Milliseconds are left in the Calendar, so the times are compared in whole seconds.
        assertEquals(next.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);   // the next whole hour
        // Firing the alarm runs its receiver, which schedules the next one, leaving exactly one
        // alarm.
        alarms.fireAlarm(alarm);                                     // the hour comes: the receiver re-arms it
        ShadowLooper.idleMainLooper();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Removing the measure page at once with commitNow cancels the alarm and stops the
        // service.
        home().getChildFragmentManager().beginTransaction().remove(page(HomePageMeasureFragment.class)).commitNow();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(RepeatAlarmService.class.getName(), className(shadowOf(app).getNextStoppedService()));
    }

    @Test
    public void bluetoothOffAtStartAsksOnceAndAllowOpensTheSettings() throws Exception {
        // Launches with Bluetooth off; the measure page asks once through the dialog tagged
        // dialog_enable_bluetooth.
        open(false);
        DialogFragment ask = (DialogFragment) page(HomePageMeasureFragment.class).getChildFragmentManager()
                .findFragmentByTag("dialog_enable_bluetooth");
        ask.getDialog().findViewById(R.id.allow).performClick();
        // Allowing opens the system's Bluetooth settings.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, TestApp.started().getAction());
    }

    @Test
    public void leavingTheMainScreenWithTheBandConnected() throws Exception {
        ActivityController<MainTabActivity> screen = open(true);
        waitConnected();
        // The main screen is taken through pause, stop and destroy while the band is still
        // connected; idling the looper runs any posted teardown before the check.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void aMainScreenOpenedAgainStillSyncsTheBand() throws Exception {
        ActivityController<MainTabActivity> screen = open(true);
        waitConnected();
        screen.pause().stop().destroy();
        // The old screen is gone and the band disconnected, so a reading measured now waits in the
        // band's history.
        AndroidBleUtils.getBle().disconnect(AndroidBleUtils.getBle().getBleDevice(Band.address));
        ShadowLooper.idleMainLooper();
        Band.measure("1");
        // A second main screen, launched anew, must still connect and upload that reading.
        main = TestApp.launch();
        TestApp.waitFor(() -> store.find("readings", "uid", uid, "measureType", "1") != null);
    }

    /** The main screen as the welcome screen starts it, with Bluetooth on or off. */
    private ActivityController<MainTabActivity> open(boolean bluetooth) {
        // Sets the account up as the login screens leave it, so launch goes past login.
        TestApp.bandUser(PHONE);
        ActivityController<MainTabActivity> screen = TestApp.launch(bluetooth);
        // main is updated so helpers and waitConnected read the new screen.
        main = screen.get();
        return screen;
    }

    @Test
    public void recordsTabLinksOpenRecordsAndTrends() throws Exception {
        Band.inRange = false;
        start();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View record = page(HomePageRecordFragment.class).getView();
        int[] ids = {R.id.rl_fiverecord_more, R.id.rl_blood_more, R.id.rl_heartrate_more};
        String[] screens = {"MonitorRecordingActivity", "BloodTrendActivity", "HeartRateTrendActivity"};
        for (int i = 0; i < ids.length; i++) {
            record.findViewById(ids[i]).performClick();
            Intent intent = TestApp.started();
            assertEquals("cn.jk136.chufang.mvp.ui.healthreport." + screens[i], className(intent));
            // Each records link passes the user's uid among its extras.
            assertTrue(intent.getExtras().toString().contains(uid));
        }
    }

    @Test
    public void stepDialFillsWhenShown() throws Exception {
        // The step fragment is hosted alone in a bare FragmentActivity under android.R.id.content,
        // without the main tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomepageStepFragment step = new HomepageStepFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, step).commitNow();
        CircleProgressBar dial = step.getView().findViewById(R.id.circle_progressbar);
        // The dial starts at 0 and must fill after being shown.
        TestApp.waitFor(() -> dial.getProgress() > 0);
        assertNotNull(step.getView().findViewById(R.id.tv_step_count));
    }

    /** What the measure page does when the band is off the wrist or not bound. */
    @Test
    public void measuringRulesAndErrors() throws Exception {
        // The band connects but is not worn, so a measure tap fails with a toast and nothing is
        // cached locally or uploaded.
        Band.worn = false;
        start();
        waitConnected();
        m(R.id.measuring).performClick();
        TestApp.waitFor(() -> "测量失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MyApplication.getDaoSession().getMeasuringRecordBeanDao().count());
        assertTrue(store.select("readings", "uid", uid).isEmpty());
        // a band unbound elsewhere: home says so, and measuring leads to binding
        BLELab.putDeviceImei(app, "");
        // onResume is called directly so the page reads the cleared device IMEI again and the
        // header shows the unbound label.
        page(HomePageMeasureFragment.class).onResume();
        assertEquals("未绑定", text(main.findViewById(R.id.tv_ble_connect_state)));
        m(R.id.measuring).performClick();
        // With no band bound, a measure tap starts the screen for choosing how to bind one.
        assertEquals("cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayActivity", className(TestApp.started()));
    }
}
