package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for the Android-BLE library's BleDevice: a device found or connected by address, with
 * its advertised name and link state.
 */
public class BleDevice {

    public static final int DISCONNECT = 2503;
    public static final int CONNECTING = 2504;
    public static final int CONNECTED = 2505;

    private final String mBleAddress;
    private String mBleName;
    private int mConnectionState = DISCONNECT;

    public BleDevice(String address, String name) {
        mBleAddress = address;
        mBleName = name;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    public String getBleName() {
        return mBleName;
    }

    public void setBleName(String name) {
        mBleName = name;
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    public void setConnectionState(int state) {
        mConnectionState = state;
    }

    public boolean isConnected() {
        return mConnectionState == CONNECTED;
    }

    public boolean isConnectting() {
        return mConnectionState == CONNECTING;
    }
}
