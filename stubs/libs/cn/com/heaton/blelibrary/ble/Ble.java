/*
 * Writes go from write straight into Band.receive, and each answer packet is posted back through
 * notify to the notify callback and then to the service's onData. The library would carry them
 * over a GATT connection instead. Connection state lives in the BleDevice objects kept in
 * mDevices, and Band.link joins the band's own pushes to this instance.
 */
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteEntityCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.EntityData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Android-BLE library's Ble: scan, connect, notify and write. No radio is
 * rebuilt: the host's BluetoothAdapter says whether Bluetooth is on, and the one device in range
 * is the wristband stand-in {@link Band}. Every callback is posted to the main looper, as the
 * library delivers them.
 */
public class Ble<T extends BleDevice> {

    private static final UUID NOTIFY_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static Ble sInstance;

    private final Options mOptions;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object mLocker = new Object();
    private final Map<String, T> mDevices = new LinkedHashMap<>();
    private final Map<String, BleConnectCallback<T>> mConnectCallbacks = new LinkedHashMap<>();
    private Context mContext;
    private BluetoothLeService mService;
    private BleScanCallback<T> mScanCallback;
    private BleNotiftCallback<T> mNotifyCallback;
    private BleStatusCallback mStatusCallback;
    private BroadcastReceiver mStatusReceiver;
    private boolean mScanning;

    private final Runnable mScanTimeout = this::stopScan;

    private Ble(Options options) {
        mOptions = options;
    }

    public static Options options() {
        return new Options();
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        if (sInstance == null) {
            sInstance = new Ble<>(new Options());
        }
        return sInstance;
    }

    public BluetoothLeService getBleService() {
        return mService;
    }

    /** Starts the library's service; it is the library's own object, so this always succeeds. */
    public boolean bindService(Context context) {
        mContext = context.getApplicationContext();
        if (mService == null) {
            mService = new BluetoothLeService();
            mService.start(mContext);
        }
        return true;
    }

    public void unbindService(Context context) {
        stopService(context);
    }

    /** Drops every link and the service. */
    public void stopService(Context context) {
        stopScan();
        for (T device : new ArrayList<>(mDevices.values())) {
            disconnect(device);
        }
        // The service is only forgotten here; no method is called on it to stop it.
        mService = null;
    }

