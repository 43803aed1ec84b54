/*
 * Wraps an RxAndroidBle client to scan for, connect to, write to, get notifications from and poll
 * the signal strength of one BLE device, handing each result or error to the BleService passed in.
 * initBleDevice must set the device from a MAC address first; connectDevice then builds a shared
 * connection observable that writeData, enableNotify and readRssi each flatMap over to reuse the
 * open link. A PublishSubject fired by triggerDisconnect, disconnect and the state-change handler
 * ends that connection, after which the observable field is cleared. Whether a scan is running is
 * judged only by scanSubscription being non-null.
 */
package cn.jk136.chufang.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jk136.chufang.base.MyApplication;

import com.orhanobut.logger.Logger;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.scan.ScanResult;
import com.polidea.rxandroidble.scan.ScanSettings;
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class AndroidBle implements IBle {

    private RxBleClient rxBleClient;
    private RxBleDevice mBleDevice;
    private Context mContext;
    private Subscription scanSubscription;
    private Subscription connectionSubscription;
    private BleService mService;
    private Observable<RxBleConnection> connectionObservable;
    /**
     * Static, so every instance shares it; each constructor call overwrites it with the address
     * BLELab returns for the application context.
     */
    public static String macAddress = "";

    private CurrentIBle bleListener;
    /**
     * Emitting on this subject ends the connection through takeUntil in
     * prepareConnectionObservable; as a PublishSubject it does not replay, so a trigger sent
     * before a new connection is subscribed does not end that connection.
     */
    private PublishSubject<Void> disconnectTriggerSubject = PublishSubject.create();

    public AndroidBle(BleService ser) {
        Logger.i("init AndroidBle()");
        mContext = MyApplication.getInstance().getApplicationContext();
        mService = ser;
        rxBleClient = MyApplication.getRxBleClient(mContext);
        macAddress = BLELab.getMacAddress(mContext);
    }

    @Override
    public void initBleDevice(String mac) {
        Logger.d(mac);
        // A null or empty MAC leaves mBleDevice as it was, so the previous device, or null, stays
        // in use.
        if (!TextUtils.isEmpty(mac)) {
            if (rxBleClient == null) {
                rxBleClient =
                        MyApplication.getRxBleClient(MyApplication.getInstance().getApplicationContext());
            }
            mBleDevice = rxBleClient.getBleDevice(mac);
        }
    }

    @Override
    public void scanDevice() {
        // Acts as a toggle: a second call while scanning stops the scan instead of starting
        // another.
        if (isScanning()) {
            if (scanSubscription != null) {
                scanSubscription.unsubscribe();
            }
        } else {
            Observable<ScanResult> scanResultObservable = rxBleClient.scanBleDevices(
                    new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(() -> {
                        // Resetting the field here is what makes isScanning report false once the
                        // scan subscription is unsubscribed.
                        scanSubscription = null;
                    });

            // Each scan result and scan error is passed on the main thread to the service.
            scanSubscription = scanResultObservable.subscribe(mService::onScanResult, mService::onScanFailure);
        }
    }

    private Observable<RxBleConnection> prepareConnectionObservable() {
        // establishConnection(false) connects directly rather than waiting to auto-connect;
        // doOnUnsubscribe sits before the sharing adapter, so the field is cleared when the shared
        // connection itself is torn down, and the adapter lets writes, notifications and RSSI
        // polling share one connection.
        return mBleDevice
                .establishConnection(false)
                .takeUntil(disconnectTriggerSubject)
                .doOnUnsubscribe(this::clearSubscription)
                .compose(new ConnectionSharingAdapter());
    }

    @Override
    public void writeData(byte[] str) {
        // When not connected the bytes are not sent; the call only starts a connection, so the
        // caller has to write again after connecting.
        if (isConnected()) {
            Observable<byte[]> setupWriteObservable = connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(BleConfig.UUID_CHAR_WRITE), str))
                    .observeOn(AndroidSchedulers.mainThread());
            // Each write makes its own subscription, and the result or error reaches the service
            // on the main thread.
            setupWriteObservable.subscribe(res -> mService.onWriteSuccess(res), mService::onWriteFailure);
        } else {
            connectDevice();
        }
    }

    @Override
    public void connectDevice() {
        // Calling this while connected disconnects, so it toggles rather than reconnects.
        if (isConnected()) {
            triggerDisconnect();
            Log.e("gggg", "连接设备：已连接，断开连接");
        } else if (isConnecting()) {
            Log.e("gggg", "连接设备：正在连接，断开连接，重新连接");
            triggerDisconnect();
            disconnect();
            connectionObservable = prepareConnectionObservable();
            connectionObservable.subscribe(
                    connection -> {
                        Logger.d(getClass().getSimpleName() + "Hey, connection has been established!");
                        // Notifications are switched on as soon as the link is up, so the service
                        // starts receiving data without a separate call.
                        enableNotify();
                    },
                    mService::onConnectionFailure);
        } else {
            Log.e("gggg", "连接设备：");
            connectionObservable = prepareConnectionObservable();
            connectionObservable.subscribe(
                    connection -> {
                        Logger.d(getClass().getSimpleName() + "Hey, connection has been established!");
                        enableNotify();
                    },
                    mService::onConnectionFailure);
        }
    }

    private void enableNotify() {
        if (isConnected()) {
            // setupNotification emits an inner observable; doOnNext tells the service the
            // notification is ready before any data arrives.
            final Observable<Observable<byte[]>> setupNotificationObservable = connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString(BleConfig.UUID_CHAR_READ)))
                    .doOnNext(notificationObservable -> mService.notificationHasBeenSetUp());

            // The inner observable is flattened into raw byte arrays, and the subscription is kept
            // so disconnect and the state handler can cancel it.
            connectionSubscription = setupNotificationObservable
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mService::onNotificationReceived, mService::onNotificationSetupFailure);
        }
    }

    @Override
    public void readRssi() {
        if (isConnected()) {
            // Reads RSSI every 2 seconds over the shared connection; the first read comes after 2
            // seconds, not at once, and errors go to onConnectionFailure.
            final Observable<Integer> setupRssiObservable = connectionObservable
                    .flatMap(rxBleConnection -> Observable.interval(
                            2, TimeUnit.SECONDS)
                            .flatMap(aLong -> rxBleConnection
                                    .readRssi()));
            setupRssiObservable.subscribe(mService::updateRssi, mService::onConnectionFailure);
        }
    }

    @Override
    public void triggerDisconnect() {
        // Every connection observable subscribed at this moment completes through its takeUntil.
        disconnectTriggerSubject.onNext(null);
    }

    /**
     * Runs when the connection observable is unsubscribed; the next connectDevice builds a new
     * one.
     */
    final void clearSubscription() {
        Logger.i("clearSubscription()");
        connectionObservable = null;
    }

    @Override
    public void unSubscribeScan() {
        if (isScanning()) {
            if (scanSubscription != null) {
                Log.e("gggg", "停止扫描");
                scanSubscription.unsubscribe();
            }
        }
    }

    @Override
    public boolean isConnected() {
        boolean result = false;
        if (mBleDevice != null) {
            if (mBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean isConnecting() {
        boolean result = false;
        if (mBleDevice != null) {
            if (mBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
    @Override
    public boolean isScanning() {
        return scanSubscription != null;
    }

    @Override
    public void connectionState() {
        mBleDevice.observeConnectionStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectionState -> {
                    onConnectionStateChange();
                });
    }

    public void onConnectionStateChange() {
        Log.e("gggg", "onConnectionStateChange-----" + mBleDevice.getConnectionState());
        // On DISCONNECTED this repeats the cleanup done by disconnect(): fire the trigger, cancel
        // the notification subscription, then call the three BluetoothManager steps in the same
        // order.
        if (mBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            //归为断开状态
            Log.e("gggg", "onConnectionStateChange, disconnected");
            triggerDisconnect();
            if (connectionSubscription != null && !connectionSubscription.isUnsubscribed()) {
                connectionSubscription.unsubscribe();
                connectionSubscription = null;
            }
            if (mBleDevice != null) {
                BluetoothManager.getBleGatt(mContext, mBleDevice.getBluetoothDevice());
                BluetoothManager.refreshDeviceCache();
                BluetoothManager.startFetch(mBleDevice.getBluetoothDevice());
                Log.e("gggg", "androidble  closeble");
            }
        }

    }

    @Override
    public void disconnect() {
        triggerDisconnect();
        if (connectionSubscription != null && !connectionSubscription.isUnsubscribed()) {
            Log.e("gggg", "disconnect 断开连接");
            connectionSubscription.unsubscribe();
            connectionSubscription = null;
        }
        if (mBleDevice != null) {
            BluetoothManager.getBleGatt(mContext, mBleDevice.getBluetoothDevice());
            BluetoothManager.refreshDeviceCache();
            BluetoothManager.startFetch(mBleDevice.getBluetoothDevice());
        }
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return mBleDevice.getBluetoothDevice();
    }

    @Override
    public CurrentIBle getBleListener() {
        return bleListener;
    }

    @Override
    public void setBleListener(CurrentIBle bleListener) {
        this.bleListener = bleListener;
    }
}
