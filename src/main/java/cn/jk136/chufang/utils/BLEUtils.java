package cn.jk136.chufang.utils;

import java.util.Locale;

/**
 * 蓝牙数据位操作
 */
public class BLEUtils {

    /**
     * The low byte as eight binary digits, bit 7 first: 0x48 gives "01001000".
     */
    public static String toBinaryStr2(int value) {
        String str = Integer.toBinaryString((value & 0xff) | 0x100);
        return str.substring(1);
    }

    /**
     * Reads the band's four time bytes (big-endian: year-2000 6 bits, month 4, day 5, hour 5,
     * minute 6, second 6) as "yyyy-MM-dd HH:mm:ss". The measure type does not change the time.
     */
    public static String splitDate(int b1, int b2, int b3, int b4, String measureType) {
        int v = (b1 & 0xff) << 24 | (b2 & 0xff) << 16 | (b3 & 0xff) << 8 | (b4 & 0xff);
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:%02d", 2000 + (v >>> 26), v >>> 22 & 0xf,
                v >>> 17 & 0x1f, v >>> 12 & 0x1f, v >>> 6 & 0x3f, v & 0x3f);
    }
}