    public boolean isSupportBle(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Reports the adapter's ACTION_STATE_CHANGED broadcasts as on and off. */
    public void setBleStatusCallback(BleStatusCallback callback) {
        mStatusCallback = callback;
        if (mStatusReceiver == null && mContext != null) {
            mStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (mStatusCallback == null) return;
                    if (state == BluetoothAdapter.STATE_ON) mStatusCallback.onBluetoothStatusOn();
                    if (state == BluetoothAdapter.STATE_OFF) mStatusCallback.onBluetoothStatusOff();
                }
            };
            mContext.registerReceiver(mStatusReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public Object getLocker() {
        return mLocker;
    }

    public boolean isScanning() {
        return mScanning;
    }

    /** Finds the band if it is in range; the scan ends after the scan period. */
    public void startScan(final BleScanCallback<T> callback) {
        if (mScanning) return;
        mScanCallback = callback;
        if (!isBleEnable()) {
            mHandler.post(() -> callback.onScanFailed(BluetoothAdapter.ERROR));
            return;
        }
        mScanning = true;
        mHandler.post(() -> {
            // Unlike a radio scan, the band is reported at most once per scan, and only if it is
            // in range when this post runs.
            if (mScanning && Band.inRange) {
                callback.onLeScan(device(Band.address), Band.rssi, Band.scanRecord());
            }
        });
        mHandler.postDelayed(mScanTimeout, mOptions.scanPeriod);
    }

    public void stopScan() {
        if (!mScanning) return;
        mScanning = false;
        mHandler.removeCallbacks(mScanTimeout);
        final BleScanCallback<T> callback = mScanCallback;
        mHandler.post(callback::onStop);
    }

    /** A known device by address (found by a scan or connected before), or null. */
    public T getBleDevice(String address) {
        return mDevices.get(address);
    }

    public List<T> getConnetedDevices() {
        List<T> list = new ArrayList<>();
        for (T device : mDevices.values()) {
            if (device.isConnected()) list.add(device);
        }
        return list;
    }

    /** Forgets a device that is not connected. */
    public void refreshDeviceCache(String address) {
        T device = mDevices.get(address);
        if (device != null && !device.isConnected() && !device.isConnectting()) {
            mDevices.remove(address);
        }
    }

    public boolean connect(String address, BleConnectCallback<T> callback) {
        if (!isBleEnable() || !BluetoothAdapter.checkBluetoothAddress(address)) return false;
        return connect(device(address), callback);
    }

    /**
     * Refused (false) with Bluetooth off. The band answers at once when in range; anything else
     * times out after the connect timeout.
     */
    public boolean connect(final T device, final BleConnectCallback<T> callback) {
        if (device == null || !isBleEnable()) return false;
        mDevices.put(device.getBleAddress(), device);
        mConnectCallbacks.put(device.getBleAddress(), callback);
        if (device.isConnected()) {
            mHandler.post(() -> callback.onConnectionChanged(device));
            return true;
        }
        if (device.isConnectting()) return true;
        device.setConnectionState(BleDevice.CONNECTING);
        mHandler.post(() -> {
            if (!device.isConnectting()) return;
            // Only the band's address can connect. Any other address stays connecting until the
            // connect timeout reports onConnectTimeOut, with no retry.
            if (Band.inRange && device.getBleAddress().equals(Band.address) && isBleEnable()) {
                device.setBleName(Band.name());
                device.setConnectionState(BleDevice.CONNECTED);
                callback.onConnectionChanged(device);
            } else {
                mHandler.postDelayed(() -> {
                    if (device.isConnectting()) {
                        device.setConnectionState(BleDevice.DISCONNECT);
                        callback.onConnectTimeOut(device);
                    }
                }, mOptions.connectTimeout);
            }
        });
        return true;
    }

    public void disconnect(final T device) {
        if (device == null || device.getConnectionState() == BleDevice.DISCONNECT) return;
        device.setConnectionState(BleDevice.DISCONNECT);
        // With the link gone, readings the band takes on its own stay in its store but are not
        // pushed.
        if (device.getBleAddress().equals(Band.address)) Band.link = null;
        final BleConnectCallback<T> callback = mConnectCallbacks.get(device.getBleAddress());
        if (callback != null) {
            mHandler.post(() -> callback.onConnectionChanged(device));
        }
    }

    /** Turns on the band's notifications; from then on its packets reach the callback. */
    public void startNotify(final T device, final BleNotiftCallback<T> callback) {
        if (device == null || !device.isConnected()) return;
        mNotifyCallback = callback;
        Band.link = packet -> mHandler.post(() -> notify(device, packet));
        mHandler.post(() -> {
            // The GATT arguments are null here, unlike the library, which passes the connection's
            // own objects.
            callback.onServicesDiscovered(null);
            callback.onNotifySuccess(null);
            callback.onReady(device);
        });
    }

    /** False when the device is not connected; otherwise the band takes the bytes and answers. */
    public boolean write(final T device, byte[] data, final BleWriteCallback<T> callback) {
        if (device == null || !device.isConnected()) return false;
        final byte[] bytes = Arrays.copyOf(data, data.length);
        mHandler.post(() -> {
            if (!device.isConnected()) return;
            // A new characteristic is built for each write instead of the connection's own one,
            // and onWriteSuccess follows whenever the device is still connected.
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(mOptions.uuidWriteCha,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.setValue(bytes);
            callback.onWriteSuccess(characteristic);
            if (device.getBleAddress().equals(Band.address)) {
                for (byte[] packet : Band.receive(bytes)) {
                    mHandler.post(() -> notify(device, packet));
                }
            }
        });
        return true;
    }

    /** Sends the data in packets of packLength bytes, delay ms apart. */
    public void writeEntity(EntityData entity, final BleWriteEntityCallback<T> callback) {
        final T device = mDevices.get(entity.getAddress());
        byte[] data = entity.getData();
        if (device == null || !device.isConnected() || data == null) {
            mHandler.post(callback::onWriteFailed);
            return;
        }
        final int packs = (data.length + entity.getPackLength() - 1) / entity.getPackLength();
        for (int i = 0; i < packs; i++) {
            final int n = i + 1;
            final byte[] pack = Arrays.copyOfRange(data, i * entity.getPackLength(),
                    Math.min(data.length, n * entity.getPackLength()));
            mHandler.postDelayed(() -> {
                if (!write(device, pack, new BleWriteCallback<T>() {
                    @Override
                    public void onWriteSuccess(BluetoothGattCharacteristic characteristic) {
                        callback.onWriteProgress((double) n / packs);
                        if (n == packs) callback.onWriteSuccess();
                    }
                })) {
                    callback.onWriteFailed();
                }
            }, i * entity.getDelay());
        }
    }

    private void notify(T device, byte[] packet) {
        if (!device.isConnected() || mNotifyCallback == null) return;
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(packet);
        mNotifyCallback.onChanged(device, characteristic);
        if (mService != null) mService.onData(packet);
    }

    @SuppressWarnings("unchecked")
    private T device(String address) {
        T device = mDevices.get(address);
        if (device == null) {
            device = (T) new BleDevice(address, address.equals(Band.address) ? Band.name() : null);
            mDevices.put(address, device);
        }
        return device;
    }

    /**
     * The library's settings; create builds the Ble and starts its service. Only the timeouts and
     * the write characteristic act here; logging, retries, auto-connect and the service uuid do not.
     */
    public static class Options {
        long connectTimeout = 10 * 1000;
        long scanPeriod = 10 * 1000;
        UUID uuidWriteCha = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

        public Options setLogBleExceptions(boolean logBleExceptions) {
            return this;
        }

        public Options setThrowBleException(boolean throwBleException) {
            return this;
        }

        public Options setLogTAG(String logTAG) {
            return this;
        }

        public Options setAutoConnect(boolean autoConnect) {
            return this;
        }

        /**
         * The scan-filter flag is ignored as well; the lone band is the only result a scan can
         * give.
         */
        public Options setFilterScan(boolean filterScan) {
            return this;
        }

        public Options setConnectFailedRetryCount(int count) {
            return this;
        }

        public Options setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Options setScanPeriod(long scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        public Options setUuidService(UUID uuidService) {
            return this;
        }

        public Options setUuidWriteCha(UUID uuidWriteCha) {
            this.uuidWriteCha = uuidWriteCha;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends BleDevice> Ble<T> create(Context context) {
            Ble<T> ble = new Ble<>(this);
            sInstance = ble;
            ble.bindService(context);
            return ble;
        }
    }
}
