package cn.com.heaton.blelibrary.ble;

import android.util.Log;

/**
 * Stand-in for the Android-BLE library's log helper (cn.com.heaton.blelibrary.ble.L): writes to
 * the platform log.
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
