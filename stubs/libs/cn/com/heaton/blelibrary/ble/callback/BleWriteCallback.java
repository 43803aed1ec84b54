package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the Android-BLE library's write callback: the written characteristic holds the
 * bytes that went out.
 */
public abstract class BleWriteCallback<T> {

    public abstract void onWriteSuccess(BluetoothGattCharacteristic characteristic);
}
