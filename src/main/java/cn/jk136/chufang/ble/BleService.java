/*
 * Bound service that owns the IBle created in onCreate and turns BLE events into either a direct
 * listener call or a broadcast. Each event method builds an Intent whose action is one of the
 * constants below. It then calls the IBle's listener if one is set and broadcasts only when none
 * is, so exactly one of the two paths fires. Broadcast receivers register with getIntentFilter,
 * and clients in the same process reach the service object through LocalBinder.getService.
 */
package cn.jk136.chufang.ble;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.exceptions.BleScanException;
import com.polidea.rxandroidble.scan.ScanResult;

import java.util.Arrays;

public class BleService extends Service {


    public static final String BLE_SCAN_RESULT = "cn.jk136.chufang.ble.device_found";

    public static final String BLE_CONNECTION_FAILURE = "cn.jk136.chufang.ble.connectionFailure";

    public static final String BLE_NOTIFICATION_HAS_BEENSETUP = "cn.jk136.chufang.ble.notificationHasBeenSetUp";

    public static final String BLE_NOTIFICATION_RECEIVED_DATA = "cn.jk136.chufang.ble.onNotificationReceived";

    public static final String BLE_NOTIFICATION_SETUP_FAILURE = "cn.jk136.chufang.ble.onNotificationSetupFailure";

    public static final String BLE_WRITE_DATA_SUCCESS = "cn.jk136.chufang.ble.writeDataSuccess";

    public static final String BLE_WRITE_DATA_FAILURE = "cn.jk136.chufang.ble.writeDataFailure";

    public static final String BLE_RSSI_VALUE= "cn.jk136.chufang.ble.updateRssi";

    public static final String EXTRA_DEVICE_NAME = "DEVICE_NAME";

    public static final String EXTRA_DEVICE_ADDRESS = "DEVICE_ADDRESS";

    public static final String EXTRA_RSSI = "RSSI";

    public static final String EXTRA_WRITE_SUCCESS_DATA = "WRITE_SUCCESS_DATA";

    public static final String EXTRA_NOTIFICATION_RECEIVED_DATA = "NOTIFICATION_RECEIVED_DATA";

    /**
     * The same binder is returned for every bind. It hands out this service object directly, so it
     * only serves clients in the same process.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * The IBle object used to communicate among various
     * Activities and Fragments of the application
     */
    private IBle mBle;

    public BleService() {
    }

