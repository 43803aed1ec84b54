package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for the Android-BLE library's connect callback: every state change of the link comes
 * to onConnectionChanged; a failed attempt to onConnectTimeOut or onConnectException.
 */
public abstract class BleConnectCallback<T> {

    public abstract void onConnectionChanged(T device);

    public void onConnectException(T device, int errorCode) {
    }

    public void onConnectTimeOut(T device) {
    }
}
