/*
 * Covers blood-pressure warnings end to end: the threshold screen for the user and for a relative,
 * and a band reading that starts BloodWarningService. It also covers the service's notification
 * and one-off alarm, the alarm screen's vibration, speech and ringtone, the hourly repeat alarm
 * that reconnects the band, and the upload of cached readings and warnings. setUp resets the
 * Store, adds a user with a name, calibrated 120/80 values and the band's mac and code, and resets
 * Band, the BLE helper and TTS. Alarms go through ShadowAlarmManager: fireNextAlarm removes the
 * next scheduled alarm, sends its PendingIntent and returns it. bandConnected must run before
 * Band.measure, because readings need the connected band.
 */
package cn.jk136.chufang.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.text;
import static cn.jk136.chufang.TestApp.type;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import cn.com.heaton.blelibrary.ble.Band;
import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.HomePageBizImpl;
import cn.jk136.chufang.mvp.bloodwarning.alarm.AlarmManagerUtil;
import cn.jk136.chufang.mvp.bloodwarning.alarm.AlarmReceiver;
import cn.jk136.chufang.mvp.bloodwarning.service.BloodWarningService;
import cn.jk136.chufang.mvp.bloodwarning.service.RepeatAlarmService;
import cn.jk136.chufang.mvp.bloodwarning.ui.BloodWarningSetActivity;
import cn.jk136.chufang.mvp.bloodwarning.ui.ClockAlarmActivity;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.mine.ChooseTimeDialogFragment;

