/*
 * Wraps one BLE library instance behind a process-wide singleton and turns its scan, connect,
 * notify and write callbacks into calls on a single BleCallback listener. initble, reached
 * directly or through getBle, must run before startScan, connect, connectByAddress or writeData,
 * because those use mBle without a null check. A typical flow is startScan, then connect with a
 * scanned device, which stops the scan first. Once the link reports connected, notifications are
 * started and incoming data reaches onNotificationReceivedData. detroyBle stops the library
 * service and drops the singleton, so the next getInstance starts with no library instance.
 */
package cn.jk136.chufang.ble;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.L;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteEntityCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.EntityData;
import cn.jk136.chufang.base.MyApplication;

import java.util.Arrays;
import java.util.UUID;

public class AndroidBleUtils {

    private String TAG = AndroidBleUtils.class.getSimpleName();

    /**
     * Null until initble runs; a fresh instance created after detroyBle also starts with null
     * here.
     */
    private Ble<BleDevice> mBle;

    private Activity mActivity;

    /**
     * The single listener: setBleCallback replaces any earlier one, and every forwarding path
     * checks it for null, so events are dropped while none is set.
     */
    private BleCallback bleCallback;
    private static volatile AndroidBleUtils sInstance; // 声明成 volatile

    /**
     * Takes the class lock on every call, so only one instance is created even when several
     * threads race on the first call.
     */
    public static AndroidBleUtils getInstance() {
        synchronized (AndroidBleUtils.class) {
            if (sInstance == null)
            {
                sInstance = new AndroidBleUtils();
            }
        }
        return sInstance;
    }

