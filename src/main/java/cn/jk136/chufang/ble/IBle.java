/*
 * Contract for one BLE device session: set it up by address, connect, scan, write bytes, read
 * signal strength and query its state, with results delivered to the CurrentIBle listener given to
 * setBleListener.
 */
package cn.jk136.chufang.ble;

import android.bluetooth.BluetoothDevice;

public interface IBle {

    //初始化蓝牙设备
    void initBleDevice(String address);
    //连接设备
    void connectDevice();
    //断开连接
    void disconnect();
    //更新连接状态
    void connectionState();

    void readRssi();

    void triggerDisconnect();
    boolean isConnected();
    boolean isConnecting();
    boolean isScanning();

    void scanDevice();

    void unSubscribeScan();

    void writeData(byte[] bytes);

    BluetoothDevice getBluetoothDevice();

    void setBleListener(CurrentIBle iBleListener);
    CurrentIBle getBleListener();
}
