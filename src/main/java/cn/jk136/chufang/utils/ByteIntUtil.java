package cn.jk136.chufang.utils;

/**
 * 字节与整数转换
 */
public class ByteIntUtil {

    /**
     * Each byte as an unsigned value, so (byte) 0xFF gives 255. A null array gives null.
     */
    public static int[] bytesToInts(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int[] ints = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            ints[i] = bytes[i] & 0xff;
        }
        return ints;
    }
}
