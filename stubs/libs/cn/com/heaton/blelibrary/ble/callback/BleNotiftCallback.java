package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the Android-BLE library's notify callback: the set-up steps, then each packet the
 * device notifies in onChanged. No GATT exists here, so the gatt arguments are null.
 */
public abstract class BleNotiftCallback<T> {

    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onReady(T device) {
    }

    public void onServicesDiscovered(BluetoothGatt gatt) {
    }

    public void onNotifySuccess(BluetoothGatt gatt) {
    }
}