    public IBle getBle() {
        return mBle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passes this service to AndroidBle. Every event method below reads mBle, so they rely on
        // onCreate having run.
        mBle = new AndroidBle(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("BleService is onDestroy()");

    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Name, MAC address and RSSI go into extras; the Intent is built even when the listener takes
     * the result instead.
     */
    protected void onScanResult(ScanResult bleScanResult) {
        RxBleDevice bleDevice = bleScanResult.getBleDevice();
        Intent intent = new Intent(BLE_SCAN_RESULT);
        intent.putExtra(EXTRA_DEVICE_NAME, bleDevice.getName());
        intent.putExtra(EXTRA_DEVICE_ADDRESS, bleDevice.getMacAddress());
        intent.putExtra(EXTRA_RSSI, bleScanResult.getRssi());

        if (mBle.getBleListener() != null) {
            mBle.getBleListener().onScanResult(intent);
        } else {
            sendBroadcast(intent);
        }
    }

    /**
     * Throwables of any other type are dropped without a message or callback.
     */
    protected void onScanFailure(Throwable throwable) {
        if (throwable instanceof BleScanException) {
            handleBleScanException((BleScanException) throwable);
        }
    }

    /**
     * The RSSI is stored under the action string itself as the extra key. Receivers registered
     * with getIntentFilter do not get this broadcast.
     */
    protected void updateRssi(int rssi) {
        Intent intent = new Intent(BLE_RSSI_VALUE);
        intent.putExtra(BLE_RSSI_VALUE, rssi);

        if (mBle.getBleListener() != null) {
            mBle.getBleListener().updateRssi(rssi);
        } else {
            sendBroadcast(intent);
        }
    }

    protected void onNotificationReceived(byte[] bytes) {
        Logger.d("onNotificationReceived:" + Arrays.toString(bytes));
        final Intent intent = new Intent(BLE_NOTIFICATION_RECEIVED_DATA);
        intent.putExtra(EXTRA_NOTIFICATION_RECEIVED_DATA, bytes);
        if (mBle.getBleListener() != null) {
            mBle.getBleListener().onNotificationReceived(bytes);
        } else {
            sendBroadcast(intent);
        }
    }

    /**
     * throwable must be non-null, because its stack trace is printed before dispatch. Neither the
     * listener call nor the broadcast carries the error itself.
     */
    protected void onNotificationSetupFailure(Throwable throwable) {
        Logger.e("onNotificationSetupFailure:");
        final Intent intent = new Intent(BLE_NOTIFICATION_SETUP_FAILURE);
        throwable.printStackTrace();
        if (mBle.getBleListener() != null) {
            mBle.getBleListener().onNotificationSetupFailure();
        } else {
            sendBroadcast(intent);
        }
    }

    protected void notificationHasBeenSetUp() {
        Logger.i("notificationHasBeenSetUp:");
        final Intent intent = new Intent(BLE_NOTIFICATION_HAS_BEENSETUP);
        if (mBle.getBleListener() != null) {
            mBle.getBleListener().notificationHasBeenSetUp();
        } else {
            sendBroadcast(intent);
        }
    }

    /**
     * Same rule for throwable; the broadcast has no extras, so only its action tells a receiver
     * what failed.
     */
    protected void onConnectionFailure(Throwable throwable) {
        Logger.w("onConnectionFailure:");
        throwable.printStackTrace();
        final Intent intent = new Intent(BLE_CONNECTION_FAILURE);
        if (mBle.getBleListener() != null) {
            mBle.getBleListener().onConnectionFailure();
        } else {
            sendBroadcast(intent);
        }
    }

    /**
     * On the broadcast path, the written bytes travel in EXTRA_WRITE_SUCCESS_DATA.
     */
    protected void onWriteSuccess(byte[] data) {
        Logger.d("WriteSuccess DATA:"+Arrays.toString(data));
        final Intent intent = new Intent(BLE_WRITE_DATA_SUCCESS);
        intent.putExtra(EXTRA_WRITE_SUCCESS_DATA, data);
        if (mBle.getBleListener() != null) {
            mBle.getBleListener().onWriteSuccess(data);
        } else {
            sendBroadcast(intent);
        }
    }

    protected void onWriteFailure(Throwable throwable) {
        Logger.w("Write Failure:");
        throwable.printStackTrace();
        final Intent intent = new Intent(BLE_WRITE_DATA_FAILURE);
        if (mBle.getBleListener() != null) {
            mBle.getBleListener().onWriteFailure();
        } else {
            sendBroadcast(intent);
        }
    }

    /**
     * Each reason code picks a short Chinese toast. Codes 3 and 4 show the same
     * location-permission message, and any other code gets a generic cannot-start-scan message.
     */
    private void handleBleScanException(BleScanException throwable) {
        switch (throwable.getReason()) {
            case 1:
                Toast.makeText(getApplicationContext(), "蓝牙未开启，请开启后重试", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), "没有蓝牙功能", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(getApplicationContext(), "请开启定位权限", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(getApplicationContext(), "请开启定位权限", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getApplicationContext(), "无法开始扫描", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Lists seven of the eight action constants, leaving out BLE_RSSI_VALUE. A new event action
     * must be added here, or receivers using this filter will miss it.
     */
    public static IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BLE_SCAN_RESULT);
        intentFilter.addAction(BLE_CONNECTION_FAILURE);
        intentFilter.addAction(BLE_NOTIFICATION_HAS_BEENSETUP);
        intentFilter.addAction(BLE_NOTIFICATION_RECEIVED_DATA);
        intentFilter.addAction(BLE_NOTIFICATION_SETUP_FAILURE);
        intentFilter.addAction(BLE_WRITE_DATA_FAILURE);
        intentFilter.addAction(BLE_WRITE_DATA_SUCCESS);

        return intentFilter;
    }

    /**
     * Returned from onBind so that a client in the same process can cast it and call getService.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }
}
