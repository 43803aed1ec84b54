/*
 * Guides a factory reset of a wristband over BLE: the user types a 15-character IMEI, the activity
 * scans for the band advertising a name built from it, connects, and writes a reset command. BLE
 * events arrive through the BleCallback methods, registered with AndroidBleUtils in onResume and
 * cleared in onPause, and view changes are posted to the UI thread. mBleDevice is shared state: it
 * is cleared before each scan, set when a name matches, and tested for null to detect a scan that
 * found nothing. When the band confirms the reset and the IMEI matches the stored one, the server
 * binding is deleted through MyDevicePresenter, and the result comes back through the
 * IMyDeviceView callbacks.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.bluetooth.BluetoothGatt;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindBitmap;
import butterknife.BindView;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLEEncryptionUtil;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.ble.BleCallback;
import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.presenter.MyDevicePresenter;
import cn.jk136.chufang.mvp.view.IMyDeviceView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.PermissionUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

public class InitBandActivity extends MvpActivity<MyDevicePresenter> implements IMyDeviceView, BleCallback {
    @BindBitmap(R.drawable.ic_connected)
    Bitmap ic_connected;
    @BindBitmap(R.drawable.ic_disconnect)
    Bitmap ic_disconnected;

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.et_imei)
    EditText mIMEIEditText;
    @BindView(R.id.btn_connect)
    Button mConnectButton;
    @BindView(R.id.view_connection_status)
    View mConnectStatusView;
    @BindView(R.id.iv_connection_status)
    ImageView mConnectionStatusImageView;
    @BindView(R.id.tv_connection_status)
    TextView mConnectionStatusTextView;
    @BindView(R.id.init_band)
    Button mInitBandButton;

    /**
     * Fetched from AndroidBleUtils in onResume only while null, so one instance is kept for the
     * activity's lifetime; every use except the one in scanResult checks it for null first.
     */
    public Ble<BleDevice> mBle;
    /**
     * The device matched by name in scanResult, or the one last passed to onConnectionChanged;
     * null means no match yet, which onScanStop and onWriteFailure use as their signal.
     */
    private BleDevice mBleDevice;
    /**
     * Set in onScan and compared by exact equality with each advertised name in scanResult.
     */
    private String mDeviceName;
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request code 6, the code passed by onScan and onWriteFailure, starts a scan;
            // other codes are ignored.
            switch (requestCode) {
                case 6:
                    if (mBle != null) {
                        // A scan already running is left alone; otherwise the previous match is
                        // cleared so that onScanStop reports failure unless this scan finds the
                        // device again.
                        if (!mBle.isScanning()) {
                            mBleDevice = null;
                            onConnectionIng();
                            AndroidBleUtils.getInstance().startScan();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shows the status row in its in-progress form, with text only and the icon hidden.
     */
    private void onConnectionIng() {
        mConnectStatusView.setVisibility(View.VISIBLE);
        mConnectionStatusImageView.setVisibility(View.GONE);
        mConnectionStatusTextView.setTextColor(txtColorOrange);
        mConnectionStatusTextView.setText("连接中...");
    }

    /**
     * Reached from onNotifySuccess, or directly from scanResult when the matched device is already
     * connected; enabling the reset button here is what allows the command to be sent.
     */
    private void onConnectionSuccess() {
        mConnectStatusView.setVisibility(View.VISIBLE);
        mConnectionStatusImageView.setVisibility(View.VISIBLE);
        mConnectionStatusImageView.setImageBitmap(ic_connected);
        mConnectionStatusTextView.setText("连接成功");
        mConnectionStatusTextView.setTextColor(txtColorOrange);

        mInitBandButton.setEnabled(true);
        mInitBandButton.setTextColor(txtColorWhite);
        mInitBandButton.setBackgroundResource(R.drawable.touchable_background_blue_round);
    }

    /**
     * Shows the failure status and disables the reset button, so no command can be sent
     * without a connection.
     */
    private void connectionFailure() {
        mConnectStatusView.setVisibility(View.VISIBLE);
        mConnectionStatusImageView.setVisibility(View.VISIBLE);
        mConnectionStatusImageView.setImageBitmap(ic_disconnected);
        mConnectionStatusTextView.setText("连接失败，请重新连接");
        mConnectionStatusTextView.setTextColor(txtColorRed);

        mInitBandButton.setEnabled(false);
        mInitBandButton.setTextColor(txtColorBlueNoClick);
        mInitBandButton.setBackgroundResource(R.drawable.shape_round7_blue_bg_no_click);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_band);
        mTopTitleTextView.setText("格式化手环");
        setListener();
        mvpPresenter.setParams(AppService.getUid(this));
    }

    @Override
    protected MyDevicePresenter createPresenter() {
        return new MyDevicePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is set on every resume and cleared in onPause, so this activity receives
        // BLE events only while it is between those two calls.
        AndroidBleUtils.getInstance().setBleCallback(this);
        if (mBle == null) {
            mBle = AndroidBleUtils.getBle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidBleUtils.getInstance().setBleCallback(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backPressed();
        super.onBackPressed();
    }

    /**
     * Stops any running scan and drops a connection still being set up before finishing; a device
     * that has already connected is not disconnected here.
     */
    private void backPressed() {
        if (mBle != null) {
            if (mBle.isScanning()) {
                mBle.stopScan();
            }

            if (mBleDevice != null && mBleDevice.isConnectting()) {
                mBle.disconnect(mBleDevice);
            }
        }

        finish();
    }

    private void setListener() {
        RxView.clicks(mBackButton).subscribe(v -> backPressed());
        // throttleFirst passes the first click and drops further clicks for 10 seconds, so
        // repeated taps do not restart the scan; the reset button below uses a 5-second window.
        RxView.clicks(mConnectButton).throttleFirst(10L, TimeUnit.SECONDS)
                .subscribe(this::onScan);
        RxView.clicks(mInitBandButton).throttleFirst(5L, TimeUnit.SECONDS)
                .subscribe(this::onInitBand);
        RxTextView.afterTextChangeEvents(mIMEIEditText).subscribe(this::iMeiEditTextAfterTextChanged);
    }

    /**
     * Runs after each edit, and the connect button is enabled only at exactly 15 characters after
     * trimming. Example: pasting 1234567890123456 keeps 234567890123456; setText fires this method
     * again with those 15 characters, and both passes enable the button.
     */
    final void iMeiEditTextAfterTextChanged(TextViewAfterTextChangeEvent event) {
        String text = event.editable().toString().trim();
        // Keep only the last 15 characters (IMEI length)
        if (text.length() > 15) {
            text = text.substring(text.length() - 15, text.length());
            mIMEIEditText.setText(text);
        }

        if (text.length() == 15) {
            mConnectButton.setEnabled(true);
            mConnectButton.setBackgroundResource(R.drawable.touchable_background_blue_round);
        } else {
            mConnectButton.setEnabled(false);
            mConnectButton.setBackgroundResource(R.drawable.shape_round7_gray1_normal);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(mActivity, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Only builds the target name and asks for permission; the scan itself starts in
     * mPermissionGrant once request code 6 is granted.
     */
    final void onScan(Void v) {
        AppUtils.hideInputMethod(this, mConnectButton);
        // The band advertises its name as "MD01-" followed by its IMEI
        mDeviceName = "MD01-" + mIMEIEditText.getText().toString().trim();
        Logger.d(mDeviceName);
        if (mBle != null) {
            PermissionUtils.requestPermission(this, 6, mPermissionGrant);
        }
    }

    /**
     * Writes the reset command to the matched device; the outcome arrives later as a notification
     * handled by dataResult, which, together with the presenter callbacks, restores the button
     * text.
     */
    public void onInitBand(Void v) {
        mInitBandButton.setText("正在恢复...");
        AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_12);
    }

    @Override
    public void onDeleteWristBindCompleted() {
        toastShow("出厂设置恢复成功，请重新绑定手环");
        mIMEIEditText.setText("");
        mConnectStatusView.setVisibility(View.GONE);
        mInitBandButton.setEnabled(false);
        mInitBandButton.setText("恢复出厂设置");
        mInitBandButton.setTextColor(txtColorBlueNoClick);
        mInitBandButton.setBackgroundResource(R.drawable.shape_round7_blue_bg_no_click);

        BLELab.clearAllDeviceInfo(this);
        if (mBle != null && mBleDevice != null && mBleDevice.isConnected()) {
            mBle.disconnect(mBleDevice);
        }
    }

    @Override
    public void onDeleteWristBindFailure(String msg) {
        toastShow(msg);
        mConnectStatusView.setVisibility(View.GONE);
        mInitBandButton.setText("恢复出厂设置");
        mInitBandButton.setEnabled(true);
        mInitBandButton.setTextColor(txtColorWhite);
        mInitBandButton.setBackgroundResource(R.drawable.touchable_background_blue_round);
    }

    /**
     * Only an advertisement whose name equals mDeviceName is taken, and the scan stops at the
     * first match. An already connected device shows success at once; otherwise a connect starts
     * unless one is in progress, and success waits for onNotifySuccess.
     */
    private void scanResult(BleDevice bleDevice) {
        Logger.d("deviceName:" + bleDevice.getBleName() + " deviceMac:" + bleDevice.getBleAddress());
        String deviceAddress = bleDevice.getBleAddress();
        String deviceName = bleDevice.getBleName();
        if (!TextUtils.isEmpty(deviceName) && deviceName.equals(mDeviceName)) {
            mBleDevice = bleDevice;
            macAddress = deviceAddress;
            mBle.stopScan();
            if (mBleDevice.isConnected()) {
                onConnectionSuccess();
            } else {
                if (!mBleDevice.isConnectting()) {
                    AndroidBleUtils.getInstance().connect(bleDevice);
                }
            }
        }
    }

    @Override
    public void onScanResult(BleDevice device, int rssi, byte[] scanRecord) {
        // Views are changed only on the UI thread, so each handler that updates the screen posts
        // its work through runOnUiThread.
        runOnUiThread(() -> scanResult(device));
    }

    @Override
    public void onScanStop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A scan that ends without a match leaves mBleDevice null, which is reported as a
                // connection failure.
                if (mBleDevice == null) {
                    connectionFailure();
                }
            }
        });
    }

    @Override
    public void onScanFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectionFailure();
            }
        });
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // Only records the device; the screen changes come from onNotifySuccess or
        // onConnectionFailure.
        mBleDevice = device;
    }

    @Override
    public void onConnectionFailure(BleDevice device) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectionFailure();
            }
        });
    }

    @Override
    public void onNotifySuccess(BluetoothGatt gatt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onConnectionSuccess();
            }
        });
    }

    @Override
    public void onNotificationReceivedData(BleDevice device, byte[] data) {
        runOnUiThread(() -> dataResult(data));
    }

    @Override
    public void onWriteSuccess(byte[] bytes) {

    }

    @Override
    public void onWriteFailure() {
        runOnUiThread(() -> {
            // A failed write restarts the scan, through the same permission path as onScan, only
            // when no device is matched.
            if (mBleDevice == null) {
                PermissionUtils.requestPermission(mActivity, 6, mPermissionGrant);
                toastShow("蓝牙正在重新连接");
            }
        });
    }

    private void dataResult(byte[] src) {
        // A null result from resultData ends handling, and any reply other than the one checked
        // below is ignored too.
        int[] datas = BLEEncryptionUtil.resultData(src);
        if (datas == null) {
            return;
        }

        // Reply to command 12 with status 1: factory reset done
        if (datas[0] == 12 && datas[1] == 1) {
            // If the typed IMEI equals the one stored by BLELab, the server binding is deleted as
            // well and the presenter callbacks finish the reset; otherwise only this screen is
            // reset and the device disconnected.
            if (mIMEIEditText.getText().toString().trim().equals(BLELab.getDeviceImei(this))) {
                mvpPresenter.deleteWristBind(AppService.getUid(this));
            } else {
                toastShow("出厂设置恢复成功，请重新绑定手环");
                mIMEIEditText.setText("");
                mConnectStatusView.setVisibility(View.GONE);
                mInitBandButton.setEnabled(false);
                mInitBandButton.setText("恢复出厂设置");
                mInitBandButton.setTextColor(txtColorBlueNoClick);
                mInitBandButton.setBackgroundResource(R.drawable.shape_round7_blue_bg_no_click);
                if (mBle != null && mBleDevice != null && mBleDevice.isConnected()) {
                    mBle.disconnect(mBleDevice);
                }
            }
        }
    }
}
