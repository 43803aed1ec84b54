package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for the Android-BLE library's scan callback.
 */
public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    /** The scan ended, by its period or by stopScan. */
    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
