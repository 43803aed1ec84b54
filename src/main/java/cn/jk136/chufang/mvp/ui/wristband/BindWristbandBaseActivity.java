/*
 * Binds a wristband over BLE. onResume takes the Ble instance and checks BLE support. If Bluetooth
 * is off it asks to enable it, then requests permission code 6; a grant either scans for a
 * QR-derived device name (bindType 2) or calls the btnSearchStartScan hook. A matching scan result
 * stops the scan and connects. Once notifications are ready the bind command is written, and
 * replies are parsed in dataResult. A successful bind reply syncs the clock and uploads imei and
 * MAC through the presenter, whose success callback saves both and opens calibration. Most
 * callbacks post their work to the UI thread.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.L;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLEEncryptionUtil;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.ble.BleCallback;
import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.presenter.BindWristbandPresenter;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.homepage.QRCodeScanActivity;
import cn.jk136.chufang.mvp.view.IBindWristbandView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.PermissionUtils;

import com.orhanobut.logger.Logger;

/**
 * 链接ble
 *
 */

public class BindWristbandBaseActivity extends MvpActivity<BindWristbandPresenter> implements IBindWristbandView, BleCallback {

    /**
     * Matched in onActivityResult; kept apart from request code 1, which is used for the
     * Bluetooth-enable prompt.
     */
    private static final int REQUEST_QR_CODE_SCAN = 11;
    LearnDialogFragment mLearnDialogFragment;
    private String DIALOG_LEAR = "dialog_lear";
    private String TAG = BindWristbandBaseActivity.class.getSimpleName();
    /**
     * Set only after the server upload succeeds; backPressed reads it to decide whether to open
     * MyDeviceActivity.
     */
    private boolean isBindSuccess = false;  //绑定成功标志
    /**
     * Set when a scan result matches mDeviceName; the scan-stop and scan-failure handlers show the
     * not-found toast only while it is false.
     */
    private boolean isFindMDBand = false; //是否找到MD手环
    /**
     * Filled in onConnectionChanged from the device name, then uploaded and saved after a
     * successful bind.
     */
    private String imei = "";
    public Ble<BleDevice> mBle;
    private BleDevice mBleDevice;
    private String mDeviceName;
    public int bindType = 0; //区分是哪种绑定方式 0：默认；1：搜索设备；2：二维码绑定设备
    private boolean isBindService = false;
    /**
     * Shared by searchForPermission and onRequestPermissionsResult, so a grant reached at once or
     * after the system prompt takes the same path.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 6:
                    // In QR mode a scan starts only when a target name exists; otherwise the grant
                    // does nothing.
                    if (bindType == 2) {
                        if (!TextUtils.isEmpty(mDeviceName)) {
                            startScan();
                        }
                    } else {
                        //搜索设备
                        btnSearchStartScan(mBle);
                    }
                    break;
            }
        }
    };

    /**
     * Empty hook, called when permission is granted and bindType is not 2.
     */
    public void btnSearchStartScan(Ble<BleDevice> ble) {

    }

    /**
     * Empty hook, called for each bindType 1 scan result whose name contains "MD".
     */
    public void setDeviceList(BleDevice bleDevice) {

    }

    /**
     * Empty hook, called when a bindType 1 scan stops or fails.
     */
    public void bleScanTimeOut() {

    }

    /**
     * Decodes the notification with BLEEncryptionUtil.resultData and dispatches on the first
     * element: 10 goes to bindResponse, 3 to syncTimeResponse, and 255 with a second element of 2
     * reports the band as bound by another user; a null result or any other code is ignored.
     */
    private void dataResult(byte[] data) {
        int[] ghResultBean = BLEEncryptionUtil.resultData(data);
        if (ghResultBean != null) {
            switch (ghResultBean[0]) {
                case 10://绑定
                    bindResponse(ghResultBean);
                    break;
                case 3:
                    syncTimeResponse(ghResultBean);
                    break;
                case 255:
                    if (ghResultBean[1] == 2) {
                        bindFailedUI("该手环已经被其他用户绑定，换个手环再试试吧！");
                    }
                    break;
            }
        }
    }

