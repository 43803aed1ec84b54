/*
 * Static helpers around the phone's default Bluetooth adapter and one shared GATT connection. The
 * first group checks, enables or opens settings for the adapter. getBleGatt opens the connection
 * once and stores it in a static field. refreshDeviceCache and closeBle both act on that stored
 * connection, and closeBle clears it so the next getBleGatt call can connect again. startFetch
 * asks a device for its service UUIDs over SDP through reflection, and only logs on failure.
 */
package cn.jk136.chufang.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothManager {
    /**
     * The single GATT connection shared by every static method here, where null means none is
     * open; getBleGatt fills it, refreshDeviceCache reads it and closeBle releases and clears it.
     */
    private static BluetoothGatt mBluetoothGatt;

    /**
     * 检查手机硬件是否支持蓝牙设置
     */
    public static boolean isBluetoothSupported() {
        // A null default adapter means the phone has no Bluetooth hardware.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * 检查手机蓝牙是否开启
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Missing hardware is reported as disabled rather than failing.
        return adapter != null ? adapter.isEnabled() : false;
    }

    /**
     * 打开手机蓝牙
     */
    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // enable() only starts the turn-on request, so true does not mean the radio is already on;
        // with no adapter this returns false.
        return adapter != null ? adapter.enable() : false;
    }

    /**
     * 打开蓝牙设置
     */
    public static void startBluetoothSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * A connection is opened only when none is held, so a later call with another device is
     * ignored until closeBle resets the field; a null device does nothing.
     */
    public static void getBleGatt(Context mContext, BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (mBluetoothGatt == null) {
            // autoConnect true lets the stack connect whenever the device comes into range instead
            // of failing fast; the callback only passes state changes on to the base class.
            mBluetoothGatt = device.connectGatt(mContext, true, new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    super.onConnectionStateChange(gatt, status, newState);
                }
            });
        }
    }

    /*
     *清空手机蓝牙 缓存数据
     * */
    public static boolean refreshDeviceCache() {

        if (mBluetoothGatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = mBluetoothGatt;
                // refresh is looked up by name at run time on the concrete GATT class; if it
                // cannot be found or invoked, the catch block logs and the method falls through to
                // return false.
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    // The Boolean returned by the reflective call is unboxed and becomes this
                    // method's result.
                    boolean isSuccess = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                    Log.e("gggg", "断开连接时缓存是否清空－－－" + isSuccess);
                    return isSuccess;
                }
            } catch (Exception localException) {
                Log.e("gggg", "An exception occured while refreshing device");
            }
        } else {
            Log.e("gggg", "gatt = null");
        }
        return false;

    }
       /*关闭蓝牙*/

    public static void closeBle() {
        if (mBluetoothGatt != null) {
            Log.e("gggg", "closeble");
            // disconnect comes before close, and the field is then nulled so a later getBleGatt
            // opens a fresh connection instead of reusing a closed one.
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /*
    通过反射调用 fetchUuidsWithSdp
    * */
    public static void startFetch(BluetoothDevice cachedDevice_) {
        // Each reflective step is guarded on its own: a missing class, a missing method, a null
        // device or a failed invoke is logged and ends the call without throwing.
        Class<?> btDeviceInstance = null;
        try {
            btDeviceInstance = Class.forName("android.bluetooth.BluetoothDevice");
        } catch (ClassNotFoundException e) {
            Log.e("gggg", "android.bluetooth.BluetoothDevice not found.");
        }
        if (btDeviceInstance != null) {
            Class<?>[] paramTypes = new Class[0];
            Method fetchUuidsWithSdpMethod = null;
            try {
                fetchUuidsWithSdpMethod = btDeviceInstance.getMethod("fetchUuidsWithSdp", paramTypes);
                Log.e("gggg", "fetchUuidsWithSdp.....");
            } catch (NoSuchMethodException e) {
                Log.e("gggg", "fetchUuidsWithSdp not found.");
            }
            if (fetchUuidsWithSdpMethod != null) {
                Object[] arrayOfObject = new Object[0];
                if (cachedDevice_ != null) {
                    try {
                        fetchUuidsWithSdpMethod.invoke(cachedDevice_, arrayOfObject);
                        Log.e("gggg", "删除设备........");
                    } catch (Exception e) {
                        Log.e("gggg", "Failed to invoke fetchUuidsWithSdp method.");
                    }

                }
            }
        }
    }

}
