package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for the Android-BLE library's Bluetooth on/off callback.
 */
public interface BleStatusCallback {

    void onBluetoothStatusOn();

    void onBluetoothStatusOff();
}
