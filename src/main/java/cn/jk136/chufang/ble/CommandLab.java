package cn.jk136.chufang.ble;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 手环指令。Byte 0 of each command is its number, and the band answers with the same number in
 * byte 0 and a status in byte 1 (0xFF in byte 0 means the band refused it). Times go as four
 * bytes, big-endian: year-2000 (6 bits), month (4), day (5), hour (5), minute (6), second (6),
 * which BLEUtils.splitDate reads back.
 */
public class CommandLab {

    // 即时测量
    public static final byte[] sBytes_01 = {0x01, 0x00};
    // 学习（校准后）
    public static final byte[] sBytes_02 = {0x02};
    // 获取固件版本
    public static final byte[] sBytes_09 = {0x09};
    // 绑定，字节1起为用户uid（initCommand填入）
    public static final byte[] sBytes_10 = new byte[20];
    // 解绑 / 恢复出厂设置
    public static final byte[] sBytes_12 = {0x0C};
    // 同步历史数据：查询包数
    public static final byte[] sByte_07 = {0x07, 0x00};
    // 同步历史数据：取第n包，字节1为包号
    public static final byte[] sByte_07_n = {0x07, 0x01};
    // 同步历史数据：结束
    public static final byte[] sByte_07_2 = {0x07, (byte) 0xFF};

    static {
        sBytes_10[0] = 0x0A;
    }

    private static class SingletonHolder {
        private static final CommandLab INSTANCE = new CommandLab();
    }

    public static CommandLab getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Puts the user's uid into the bind command (at most 19 characters), so the band knows its owner.
     */
    public void initCommand(String uid) {
        for (int i = 1; i < sBytes_10.length; i++) {
            sBytes_10[i] = uid != null && i - 1 < uid.length() ? (byte) uid.charAt(i - 1) : 0;
        }
    }

    // 同步时间
    public byte[] syncTime() {
        byte[] bytes = new byte[5];
        bytes[0] = 0x03;
        Calendar c = Calendar.getInstance();
        int v = (c.get(Calendar.YEAR) - 2000) << 26 | (c.get(Calendar.MONTH) + 1) << 22
                | c.get(Calendar.DAY_OF_MONTH) << 17 | c.get(Calendar.HOUR_OF_DAY) << 12
                | c.get(Calendar.MINUTE) << 6 | c.get(Calendar.SECOND);
        for (int i = 0; i < 4; i++) {
            bytes[i + 1] = (byte) (v >>> (24 - 8 * i));
        }
        return bytes;
    }

    /**
     * 写入个人信息：性别、年龄、身高、体重、标准高压、低压及浮动值，一项一个字节。Empty text goes as 0,
     * which the band refuses for the pressures.
     */
    public byte[] writePersonalInfo(int sex, int age, String height, String weight, String sbp, String dbp,
                                    int dbpLift, int dbpRange, int sbpLift, int sbpRange) {
        return new byte[]{0x04, (byte) sex, (byte) age, (byte) toInt(height), (byte) toInt(weight),
                (byte) toInt(sbp), (byte) toInt(dbp), (byte) dbpLift, (byte) dbpRange, (byte) sbpLift, (byte) sbpRange};
    }

    // 写入手环震动预警值
    public byte[] writeWarningInfo(int dbpLt, int dbpGt, int sbpLt, int sbpGt, int rateLt, int rateGt) {
        return new byte[]{0x12, (byte) dbpLt, (byte) dbpGt, (byte) sbpLt, (byte) sbpGt, (byte) rateLt, (byte) rateGt};
    }

    // 回发整点/紧急测量接收成功
    public byte[] onWholePointOrUrgentAcceptComplete() {
        return new byte[]{0x01, 0x01};
    }

    private static int toInt(String value) {
        return TextUtils.isEmpty(value) ? 0 : Math.round(Float.parseFloat(value));
    }
}