import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Warning thresholds, the band's warning packet, the warning service, the alarm screen, the
 * repeating measure alarm and the warning upload.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningTest {

    /**
     * Package-private so PushAndRegionTest logs in as the same user.
     */
    static final String ME = "13900000096";
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    private Map<String, Object> user;
    private String uid;

    @Before
    public void setUp() {
        store = TestApp.server();
        store.reset();
        user = store.addUser(ME, "123456");
        user.put("realname", "李四");
        // The threshold screen derives its defaults from these calibrated values: 140 for the
        // daytime high, 130 for the night high and 45 for the low heart rate.
        user.put("standardSbp", "120");
        user.put("standardDbp", "80");
        // The band's address and code stored on the user are what let the connected band be
        // matched to this account.
        user.put("macAddress", Band.address);
        user.put("wristbandCode", Band.imei);
        uid = String.valueOf(user.get("uid"));
        Band.reset();
        AndroidBleUtils.getInstance().detroyBle();
        // The TTS helper is released so an engine from an earlier test is not reused; media volume
        // is raised because the alarm screen only speaks when it is up.
        TTSUtils.getInstance(app).release();
        // the phone's media volume is up: the alarm screen reads the warning aloud
        ((AudioManager) app.getSystemService(AudioManager.class)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    }

    /** Fires the next scheduled alarm as AlarmManager would. */
    private ShadowAlarmManager.ScheduledAlarm fireNextAlarm() throws Exception {
        // The wait covers alarms set from asynchronous work. getNextScheduledAlarm removes the
        // alarm it returns, so a later call finds the alarm set after this one fires.
        TestApp.waitFor(() -> alarms().peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        alarm.operation.send();
        TestApp.waitFor(() -> true);
        return alarm;
    }

    /**
     * The health tab's content appears after the tab switch, so the test waits until
     * btn_warning_set exists before tapping it.
     */
    private BloodWarningSetActivity openThresholdsFromHealthTab() {
        MainTabActivity main = TestApp.mainTab(ME);
        main.findViewById(R.id.radio_button2).performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.btn_warning_set) != null);
        main.findViewById(R.id.btn_warning_set).performClick();
        return TestApp.next(BloodWarningSetActivity.class);
    }

    /** The band connected with notifications on, as the app keeps it while running. */
    private void bandConnected() {
        // The repeat-alarm broadcast to AlarmReceiver is what makes the app connect the band; the
        // test waits until the BLE helper reports Band.address connected.
        TestApp.login(ME, "123456");
        AndroidBleUtils.getBle();
        AndroidBleUtils.getInstance().bindService();
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction(AlarmManagerUtil.ALARM_ACTION_REPEAT));
        TestApp.waitFor(() -> AndroidBleUtils.getBle().getBleDevice(Band.address) != null
                && AndroidBleUtils.getBle().getBleDevice(Band.address).isConnected());
        TestApp.waitFor(() -> true);
    }

    /**
     * Returns null when nothing was started, which the no-warning checks rely on.
     */
    private Intent nextStartedService() {
        TestApp.waitFor(() -> true);
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void setsOwnThresholdsAndDayWindowFromHealthTab() {
        BloodWarningSetActivity set = openThresholdsFromHealthTab();
        // nothing stored yet: defaults from the calibrated 120/80, editable, submit shown
        TestApp.waitFor(() -> "140".equals(text(set, R.id.et_high_ssy_day)));
        assertEquals("130", text(set, R.id.et_high_ssy));
        assertEquals("45", text(set, R.id.et_low_rate));
        set.findViewById(R.id.rl_choose_daytime).performClick();
        TestApp.waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("DialogDaytime") != null);
        DialogFragment time = (DialogFragment) set.getSupportFragmentManager().findFragmentByTag("DialogDaytime");
        TestApp.waitFor(() -> time.getDialog() != null);
        ((cn.carbswang.android.numberpickerview.library.NumberPickerView) time.getDialog().findViewById(R.id.picker_time_start)).setValue(8);
        time.getDialog().findViewById(R.id.confirm_button).performClick();
        // The start hour picked in the dialog is shown at once. Saving stores "8~21": the picked
        // start and the end hour, which was not touched.
        assertEquals("8", text(set, R.id.tv_day_start));
        type(set, R.id.et_high_ssy_day, "150");
        set.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Own thresholds are stored with both uid and dearId equal to the user's uid; after
        // saving, the screen turns read-only and tv_action reads "编辑".
        Map<String, Object> t = store.find("thresholds", "uid", uid, "dearId", uid);
        assertEquals("150", t.get("dayGtSbp"));
        assertEquals("130", t.get("gtSbp"));
        assertEquals("8~21", t.get("dayTime"));
        assertEquals("编辑", text(set, R.id.tv_action));
        assertFalse(set.findViewById(R.id.et_high_ssy_day).isEnabled());

        // opened again: the stored values, read-only until 编辑
        BloodWarningSetActivity again = Robolectric.buildActivity(BloodWarningSetActivity.class,
                BloodWarningSetActivity.newIntent(app, "")).setup().get();
        TestApp.waitFor(() -> "8".equals(text(again, R.id.tv_day_start)));
        assertEquals("150", text(again, R.id.et_high_ssy_day));
        assertFalse(again.findViewById(R.id.et_high_ssy_day).isEnabled());
        again.findViewById(R.id.tv_action).performClick();
        assertTrue(again.findViewById(R.id.et_high_ssy_day).isEnabled());
        assertEquals("完成", text(again, R.id.tv_action));
    }

    @Test
    public void thresholdOutOfRangeIsRefusedAndRelativesThresholdsAreTheirOwn() {
        Map<String, Object> dear = store.addUser("13900000097", "123456");
        String dearUid = String.valueOf(dear.get("uid"));
        // A relative's thresholds are keyed by the user's uid and the relative's uid as dearId,
        // and opening the screen with dearUid loads exactly that row.
        store.insert("thresholds", "uid", uid, "dearId", dearUid, "gtSbp", "135", "ltSbp", "90", "dayTime", "7~20");
        TestApp.login(ME, "123456");
        BloodWarningSetActivity set = Robolectric.buildActivity(BloodWarningSetActivity.class,
                BloodWarningSetActivity.newIntent(app, dearUid)).setup().get();
        TestApp.waitFor(() -> "135".equals(text(set, R.id.et_high_ssy)));
        assertEquals("7", text(set, R.id.tv_day_start));
        // The first tap enables editing and the second validates. A heart rate of 300 is outside
        // 30 to 250, so the toast shows, the field is cleared and nothing is saved: ltSbp stays
        // "90" although 85 was typed.
        set.findViewById(R.id.tv_action).performClick();
        type(set, R.id.et_high_rate, "300");
        type(set, R.id.et_low_ssy, "85");
        set.findViewById(R.id.tv_action).performClick();
        assertTrue(ShadowToast.showedToast("您设置的夜间最高心率值不能低于 30 和大于 250 ！"));
        assertEquals("", text(set, R.id.et_high_rate));
        TestApp.waitFor(() -> true);
        assertEquals("90", store.find("thresholds", "uid", uid, "dearId", dearUid).get("ltSbp"));
        // A third tap saves the rest: ltSbp becomes "85", the cleared heart rate is stored as "",
        // and no row for the user's own thresholds appears.
        set.findViewById(R.id.tv_action).performClick();
        TestApp.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> t = store.find("thresholds", "uid", uid, "dearId", dearUid);
        assertEquals("85", t.get("ltSbp"));
        assertEquals("", t.get("gtHeartRate"));
        assertNull(store.find("thresholds", "uid", uid, "dearId", uid));
    }

    @Test
    public void bandWarningReadingStartsTheWarningService() {
        bandConnected();
        // A reading of 190 is above the default limits, so the service starts with the
        // blood-pressure message and isPost true.
        Band.sbp = 190;
        Band.measure("1");
        Intent service = nextStartedService();
        assertEquals(BloodWarningService.class.getName(), service.getComponent().getClassName());
        assertEquals("您的血压超过预警值！", service.getStringExtra(BloodWarningService.EXTRA_MESSAGE_CONTENT));
        assertTrue(service.getBooleanExtra("isPost", false));
    }

    @Test
    public void readingsWithinThresholdsOrNotWholePointRaiseNoWarning() {
        bandConnected();
        Band.measure("1");              // 128/84/76 within 120/80 + margins
        Band.sbp = 190;
        Band.measure("2");              // urgent reading: not checked here
        assertNull(nextStartedService());
        // own thresholds, once cached by the threshold screen, replace the defaults
        store.insert("thresholds", "uid", uid, "dearId", uid, "dayGtSbp", "185", "gtSbp", "185", "dayTime", "0~23");
        BloodWarningSetActivity set = Robolectric.buildActivity(BloodWarningSetActivity.class,
                BloodWarningSetActivity.newIntent(app, "")).setup().get();
        TestApp.waitFor(() -> "185".equals(text(set, R.id.et_high_ssy_day)));
        Band.sbp = 180;
        Band.measure("1");
        assertNull(nextStartedService());
        Band.sbp = 186;
        Band.measure("1");
        assertEquals(BloodWarningService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void warningServicePostsTheNotificationAndArmsTheAlarm() {
        // Taken before the service starts, so the alarm's delay can be measured from it.
        long before = System.currentTimeMillis();
        Robolectric.buildService(BloodWarningService.class,
                BloodWarningService.newIntent(app, "您的血压超过预警值！", true)).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        // The warning is posted as notification id 2, with a title and the message as its text.
        Notification n = shadowOf(nm).getNotification(2);
        assertEquals("血压预警", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的血压超过预警值！", n.extras.getString(Notification.EXTRA_TEXT));
        TestApp.waitFor(() -> alarms().peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The PendingIntent's saved intent carries the one-off action and the message as
        // contentText, so the alarm screen can show it later.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmManagerUtil.ALARM_ACTION_ONLY, fired.getAction());
        assertEquals("您的血压超过预警值！", fired.getStringExtra("contentText"));
        // The trigger time must fall between 5000 and 7000 ms after the start, which leaves 2 s
        // for the time the test itself takes.
        long in = alarm.getTriggerAtMs() - before;
        assertTrue(in >= 5000 && in < 7000);
    }

    @Test
    public void alarmScreenVibratesReadsAloudAndStopsOnConfirm() throws Exception {
        TestApp.login(ME, "123456");
        String msg = "王五的高压超出预警值，测量结果如下：高压170mmHg";
        // The final false here, against true in the upload test, is the only difference between
        // the two calls; with false nothing is uploaded.
        AlarmManagerUtil.setAlarmOnly(app, 5, 1, true, 2, msg, false);
        fireNextAlarm();
        // The alarm shows its message in a tagged dialog, and vibration has started before
        // anything is confirmed.
        ClockAlarmActivity alarm = TestApp.next(ClockAlarmActivity.class);
        DialogFragment d = (DialogFragment) alarm.getSupportFragmentManager().findFragmentByTag("dialog_blood_warning");
        TestApp.waitFor(() -> d.getDialog() != null);
        assertEquals(msg, ((TextView) d.getDialog().findViewById(R.id.content_text)).getText().toString());
        Vibrator vibrator = (Vibrator) app.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // the system's speech engine reports it is ready
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(msg, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Confirm stops the vibration, finishes the screen and stops BloodWarningService.
        d.getDialog().findViewById(R.id.confirm).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(alarm.isFinishing());
        assertEquals(BloodWarningService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(store.rows("readings").isEmpty());     // a relative's warning uploads nothing
    }

    /** With the media muted the warning rings on the alarm stream; a vibrate-only alarm says nothing. */
    @Test
    public void mutedMediaRingsOnTheAlarmStreamAndVibrateOnlyStaysSilent() throws Exception {
        TestApp.login(ME, "123456");
        // The instance is captured before the alarm fires, so assertSame below proves the alarm
        // screen created no new engine.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The only difference from the call at 724 is 0 in place of 2, and with 0 no speech engine
        // is started.
        AlarmManagerUtil.setAlarmOnly(app, 5, 1, true, 0, "您的血压超过预警值！", false);
        fireNextAlarm();
        TestApp.next(ClockAlarmActivity.class);
        assertSame(speech, ShadowTextToSpeech.getLastTextToSpeechInstance());   // no speech engine is started

        // A one-element array holds the player, because the create listener lambda can only write
        // to an effectively final variable.
        MediaPlayer[] ring = new MediaPlayer[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the ringtone's length
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring[0] = player);
        ((AudioManager) app.getSystemService(AudioManager.class)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        AlarmManagerUtil.setAlarmOnly(app, 5, 1, true, 2, "您的血压超过预警值！", false);
        fireNextAlarm();
        TestApp.next(ClockAlarmActivity.class);
        // With media volume at 0, the ringtone plays on a player whose audio attributes use
        // USAGE_ALARM.
        assertTrue(ring[0].isPlaying());
        assertEquals(AudioAttributes.USAGE_ALARM, shadowOf(ring[0]).getAudioAttributes().getUsage());
    }

    @Test
    public void repeatingAlarmReconnectsTheBandAndArmsTheNextHour() throws Exception {
        TestApp.login(ME, "123456");
        // Starting RepeatAlarmService schedules the first repeat alarm; firing it must reconnect
        // the band.
        Robolectric.buildService(RepeatAlarmService.class).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm first = fireNextAlarm();
        TestApp.waitFor(() -> AndroidBleUtils.getBle().getBleDevice(Band.address) != null
                && AndroidBleUtils.getBle().getBleDevice(Band.address).isConnected());
        // The alarm that is now next has been scheduled by the repeat path. Its trigger is exactly
        // INTERVAL_HOUR after the first one's trigger.
        ShadowAlarmManager.ScheduledAlarm next = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManagerUtil.ALARM_ACTION_REPEAT, shadowOf(next.operation).getSavedIntent().getAction());
        assertEquals(AlarmManager.INTERVAL_HOUR, next.getTriggerAtMs() - first.getTriggerAtMs());
    }

    @Test
    public void alarmAfterOwnWarningUploadsPendingReadingsAndWarnings() throws Exception {
        TestApp.login(ME, "123456");
        long now = System.currentTimeMillis();
        HomePageBizImpl cache = new HomePageBizImpl();
        // Two readings are cached unsent, taken two minutes and one minute ago; both must reach
        // the "readings" table.
        cache.saveMeasuringInCache(new MeasuringRecordBean("76", "190", "84", "1013", new Date(now - 120000), "1", "偏高", "0", uid, new Date()), uid);
        cache.saveMeasuringInCache(new MeasuringRecordBean("72", "118", "78", "1013", new Date(now - 60000), "1", "正常", "0", uid, new Date()), uid);
        AlarmManagerUtil.setAlarmOnly(app, 5, 1, true, 2, "您的血压超过预警值！", true);
        fireNextAlarm();
        TestApp.next(ClockAlarmActivity.class);
        // The last argument true in setAlarmOnly lets the alarm upload: both cached readings and
        // one warning arrive, and the warning's message begins with the name set in setUp.
        TestApp.waitFor(() -> store.rows("readings").size() == 2 && store.rows("warnings").size() == 1);
        Map<String, Object> w = store.rows("warnings").get(0);
        assertEquals(uid, String.valueOf(w.get("uid")));
        assertTrue(String.valueOf(w.get("message")).startsWith("李四的高压超出预警值"));
        // both are marked sent: the next alarm sends nothing again
        String[] left = {null};
        // The cache query reports through a listener that may run later, so it is repeated until
        // the listener's failure message says nothing is left to send.
        TestApp.waitFor(() -> {
            cache.findNotUpdateMeasuringData(uid, "0", new OnLoadListener<java.util.List<MeasuringRecordBean>>() {
                public void loadSuccess(java.util.List<MeasuringRecordBean> l) {
                    left[0] = l.size() + " left";
                }

                public void loadFailed(String msg) {
                    left[0] = msg;
                }
            });
            return "暂无待更新数据！".equals(left[0]);
        });
    }
}
