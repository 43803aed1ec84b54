/*
 * Holds shared BLE constants: a device-name prefix, preference and extra key names, a
 * Bluetooth-enable request code and dialog tag, GATT UUIDs and the scan duration.
 */
package cn.jk136.chufang.ble;

public class BleConfig {


    public static final String bandName = "MD01-";
    public static final String macAddress = "deviceAddress";
    public static final String deviceName = "deviceName";
    public static final int REQUEST_ENABLE_BT = 10;
    // Dialog tags
    public static final String DIALOG_ENABLE_BLUETOOTH =
            "dialog_enable_bluetooth";


    /**
     * Read by AndroidBleUtils.initble; these fields are not final, so a change only takes effect
     * if it is made before initble runs.
     */
    public static String UUID_SERVICE = "0000ff00-0000-1000-8000-00805f9b34fb";
    public static String UUID_CHAR_WRITE = "0000ff01-0000-1000-8000-00805f9b34fb";
    public static String UUID_CHAR_READ = "0000ff02-0000-1000-8000-00805f9b34fb";

    /**
     * 10 * 1000 is used as the scan period in initble.
     */
    public static int TIME_OUT_SCAN = 10 * 1000;
}
