/*
 * Mutable app-wide settings in static fields: the new-user flag, the daytime window, the
 * blood-pressure warning offsets and two preference keys.
 */
package cn.jk136.chufang.base;

/**
 * 全局配置
 */
public class AppConfig {

    /**
     * 是否新用户（登录返回的状态为"0"时置为true）
     */
    public static boolean IS_NEW_USER = false;

    /**
     * 白天时段，"开始~结束"，两端的小时都算白天
     */
    public static String dayTime = "6~21";

    /**
     * 预警值 = 标准值 + 偏移量（白天/夜间）
     */
    public static int sbpAdd_day = 20;
    /**
     * Worked example: a standard diastolic of 80 warns at 90 by day and at 85 at night.
     */
    public static int dbpAdd_day = 10;
    public static int sbpAdd_night = 10;
    public static int dbpAdd_night = 5;

    /**
     * SharedPreferences 的键
     */
    public static final String isEnableNotice = "isEnableNotice";
    public static final String showRecordTrendGuide = "showRecordTrendGuide";
}