    /**
     * 处理返回的绑定结果
     *
     * @param ghResultBean
     */
    private void bindResponse(int[] ghResultBean) {
        // The second element is the status; only 1 counts as success.
        int status = ghResultBean[1];
        if (status == 1) {
            Logger.d("绑定成功");
            Logger.d(macAddress);
            // The time-sync command goes out before the upload; its reply arrives later with code
            // 3.
            syncTime();
            // The bind counts as successful only when the presenter calls
            // onUploadWristBindCompleted; failures come back through bindFailedUI.
            mvpPresenter.uploadWristBind(imei, macAddress);
        } else {
            bindFailedUI("绑定失败，可尝试到设置－格式化手环页面去格式化手环！");
        }
    }

    @Override
    public void onUploadWristBindCompleted(String msg) {
        Logger.d(msg);
        isBindSuccess = true;
        hideBindIng();
        // imei and MAC are saved only here, after both the device and the server accepted the
        // bind.
        BLELab.putDeviceImei(BindWristbandBaseActivity.this, imei);//保存设备的imei号
        BLELab.putMacAddress(this, macAddress);
        startActivity(new Intent(this, BloodInitCalibrationActivity.class));
        finish();
    }

    @Override
    public void onUploadFailure(String message) {
        bindFailedUI(message);
    }

    @Override
    public void onUploadfailed(String message) {
        // The server message is dropped for a fixed network text, unlike onUploadFailure, which
        // shows it.
        bindFailedUI("手环编号上传失败，请检查网络！");
    }

    /**
     * Shared failure path: clears the success flag, closes the progress dialog and drops the BLE
     * link, so the next attempt starts from a new connection.
     */
    private void bindFailedUI(String message) {
        Logger.d(message);
        toastShow(message);
        isBindSuccess = false;
        hideBindIng();
        if (mBle != null)
            mBle.disconnect(mBleDevice);
    }

    private void syncTime() {
        byte[] sBytes_03 = CommandLab.getInstance().syncTime();
        AndroidBleUtils.getInstance().writeData(mBleDevice, sBytes_03);
    }

