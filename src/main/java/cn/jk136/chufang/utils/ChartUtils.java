/*
 * Holds fixed ARGB color ints for charts, each parsed once from a hex string when the class loads,
 * and gathers ten of them into an ordered palette.
 */
package cn.jk136.chufang.utils;

import android.graphics.Color;

/**
 * Declared abstract with only static members, so it is used through the class name and cannot be
 * instantiated directly.
 */
public abstract class ChartUtils {

    public static final int COLOR_ORANGE = Color.parseColor("#F29325");
    public static final int COLOR_GREEN = Color.parseColor("#18B177");
    public static final int COLOR_BLUE = Color.parseColor("#1FAEF4");

    public static final int COLOR_RED = Color.parseColor("#E98290");
    public static final int color_5 = Color.parseColor("#97D0C3");
    public static final int color_6 = Color.parseColor("#ffb2ac");
    public static final int color_7 = Color.parseColor("#9FDEF3");
    public static final int color_8 = Color.parseColor("#ff7b76");
    public static final int color_9 = Color.parseColor("#3BCDA1");
    public static final int color_10 = Color.parseColor("#E17863");
    /**
     * 配置颜色集合
     */

    public static final int[] COLORS = {COLOR_BLUE, COLOR_GREEN, COLOR_ORANGE, COLOR_RED, color_5, color_6, color_7, color_8, color_9, color_10};
}
