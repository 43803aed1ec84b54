package cn.jk136.chufang.wristband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.text;
import static cn.jk136.chufang.TestApp.type;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.com.heaton.blelibrary.ble.Band;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.ble.WriteDataJobs;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.homepage.QRCodeScanActivity;
import cn.jk136.chufang.mvp.ui.login.WelcomeActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandHelpActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayBleActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayQrcodeActivity;
import cn.jk136.chufang.mvp.ui.wristband.BloodCalibrationActivity;
import cn.jk136.chufang.mvp.ui.wristband.BloodInitCalibrationActivity;
import cn.jk136.chufang.mvp.ui.wristband.ForcedUnBindActivity;
import cn.jk136.chufang.mvp.ui.wristband.InitBandActivity;
import cn.jk136.chufang.mvp.ui.wristband.MyDeviceActivity;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import stubserver.Store;

/**
 * Wristband: bind by scan or QR code, help, leaving the flow, calibration, the device
 * page with sync and unbind, forced unbind, factory reset, the Bluetooth prompt and the BLE plumbing,
 * against the server stand-in and the simulated band.
 */
@RunWith(RobolectricTestRunner.class)
public class WristbandTest {

    private Store store;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        store = TestApp.server();
        store.reset();
        Band.reset();
        AppConfig.IS_NEW_USER = false;
        AndroidBleUtils.getInstance().detroyBle();
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        app = shadowOf(RuntimeEnvironment.getApplication());
        TestApp.grantPermissions();
    }

    // ------------------------------------------------------------------ helpers

    /** Waits for the app to start an activity the intent of which passes the check (others are skipped). */
    private Intent next(Predicate<Intent> check) {
        Intent[] found = new Intent[1];
        TestApp.waitFor(() -> {
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
                if (check.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private Intent next(Class<?> type) {
        return next(it -> it.getComponent() != null && type.getName().equals(it.getComponent().getClassName()));
    }

    /** Waits for the app to start the screen and builds it from the intent it sent. */
    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** A user with the band bound, at the main tabs; the band is on the wrist and knows its owner. */
    private MainTabActivity boundUser(String phone) throws Exception {
        Band.bound = true;
        return TestApp.mainTab(phone);
    }

    /** A fresh account (no band yet) whose saved login the launcher uses: returns the bind screen it opens. */
    private BindWristbandWayBleActivity newUser(String phone) {
        store.addUser(phone, "123456");
        TestApp.login(phone, "123456");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return open(BindWristbandWayBleActivity.class);
    }

    /** A new user leaves the bind screen for the main tabs and taps the health tab's device button. */
    private BindWristbandWayActivity chooser(String phone) {
        newUser(phone).findViewById(R.id.btnBack).performClick();
        MainTabActivity main = open(MainTabActivity.class);
        main.findViewById(R.id.radio_button2).performClick();
        main.findViewById(R.id.btn_device).performClick();
        return open(BindWristbandWayActivity.class);
    }

    /** Taps the health tab's device button of a user with the band bound and returns My device. */
    private MyDeviceActivity deviceButton(MainTabActivity main) {
        main.findViewById(R.id.radio_button2).performClick();
        main.findViewById(R.id.btn_device).performClick();
        return open(MyDeviceActivity.class);
    }

    private MyDeviceActivity myDevice(String phone) throws Exception {
        MyDeviceActivity device = deviceButton(boundUser(phone));
        TestApp.waitFor(() -> text(device, R.id.connect_status).equals("已连接"));
        return device;
    }

    private String uid(String phone) {
        return (String) store.user(phone).get("uid");
    }

    /** Waits for a shown dialog holding the text and returns it. */
    private static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        TestApp.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && TestApp.withText(d.getWindow().getDecorView(), text) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void tap(Dialog d, String button) {
        TestApp.withText(d.getWindow().getDecorView(), button).performClick();
        TestApp.waitFor(() -> true);
    }

    private static void waitToast(String text) {
        TestApp.waitFor(() -> ShadowToast.showedToast(text));
    }

    // ------------------------------------------------------------------ flows

    /** A new user starts the app, the scan lists the band, tapping it binds it on the band and the server. */
    @Test
    public void newUserBindsTheBandFoundByScan() throws Exception {
        BindWristbandWayBleActivity bind = newUser("13900000034");
        RecyclerView list = bind.findViewById(R.id.scan_results);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertNotNull(TestApp.withText(list, Band.name()));
        TestApp.tapRow(list, 0, false);
        BloodInitCalibrationActivity next = open(BloodInitCalibrationActivity.class);
        Map<String, Object> u = store.user("13900000034");
        assertEquals(Band.address, u.get("macAddress"));
        assertEquals(Band.imei, u.get("wristbandCode"));
        assertTrue(Band.bound);
        assertEquals(Band.imei, text(next, R.id.device_imei));
    }

    /** After binding, the standard pressures are chosen, the band learns and the values reach the server. */
    @Test
    public void initialCalibrationTeachesTheBandAndUploadsTheValues() throws Exception {
        BindWristbandWayBleActivity bind = newUser("13900000038");
        RecyclerView list = bind.findViewById(R.id.scan_results);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        TestApp.tapRow(list, 0, false);
        BloodInitCalibrationActivity cal = open(BloodInitCalibrationActivity.class);
        TestApp.waitFor(() -> text(cal, R.id.connect_status).equals("已连接"));
        assertEquals("手环版本：" + Band.firmware, text(cal, R.id.device_version));
        cal.findViewById(R.id.btn_init_calibration).performClick();
        waitToast("请输入您的高压！");
        cal.findViewById(R.id.rl_choose_sbp).performClick();
        tap(dialogWith("确定"), "确定");
        assertEquals("138", text(cal, R.id.sbp));
        cal.findViewById(R.id.btn_init_calibration).performClick();
        next(MainTabActivity.class);
        assertTrue(cal.isFinishing());
        assertTrue(Band.learned);
        assertEquals(138, Band.profile[4]);
        assertEquals(88, Band.profile[5]);
        TestApp.waitFor(() -> "138".equals(store.user("13900000038").get("standardSbp")));
        assertEquals("88", store.user("13900000038").get("standardDbp"));
    }

    /** The QR code read by the camera comes back to the bind screen, which finds and binds that band. */
    @Test
    public void bindByQrCode() throws Exception {
        BindWristbandWayActivity way = chooser("13900000035");
        way.findViewById(R.id.iv_bind_way_qrcode).performClick();
        BindWristbandWayQrcodeActivity qr = open(BindWristbandWayQrcodeActivity.class);
        qr.findViewById(R.id.iv_bind_way_qrcode).performClick();
        Intent scanIntent = next(QRCodeScanActivity.class);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, scanIntent).setup().get();
        scan.onScanQRCodeSuccess(Band.imei);    // BGAQRCode's delegate, as the camera decodes the label
        assertTrue(scan.isFinishing());
        shadowOf(qr).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        open(BloodInitCalibrationActivity.class);
        assertEquals(Band.address, store.user("13900000035").get("macAddress"));
        assertEquals(Band.address, BLELab.getMacAddress(qr));
    }

    /** A new user leaves the bind screen; back goes on to the main tabs, once. */
    @Test
    public void newUserLeavesTheBindFlowForTheMainTabs() throws Exception {
        BindWristbandWayBleActivity bind = newUser("13900000037");
        assertTrue(AppConfig.IS_NEW_USER);
        bind.findViewById(R.id.btnBack).performClick();
        open(MainTabActivity.class);
        assertTrue(bind.isFinishing());
        assertFalse(AppConfig.IS_NEW_USER);
    }

    /** Without a band, the health tab's device button offers the two ways; BLE opens the scan screen. */
    @Test
    public void chooseHowToBind() throws Exception {
        BindWristbandWayActivity way = chooser("13900000033");
        assertEquals("选择手环连接方式", text(way, R.id.tvTopTitle));
        way.findViewById(R.id.iv_bind_way_ble).performClick();
        assertEquals("蓝牙连接", text(open(BindWristbandWayBleActivity.class), R.id.tvTopTitle));
        assertTrue(way.isFinishing());
    }

    /** The help list from the bind screen, and the service line dialled once calls are allowed. */
    @Test
    public void bindingHelpAndServiceCall() throws Exception {
        BindWristbandWayBleActivity bind = newUser("13900000036");
        bind.findViewById(R.id.iv_help).performClick();
        BindWristbandHelpActivity help = open(BindWristbandHelpActivity.class);
        ExpandableListView list = help.findViewById(R.id.listview);
        assertEquals(8, list.getExpandableListAdapter().getGroupCount());
        assertNotNull(TestApp.withText(list, "1、什么是蓝牙？"));
        bind.findViewById(R.id.tv_company_phone).performClick();
        assertEquals("tel:400-000-0000", next(i -> Intent.ACTION_CALL.equals(i.getAction())).getData().toString());
    }

    /** My device shows the band, connects to it and reads its firmware version. */
    @Test
    public void myDeviceConnectsAndShowsTheBand() throws Exception {
        MyDeviceActivity device = myDevice("13900000040");
        assertEquals(Band.imei, text(device, R.id.device_imei));
        TestApp.waitFor(() -> text(device, R.id.device_version).equals("手环版本：" + Band.firmware));
        assertEquals(Band.firmware, BLELab.getDeviceVersion(device));
        assertEquals(View.VISIBLE, device.findViewById(R.id.un_bind).getVisibility());
    }

    /** Unbinding finds readings left on the band; syncing uploads them, and the band is kept on cancel. */
    @Test
    public void syncHistoryBeforeUnbind() throws Exception {
        MyDeviceActivity device = myDevice("13900000041");
        long now = System.currentTimeMillis();
        Band.history.add(new long[]{now - 7200_000L, 72, 126, 82, 0});
        Band.history.add(new long[]{now - 3600_000L, 95, 150, 96, 1});
        device.findViewById(R.id.un_bind).performClick();
        tap(dialogWith("检测到您手环中有历史测量数据未上传，请先进行同步"), "同步");
        Dialog confirm = dialogWith("确认解除绑定？");
        String uid = uid("13900000041");
        TestApp.waitFor(() -> store.select("readings", "uid", uid).size() == 2);
        List<String> rows = new ArrayList<>();
        for (Map<String, Object> r : store.select("readings", "uid", uid)) {
            rows.add(r.get("measureType") + ":" + r.get("sbp") + "/" + r.get("dbp") + "/" + r.get("heartRate"));
        }
        assertTrue(rows.contains("1:126/82/72"));
        assertTrue(rows.contains("2:150/96/95"));
        assertTrue(Band.history.isEmpty());
        tap(confirm, "取消");
        assertTrue(Band.bound);
        assertEquals(Band.address, store.user("13900000041").get("macAddress"));
    }

    /** Unbind on the band and the server; the app forgets the band and opens the bind chooser. */
    @Test
    public void unbindOnBandAndServer() throws Exception {
        MyDeviceActivity device = myDevice("13900000042");
        device.findViewById(R.id.un_bind).performClick();
        tap(dialogWith("确认解除绑定？"), "确定");
        open(BindWristbandWayActivity.class);
        waitToast("解绑成功");
        assertFalse(Band.bound);
        assertEquals("", store.user("13900000042").get("macAddress"));
        assertEquals("", BLELab.getDeviceImei(device));
        assertTrue(device.isFinishing());
    }

    /** A lost band is unbound on the server with the phone and its SMS code. */
    @Test
    public void forcedUnbindByPhoneAndCode() throws Exception {
        MyDeviceActivity device = myDevice("13900000043");
        device.findViewById(R.id.forced_unbind).performClick();
        ForcedUnBindActivity forced = open(ForcedUnBindActivity.class);
        type(forced, R.id.et_phone, "13900000099");
        forced.findViewById(R.id.send_verify_code).performClick();
        waitToast("您不能解绑他人的手环！");
        Thread.sleep(3100);     // the buttons take one tap in 3 s
        type(forced, R.id.et_phone, "13900000043");
        forced.findViewById(R.id.send_verify_code).performClick();
        TestApp.waitFor(() -> StubServer.lastSmsCode("13900000043") != null);
        String code = StubServer.lastSmsCode("13900000043");
        type(forced, R.id.verify_code, "000000".equals(code) ? "111111" : "000000");
        forced.findViewById(R.id.forced_unbind).performClick();
        waitToast("验证码错误");
        Thread.sleep(3100);
        type(forced, R.id.verify_code, code);
        forced.findViewById(R.id.forced_unbind).performClick();
        waitToast("强制解绑成功！");
        assertEquals("", store.user("13900000043").get("macAddress"));
        assertEquals("", BLELab.getMacAddress(forced));
        assertEquals(Activity.RESULT_OK, shadowOf(forced).getResultCode());
        assertTrue(forced.isFinishing());
    }

    /** A band is found by its IMEI, reset to factory state, and the server forgets the binding. */
    @Test
    public void factoryResetByImei() throws Exception {
        boundUser("13900000044");
        ActivityController<InitBandActivity> screen = Robolectric.buildActivity(InitBandActivity.class).setup();
        InitBandActivity init = screen.get();
        type(init, R.id.et_imei, "12345");
        assertFalse(init.findViewById(R.id.btn_connect).isEnabled());
        type(init, R.id.et_imei, "99" + Band.imei);
        assertEquals(Band.imei, ((EditText) init.findViewById(R.id.et_imei)).getText().toString());
        init.findViewById(R.id.btn_connect).performClick();
        TestApp.waitFor(() -> text(init, R.id.tv_connection_status).equals("连接成功"));
        init.findViewById(R.id.init_band).performClick();
        waitToast("出厂设置恢复成功，请重新绑定手环");
        assertFalse(Band.bound);
        assertEquals("", store.user("13900000044").get("macAddress"));
        assertEquals("", BLELab.getDeviceImei(init));
        // once the screen is left, the band's later events no longer go to it
        screen.pause().stop().destroy();
        assertNotSame(init, ReflectionHelpers.getField(AndroidBleUtils.getInstance(), "bleCallback"));
    }

    /** The band to reset is out of reach; when the scan ends the failure shows. */
    @Test
    public void factoryResetShowsThatNoBandWasFound() throws Exception {
        Band.inRange = false;
        InitBandActivity init = Robolectric.buildActivity(InitBandActivity.class).setup().get();
        type(init, R.id.et_imei, Band.imei);
        init.findViewById(R.id.btn_connect).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        TestApp.waitFor(() -> TestApp.withText(init.getWindow().getDecorView(), "连接失败，请重新连接") != null);
    }

    /** The band answers calibration with an invalid state; once it is bound again, calibrating works. */
    @Test
    public void calibrationCanBeRetriedAfterAnInvalidBandState() throws Exception {
        Band.bound = true;
        TestApp.bandUser("13900000051");
        BloodInitCalibrationActivity cal = Robolectric.buildActivity(BloodInitCalibrationActivity.class).setup().get();
        TestApp.waitFor(() -> text(cal, R.id.connect_status).equals("已连接"));
        cal.findViewById(R.id.rl_choose_sbp).performClick();
        tap(dialogWith("确定"), "确定");
        Band.bound = false;
        cal.findViewById(R.id.btn_init_calibration).performClick();
        waitToast("手环状态失效，请到设置－格式化手环页面解除绑定后再重新绑定！");
        Band.bound = true;
        cal.findViewById(R.id.btn_init_calibration).performClick();
        TestApp.waitFor(() -> Band.learned);
    }

    /** With Bluetooth off My device asks to switch it on and leads to the system settings. */
    @Test
    public void bluetoothOffPrompt() throws Exception {
        MainTabActivity main = boundUser("13900000045");
        BluetoothAdapter.getDefaultAdapter().disable();
        main.findViewById(R.id.radio_button2).performClick();
        main.findViewById(R.id.btn_device).performClick();
        ActivityController<MyDeviceActivity> screen = Robolectric.buildActivity(MyDeviceActivity.class, next(MyDeviceActivity.class)).setup();
        MyDeviceActivity device = screen.get();
        tap(dialogWith("允许"), "允许");
        assertEquals("未连接", text(device, R.id.connect_status));
        next(i -> Settings.ACTION_BLUETOOTH_SETTINGS.equals(i.getAction()));
        // the user leaves My device instead and switches Bluetooth on later: the closed screen stays idle
        screen.pause().stop().destroy();
        BluetoothAdapter.getDefaultAdapter().enable();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        assertEquals("未连接", text(device, R.id.connect_status));
        assertFalse(AndroidBleUtils.getBle().isScanning());
    }

    /** A write queued on the job queue reaches the band, and its answer goes out as a broadcast. */
    @Test
    public void queuedWriteReachesTheBandAndItsAnswerIsBroadcast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<byte[]> packets = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                packets.add(intent.getByteArrayExtra("NOTIFICATION_RECEIVED_DATA"));
            }
        }, new IntentFilter("cn.jk136.chufang.ble.onNotificationReceivedData"));
        Band.bound = true;
        Ble<BleDevice> ble = AndroidBleUtils.getBle();
        AndroidBleUtils.getInstance().connectByAddress(Band.address);
        TestApp.waitFor(() -> Band.address.equals(ble.getConnetedDevices().isEmpty() ? null : ble.getConnetedDevices().get(0).getBleAddress()));
        TestApp.waitFor(() -> true);
        byte[] thresholds = CommandLab.getInstance().writeWarningInfo(60, 90, 90, 140, 45, 100);
        MyApplication.getInstance().getJobManager().addJobInBackground(new WriteDataJobs(1, ble.getConnetedDevices().get(0), thresholds));
        TestApp.waitFor(() -> !packets.isEmpty());
        assertEquals(0x12, packets.get(0)[0]);
        assertEquals(1, packets.get(0)[1]);
        assertEquals(140, Band.vibration[3]);
    }

    /** Accurate calibration from the profile and ID card; a bad ID card number is refused first. */
    @Test
    public void accurateCalibrationWithProfile() throws Exception {
        Map<String, Object> u = store.addUser("13900000039", "123456");
        u.put("realname", "王芳");
        u.put("address", "北京市-北京市-东城区-东华门街道-多福巷社区");
        u.put("height", "165");
        u.put("weight", "58");
        u.put("standardSbp", "132");
        u.put("standardDbp", "86");
        boundUser("13900000039");
        TestApp.waitFor(() -> Band.profile != null);    // the home page has written the profile it knows
        BloodCalibrationActivity cal = Robolectric.buildActivity(BloodCalibrationActivity.class).setup().get();
        TestApp.waitFor(() -> text(cal, R.id.connectStatus).equals("已连接"));
        assertEquals("王芳", ((EditText) cal.findViewById(R.id.et_name)).getText().toString());
        type(cal, R.id.et_idcard, "");
        cal.findViewById(R.id.calibration).performClick();
        waitToast("请输入您的身份证号码！");
        type(cal, R.id.et_idcard, "11010519491231002X".replace('X', '5'));
        cal.findViewById(R.id.calibration).performClick();
        waitToast("您输入的身份证号码格式不正确！");
        type(cal, R.id.et_idcard, "11010519491231002X");
        AppUtils.isUpdateUserinfo = false;
        cal.findViewById(R.id.calibration).performClick();
        Dialog done = dialogWith("确定");
        TestApp.waitFor(() -> AppUtils.isUpdateUserinfo);
        tap(done, "确定");
        assertTrue(cal.isFinishing());
        assertEquals("11010519491231002X", store.user("13900000039").get("idcard"));
        assertTrue(Band.learned);
        assertEquals(1, Band.profile[0]);      // the ID card's 17th digit is even: female
        assertEquals(132, Band.profile[4]);
        assertTrue((Boolean) SPUtils.get(cal, "isCalibration", false));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** A band bound to someone else is refused by the band; a QR code of the wrong length is refused at once. */
    @Test
    public void bindingIsRefusedForAnotherUsersBandAndBadCodes() throws Exception {
        Band.bound = true;
        Band.ownerUid = "someone";
        BindWristbandWayBleActivity bind = newUser("13900000050");
        RecyclerView list = bind.findViewById(R.id.scan_results);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        TestApp.tapRow(list, 0, false);
        waitToast("该手环已经被其他用户绑定，换个手环再试试吧！");
        assertEquals("", store.user("13900000050").get("macAddress"));
        assertEquals("someone", Band.ownerUid);

        BindWristbandWayQrcodeActivity qr = Robolectric.buildActivity(BindWristbandWayQrcodeActivity.class).setup().get();
        qr.findViewById(R.id.iv_bind_way_qrcode).performClick();
        Intent scanIntent = next(QRCodeScanActivity.class);
        shadowOf(qr).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra(QRCodeScanActivity.EXTRA_QR_CODE_RESULT, "12345"));
        waitToast("请绑定麦咚手环");
    }
}
