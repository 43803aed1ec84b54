/*
 * Stores the bound device's IMEI, MAC address and firmware version in preferences through SPUtils,
 * under the keys imei, deviceAddress and deviceVersion. Every getter defaults to an empty string,
 * so a value cleared with clearAllDeviceInfo reads the same as one never stored.
 */
package cn.jk136.chufang.ble;

import android.content.Context;

import cn.jk136.chufang.utils.SPUtils;

public class BLELab {


    /**
     * 使用内部类来维护单例
     */
    private static class SingletonHolder {
        private static final BLELab INSTANCE = new BLELab();
    }


    public static BLELab getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Writes empty strings instead of removing the keys.
     */
    public static void clearAllDeviceInfo(Context context){
        putDeviceImei(context,"");
        putMacAddress(context,"");
        putDeviceVersion(context,"");
    }

    public static void putDeviceImei(Context context,String imei){
        SPUtils.put(context,"imei",imei);
    }

    public static String getDeviceImei(Context context){
       return (String) SPUtils.get(context,"imei","");
    }

    public static void putMacAddress(Context context,String deviceAddress){
        SPUtils.put(context,"deviceAddress",deviceAddress);
    }

    public static String getMacAddress(Context context){
        return (String) SPUtils.get(context,"deviceAddress","");
    }

    public static void putDeviceVersion(Context context,String firmwareVersion){
        SPUtils.put(context,"deviceVersion",firmwareVersion);
    }

    public static String getDeviceVersion(Context context){
        return (String) SPUtils.get(context,"deviceVersion","");
    }


}
