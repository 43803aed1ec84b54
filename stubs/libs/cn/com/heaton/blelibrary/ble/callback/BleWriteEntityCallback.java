package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for the Android-BLE library's callback for a long write sent in packets.
 */
public abstract class BleWriteEntityCallback<T> {

    public abstract void onWriteSuccess();

    public abstract void onWriteFailed();

    public void onWriteProgress(double progress) {
    }

    public void onWriteCancel() {
    }
}