    public void initble() {
        // Builds the library with unfiltered scanning, so devices already seen are reported again,
        // and with no auto-connect. It also sets 3 retries after a connection error, a connect
        // timeout of 10 * 1000, and a scan period of BleConfig.TIME_OUT_SCAN. The service and
        // write-characteristic UUIDs come from BleConfig. Calling this again replaces mBle.
        mBle = Ble.options()
                .setLogBleExceptions(true)//设置是否输出打印蓝牙日志
                .setThrowBleException(true)//设置是否抛出蓝牙异常
                .setLogTAG("AndroidBLE")//设置全局蓝牙操作日志TAG
                .setAutoConnect(false)//设置是否自动连接
                .setFilterScan(false)//设置是否过滤扫描到的设备(已扫描到的不会再次扫描)
                .setConnectFailedRetryCount(3)//连接异常时重连次数
                .setConnectTimeout(10 * 1000)//设置连接超时时长
                .setScanPeriod(BleConfig.TIME_OUT_SCAN)//设置扫描时长
                .setUuidService(UUID.fromString(BleConfig.UUID_SERVICE))//设置主服务的uuid
                .setUuidWriteCha(UUID.fromString(BleConfig.UUID_CHAR_WRITE))
                .create(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Creates the library lazily on the singleton the first time it is needed; later calls return
     * the same object until detroyBle clears the singleton.
     */
    public static Ble<BleDevice> getBle() {
        if (AndroidBleUtils.getInstance().mBle == null) {
            AndroidBleUtils.getInstance().initble();
        }
        return AndroidBleUtils.getInstance().mBle;
    }

    /**
     * Afterwards the old instance keeps its stopped mBle, while getInstance builds a new instance
     * whose mBle stays null until initble or getBle runs again.
     */
    public void detroyBle() {
        if (AndroidBleUtils.getInstance().mBle != null) {
            AndroidBleUtils.getInstance().mBle.stopService(MyApplication.getInstance().getApplicationContext());
        }
        sInstance = null;

    }

    /**
     * Does nothing before initble; the bind result is only logged and not returned to the caller.
     */
    public void bindService() {
        if (AndroidBleUtils.getInstance().mBle != null) {
            boolean result = AndroidBleUtils.getInstance().mBle.bindService(MyApplication.getInstance().getApplicationContext());
            L.w(TAG, "bind service result is " + result);
        }
    }

    public void unbindService() {
        if (AndroidBleUtils.getInstance().mBle != null) {
            AndroidBleUtils.getInstance().mBle.unbindService(MyApplication.getInstance().getApplicationContext());
            L.w(TAG, "unbindService ");
        }
    }

    /**
     * 作为蓝牙设备的回调，蓝牙操作类的回调，使用的是接口的方式回调
     */

    public void setBleCallback(BleCallback bleCallback) {
        this.bleCallback = bleCallback;
    }

    /**
     * A null device and a false return from the library's write both end in onWriteFailure. On
     * success, the listener gets the value read back from the characteristic rather than the data
     * argument.
     */
    public void writeData(BleDevice device, byte[] data) {
        Log.e(TAG, "sendData: >>>>");
        if (device == null) {
            Log.e(TAG, "BleDevice: BleDevice ＝ null !");
            if (bleCallback != null) {
                bleCallback.onWriteFailure();
            }
        } else {
            boolean result = mBle.write(device, data, new BleWriteCallback<BleDevice>() {

                @Override
                public void onWriteSuccess(BluetoothGattCharacteristic gattCharacteristic) {
                    byte[] data = gattCharacteristic.getValue();
                    L.w(TAG, "onWriteSuccess: " + Arrays.toString(data));
                    if (bleCallback != null) {
                        bleCallback.onWriteSuccess(data);
                    }
                }
            });
            if (!result) {
                L.e(TAG, "changeLevelInner: 发送数据失败!");
                if (bleCallback != null) {
                    bleCallback.onWriteFailure();
                }
            }
        }
    }


    private void sendEntityData(byte[] data, boolean autoWriteMode) {
        BleDevice device = mBle.getConnetedDevices().get(0);
        EntityData entityData = new EntityData.Builder()
                .setAutoWriteMode(autoWriteMode)
                .setAddress(device.getBleAddress())
                .setData(data)
                .setPackLength(20)
                .setDelay(50).build();
        if (entityData != null) {
            mBle.writeEntity(entityData, writeEntityCallback);
        }
    }

    private BleWriteEntityCallback<BleDevice> writeEntityCallback = new BleWriteEntityCallback<BleDevice>() {

        @Override
        public void onWriteSuccess() {
            L.e("writeEntity", "onWriteSuccess 发送成功");
        }

        @Override
        public void onWriteFailed() {
            L.e("writeEntity", "onWriteFailed 发送失败");
        }

        @Override
        public void onWriteProgress(double progress) {
            Log.e("writeEntity", "当前发送进度: " + progress);
        }

        @Override
        public void onWriteCancel() {
            Log.e(TAG, "onWriteCancel: 发送取消");
        }
    };

    /**
     * Results arrive through scanCallback.
     */
    public void startScan() {
        mBle.startScan(scanCallback);
    }

    /**
     * Only devices with a non-empty name reach the listener, and that call is made while holding
     * the library's locker object.
     */
    private BleScanCallback<BleDevice> scanCallback = new BleScanCallback<BleDevice>() {

        @Override
        public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
            L.i(TAG, "onLeScan: " + device.getBleName());
            if (!TextUtils.isEmpty(device.getBleName())) {
                synchronized (mBle.getLocker()) {
                    if (bleCallback != null) {
                        bleCallback.onScanResult(device, rssi, scanRecord);
                    }
                }
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            L.w(TAG, "onStop: ");
            if (bleCallback != null) {
                bleCallback.onScanStop();
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The numeric error code is only logged; the listener's onScanFailed carries no code.
            L.e(TAG, "onScanFailed: " + errorCode);
            if (bleCallback != null) {
                bleCallback.onScanFailed();
            }
        }
    };

    /**
     * 连接-连接前先停止扫描，（即判断isScanning状态）
     * @param device device
     */
    public void connect(BleDevice device) {
        // A null device is ignored without any callback.
        if (device!=null){
            if (mBle.isScanning()) {
                mBle.stopScan();
            }

            // A device that is already connecting is skipped with no callback, so a second call
            // during an attempt starts nothing.
            if (!device.isConnectting()){
                L.i(TAG, "connectByDevice: ");
                boolean result = mBle.connect(device, connectCallback);
                Log.e("gggg", "connect By device result " + result);
                // Only a refused request is reported here; failures after the request is accepted
                // come through connectCallback.
                if (!result && bleCallback != null) {
                    bleCallback.onConnectionFailure(device);
                }
            }
        }

    }

    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {

        @Override
        public void onConnectionChanged(BleDevice device) {
            // Every state change is forwarded as onConnectionChanged, so listeners read
            // device.isConnected() to tell a connect from a disconnect.
            L.w(TAG, "onConnectionChanged: " + device.getConnectionState());
            if (bleCallback != null) {
                bleCallback.onConnectionChanged(device);
            }
            // Notifications are started each time the device reports connected, and their events
            // go to bleNotiftCallback.
            if (device.isConnected()) {
                mBle.startNotify(device, bleNotiftCallback);
            }
            L.w(TAG, "onConnectionChanged: "+device.isConnected());

        }

        @Override
        public void onConnectException(BleDevice device, int errorCode) {
            // Exceptions and timeouts both map to onConnectionFailure, so the listener cannot tell
            // them apart; the error code is only logged.
            super.onConnectException(device, errorCode);
            L.e(TAG, "onConnectException: 连接异常，异常状态码:" + errorCode);
            if (bleCallback != null) {
                bleCallback.onConnectionFailure(device);
            }
        }

        @Override
        public void onConnectTimeOut(BleDevice device) {
            super.onConnectTimeOut(device);
            L.e(TAG, "onConnectTimeOut: 连接超时:" + device.getBleAddress());
            if (bleCallback != null) {
                bleCallback.onConnectionFailure(device);
            }
        }
    };

    /**
     * Unlike connect, this neither stops a running scan nor checks the connecting state. A refused
     * request passes a null device to onConnectionFailure because only the address is known.
     */
    public void connectByAddress(String macAddress) {
        L.i(TAG, "connectByAddress: ");
        boolean result = mBle.connect(macAddress, connectCallback);
        Log.e("gggg", "connectByAddress result "+result);

        if (!result && bleCallback!=null){
            bleCallback.onConnectionFailure(null);
        }

    }

    /**
     * Receives events once startNotify is called. Only onChanged and onNotifySuccess reach the
     * listener; onReady and onServicesDiscovered only log.
     */
    private BleNotiftCallback<BleDevice> bleNotiftCallback = new BleNotiftCallback<BleDevice>() {

        @Override
        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
            UUID uuid = characteristic.getUuid();
            L.e(TAG, "onChanged==uuid:" + uuid.toString());
            L.e(TAG, "onChanged==address:" + device.getBleAddress());
            L.e(TAG, "onChanged==data:" + Arrays.toString(characteristic.getValue()));
            if (bleCallback != null) {
                // Forwards the raw characteristic value without parsing it.
                bleCallback.onNotificationReceivedData(device, characteristic.getValue());
            }
        }

        @Override
        public void onReady(BleDevice device) {
            L.w(TAG, "onReady: ");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt) {
            L.w(TAG, "onServicesDiscovered is success ");
        }

        @Override
        public void onNotifySuccess(BluetoothGatt gatt) {
            L.w(TAG, "onNotifySuccess is success ");
            if (bleCallback != null) {
                bleCallback.onNotifySuccess(gatt);
            }
        }
    };
}