    private void syncTimeResponse(int[] ghResultBean) {
        int status = ghResultBean[1];
        Logger.d("时间同步结果：" + status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BLE service once per creation, while callback registration and the BLE checks
        // repeat in every onResume.
        AndroidBleUtils.getInstance().bindService();
        mvpPresenter.setParams(AppService.getUid(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before initBle, which may lead to a scan, so scan and connection callbacks
        // reach this activity.
        AndroidBleUtils.getInstance().setBleCallback(this);
        initBle();
        // Only a warning; binding goes on, though the later upload needs the network.
        if (!AppUtils.isNetworkConnected(this)) {
            toastShow("当前无可用网络，请检查网络连接，以免影响手环绑定！");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_QR_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            // The code is trimmed and prefixed with "MD01-", so a 15-character code gives the
            // 20-character name autoBind2 requires (5 + 15 = 20).
            String qrimei = data.getStringExtra("extra_qrCode_result").trim();
            mDeviceName = "MD01-" + qrimei;
            bindType = 2;
            autoBind2(null, mDeviceName);
        }
        // 蓝牙开启请求返回
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            searchForPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts only names of exactly 20 characters containing "MD". With a device already found it
     * stops scanning and connects directly; with null it goes back through the permission step,
     * which scans for the name when bindType is 2. Any other name only shows a toast.
     */
    public void autoBind2(BleDevice bleDevice, String deviceName) {
        if (!TextUtils.isEmpty(deviceName) && deviceName.length() == 20 && deviceName.contains("MD")) {
            showBindIng();
            if (bleDevice != null) {
                mBleDevice = bleDevice;
                mBle.stopScan();
                AndroidBleUtils.getInstance().connect(bleDevice);
            } else {
                searchForPermission();
            }
        } else {
            toastShow("请绑定麦咚手环");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDownKey;
        // Override BACK button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed();
            isDownKey = true;
        } else {
            isDownKey = super.onKeyDown(keyCode, event);
        }
        return isDownKey;
    }

    @Override
    public void onBackPressed() {
        backPressed();
        super.onBackPressed();
    }

    /**
     * Stops any scan and drops a connection still in progress. It then opens MyDeviceActivity
     * after a bind, and MainTabActivity for a new user, clearing that flag so it happens once.
     * Both activities start when both conditions hold.
     */
    public void backPressed() {
        if (mBle != null) {
            if (mBle.isScanning())
                mBle.stopScan();
            if (mBleDevice != null && mBleDevice.isConnectting()) {
                mBle.disconnect(mBleDevice);
            }

        }
        if (isBindSuccess) {
            startActivity(new Intent(this, MyDeviceActivity.class));
        }
        if (AppConfig.IS_NEW_USER) {
            AppConfig.IS_NEW_USER = false;
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }

    /**
     * 启动二维码扫描Activity
     */
    public void onBindQRCode(Void view) {
        Intent intent = QRCodeScanActivity.newIntent(this, 2);
        startActivityForResult(intent, REQUEST_QR_CODE_SCAN);
    }

    /**
     * Builds the progress dialog on first use and re-shows it otherwise; hideBindIng clears the
     * reference, so the next call builds a new one.
     */
    private void showBindIng() {
        if (mLearnDialogFragment == null) {
            mLearnDialogFragment = new LearnDialogFragment().newInstance("绑定中...");
            dialogShow(mLearnDialogFragment, DIALOG_LEAR);
        } else {
            dialogShow(mLearnDialogFragment, DIALOG_LEAR);
        }
    }

    private void hideBindIng() {
        if (mLearnDialogFragment != null) {
            // The state-loss variant lets the dialog close even after the activity's state has
            // been saved.
            mLearnDialogFragment.dismissAllowingStateLoss();
            mLearnDialogFragment = null;
        }
    }

    /**
     * Does nothing once the activity is finishing. A fragment already added is removed and
     * re-added in the same transaction, so it is shown again rather than added twice.
     */
    private void dialogShow(DialogFragment dialogFragment, String tag) {
        if (!isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (dialogFragment.isAdded()) {
                ft.remove(dialogFragment);
            }
            ft.add(dialogFragment, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化
     */
    private void initBle() {
        // Reassigned on every resume, so mBle holds whatever AndroidBleUtils.getBle returns at
        // that time.
        mBle = AndroidBleUtils.getBle(); // 初始化
        //判断设备是否支持BLE功能
        checkBluetoothStatus();
        initBleStatus();
    }


    private void initBleStatus() {
        //检查手机蓝牙状态
        mBle.setBleStatusCallback(new BleStatusCallback() {
            @Override
            public void onBluetoothStatusOn() {
                L.i(TAG, "onBluetoothStatusOn: 蓝牙开启>>>>>");
            }

            @Override
            public void onBluetoothStatusOff() {
                L.i(TAG, "onBluetoothStatusOff: 蓝牙关闭>>>>>");
            }
        });
    }


    /**
     * 判断设备是否支持BLE功能
     */
    private void checkBluetoothStatus() {
        // Without BLE support the activity finishes at once and no later step runs.
        if (!mBle.isSupportBle(this)) {
            toastShow(R.string.ble_not_supported);
            finish();
            return;
        }
        // 判断设备蓝牙是否已经开启
        if (!mBle.isBleEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is matched in onActivityResult, which goes on to the permission step
            // only if the user turned Bluetooth on.
            startActivityForResult(enableBtIntent, 1);
        } else {
            searchForPermission();
        }
    }

    /**
     * 搜索设备时，检查权限
     */
    public void searchForPermission() {
        // Code 6 is the only request code mPermissionGrant acts on.
        PermissionUtils.requestPermission(this, 6, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    public void startScan() {
        // Skipped while a scan is already running, so no second scan starts.
        if (mBle != null && !mBle.isScanning()) {
            AndroidBleUtils.getInstance().startScan();
        }
    }

    /**
     * For type 1, any name containing "MD" is passed to setDeviceList. For type 2, only an exact
     * match with mDeviceName stops the scan and connects. Nameless devices and other types are
     * skipped.
     */
    private void onScanResult(BleDevice bleDevice, int type) {
        Logger.d("deviceName:" + bleDevice.getBleName() + " deviceMac:" + bleDevice.getBleAddress());
        String deviceName = bleDevice.getBleName();
        if (!TextUtils.isEmpty(deviceName)) {
            if (type == 1) {
                if (deviceName.contains("MD")) {
                    setDeviceList(bleDevice);
                }
            } else if (type == 2) {
                if (deviceName.equals(mDeviceName)) {
                    mBleDevice = bleDevice;
                    mBle.stopScan();
                    Logger.d("deviceName:" + bleDevice.getBleName() + " deviceMac:" + bleDevice.getBleAddress());
                    isFindMDBand = true;
                    AndroidBleUtils.getInstance().connect(bleDevice);
                }
            }
        }
    }

    @Override
    protected BindWristbandPresenter createPresenter() {
        return new BindWristbandPresenter(this);
    }

    /**
     * 搜索到的设备结果
     *
     * @param device
     * @param rssi
     * @param scanRecord
     */
    @Override
    public void onScanResult(final BleDevice device, int rssi, byte[] scanRecord) {
        // Posted to the UI thread because the handling touches views and fields read there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onScanResult(device, bindType);
            }
        });
    }

    @Override
    public void onScanStop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In QR mode the progress dialog closes only when no device was matched, and the
                // toast shows only if none was found; bindType 1 defers to the hook.
                if (bindType == 1) {
                    bleScanTimeOut();
                } else if (bindType == 2) {
                    // 二维码绑定
                    if (mBleDevice == null) {
                        hideBindIng();
                        if (!isFindMDBand) {
                            toastShow("没有发现手环，请将手环靠近手机再试一次");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onScanFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bindType == 1) {
                    bleScanTimeOut();
                }
                // Unlike onScanStop, a failure closes the progress dialog in every mode.
                hideBindIng();
                if (!isFindMDBand) {
                    toastShow("没有发现手环，请将手环靠近手机再试一次");
                }
            }
        });
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // Runs directly on the callback's thread, not posted to the UI thread like the other
        // handlers.
        mBleDevice = device;
        // Drops the first five characters, so "MD01-" plus a 15-character code yields that code
        // again.
        imei = device.getBleName().substring(5);
        macAddress = device.getBleAddress();
    }

    @Override
    public void onConnectionFailure(BleDevice device) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBindIng();
                toastShow("绑定失败，请重试");
            }
        });
    }

    @Override
    public void onNotifySuccess(BluetoothGatt gatt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bind command is sent only once notifications are enabled, so the device's
                // reply can reach onNotificationReceivedData.
                AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_10);
            }
        });
    }

    @Override
    public void onWriteSuccess(byte[] value) {

    }

    @Override
    public void onNotificationReceivedData(BleDevice bleDevice, byte[] data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataResult(data);
            }
        });
    }


    @Override
    public void onWriteFailure() {
        runOnUiThread(() -> {
            hideBindIng();
            // With no device known yet, a write failure restarts the permission-and-scan path;
            // otherwise only the progress dialog closes.
            if (mBleDevice == null) {
                searchForPermission();
                toastShow("蓝牙正在重新连接");
            }
        });
    }
}
