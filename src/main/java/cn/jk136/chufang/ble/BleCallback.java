package cn.jk136.chufang.ble;

import android.bluetooth.BluetoothGatt;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * onConnectionFailure may receive a null device, and onConnectionChanged is called on every
 * connection state change.
 */
public interface BleCallback {

    void onScanResult(BleDevice device, int rssi, byte[] scanRecord);

    void onScanFailed();

    void onScanStop();

    void onConnectionChanged(BleDevice device);

    void onConnectionFailure(BleDevice device);

    void onNotificationReceivedData(BleDevice device,byte[] e);

    void onNotifySuccess(BluetoothGatt gatt);

    void onWriteSuccess(byte[] writeSuccessData);

    void onWriteFailure();

}
