/*
 * Converts a received byte array to ints by delegating to ByteIntUtil.bytesToInts.
 */
package cn.jk136.chufang.ble;

import cn.jk136.chufang.utils.ByteIntUtil;

public class BLEEncryptionUtil {

    public static int[] resultData(byte[] bytes){
        int[] ints = ByteIntUtil.bytesToInts(bytes);
        return ints;
    }

}
