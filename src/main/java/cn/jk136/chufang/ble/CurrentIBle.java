/*
 * Callbacks a BLE layer reports back through: connection failure, signal strength, notification
 * setup, received packets, write results and scan results.
 */
package cn.jk136.chufang.ble;

import android.content.Intent;

public interface CurrentIBle {


    void onConnectionFailure();

    /**
     * 更新信号
     */
    void updateRssi(int rssiValue);


    void onNotificationSetupFailure();

    void notificationHasBeenSetUp();

    void onNotificationReceived(byte[] packet);

    void onWriteSuccess(byte[] packet);

    void onWriteFailure();

    void onScanResult(Intent intent);
}
