/*
 * Turns raw health and order codes into Chinese display labels, and computes averages of readings.
 * Blood pressure strings go through sbpLevel and dbpLevel to a 1–5 grade, and level picks the
 * higher grade. toState then maps that grade to a hypertension label, while getHealthRateStatus
 * applies fixed low and high cutoffs directly. All methods are static and keep no state; toPayType
 * alone needs a Context, for string resources.
 */
package cn.jk136.chufang.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jk136.chufang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataFilter {

    /**
     * 过滤性别
     */
    public static String getSex(String sex) {
        // A fresh map is built on every call. A code other than "1" or "2" is not a key, so get
        // returns null rather than an empty string.
        Map<String, String> sexs = new HashMap<String, String>();
        sexs.put("1", "男");
        sexs.put("2", "女");
        String result = "";
        if (!TextUtils.isEmpty(sex)) {
            result = sexs.get(sex);
        }
        return result;
    }

    /**
     * 过滤婚姻
     */
    public static String getIsMarried(String isMarried) {
        Map<String, String> sexs = new HashMap<String, String>();
        sexs.put("0", "未婚");
        sexs.put("1", "已婚");
        // The "未知" default survives only for null or empty input; an unmapped code such as "2"
        // makes get return null.
        String result = "未知";
        if (!TextUtils.isEmpty(isMarried)) {
            result = sexs.get(isMarried);
        }
        return result;
    }

    /**
     * Averages only the non-zero entries, treating 0 as a missing reading: {120, 0, 130} gives 250
     * / 2 = 125.0. If every entry is 0 or the array is empty, the division is 0.0 / 0 and yields
     * NaN.
     */
    public static double getAvg(int[] array) {
        double sum = 0;
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < array.length; i++) {
            if (array[i] != 0) {
                list.add(array[i]);
            }
        }
        for (int s = 0; s < list.size(); s++) {
            sum += list.get(s);
        }
        return sum / list.size();
    }

    /**
     * Blends the stored values with count copies of now and rounds to a whole number. Zeros add
     * nothing to the sum but still count in max.length: max = {100, 0, 120}, now = 110, count = 2
     * gives (220 + 220) / (3 + 2) = 88. With now == 0, count is ignored and the result is sum /
     * max.length, rounded.
     */
    public static double getAvg(int[] max, int now, int count) {
        double sum = 0;
        for (int x = 0; x < max.length; x++) {
            if (max[x] != 0) {
                sum += max[x];
            }
        }
        if (now != 0) {
            sum = Math.round((sum + now * count) / (max.length + count));
        } else {
            sum = Math.round(sum / (max.length));
        }
        return sum;
    }

    public static Integer str2Int(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        } else {
            // Integer.valueOf throws NumberFormatException for text that is not a decimal int;
            // only null or empty input returns 0.
            return Integer.valueOf(s);
        }
    }

    /**
     * 获取健康测量状态
     */
    public static String getHealthRateStatus(int sbp, int dbp, int rate) {
        // Each check overwrites result in turn, so a low reading beats a high one: sbp 150 with
        // dbp 55 returns "偏低". The cutoffs are sbp above 139 or below 90, dbp above 89 or below
        // 60, and rate above 100 or below 45.
        String result = "正常";
        if (sbp > 139) {
            result = "偏高";
        }
        if (dbp > 89) {
            result = "偏高";
        }

        if (rate > 100) {
            result = "偏高";
        }

        if (sbp < 90) {
            result = "偏低";
        }
        if (dbp < 60) {
            result = "偏低";
        }

        if (rate < 45) {
            result = "偏低";
        }
        return result;
    }

    /**
     * 将数字转换为描述
     */
    public static String toState(String sbp, String dbp) {
        int s = sbpLevel(sbp);
        int d = dbpLevel(dbp);
        // Passing d twice makes level return the larger of the two grades, so the worse reading
        // decides. For example, "150" and "85" give grades 3 and 2, hence "轻度高血压". Two inputs that
        // fail the numeric check give 0 and fall through to "未知".
        int status = level(s, d, d);
        String state;

        switch (status) {
            case 1:
                state = "正常";
                break;

            case 2:
                state = "正常高值";
                break;

            case 3:
                state = "轻度高血压";
                break;

            case 4:
                state = "中度高血压";
                break;

            case 5:
                state = "重度高血压";
                break;

            default:
                state = "未知";
                break;
        }

        return state;
    }

    /**
     * Returns the largest of the three values; on a tie with h, h is returned.
     */
    public static int level(int s, int d, int h) {
        int r = max(s, d);
        if (r > h) {
            return r;
        } else {
            return h;
        }
    }

    public static int max(int a, int b) {
        if (a < b) {
            return b;
        } else {
            return a;
        }
    }


    /**
     * Grades systolic pressure: below 120 is 1, 120–139 is 2, 140–159 is 3, 160–179 is 4, and 180
     * and up is 5. Input rejected by AppUtils.isNumeric stays at 0.
     */
    public static int sbpLevel(String sbp) {
        int level = 0;
        boolean validate = AppUtils.isNumeric(sbp);
        if (validate) {
            int data = Integer.valueOf(sbp);
            if (data < 120) {
                level = 1;
            }
            if (data >= 120 && data <= 139) {
                level = 2;
            }
            if (data >= 140 && data <= 159) {
                level = 3;
            }
            if (data >= 160 && data <= 179) {
                level = 4;
            }
            if (data >= 180) {
                level = 5;
            }
        }
        return level;
    }


    /**
     * Same scheme for diastolic pressure, with bands below 80, 80–89, 90–99, 100–109, and 110 and
     * up.
     */
    public static int dbpLevel(String dbp) {
        int level = 0;
        boolean validate = AppUtils.isNumeric(dbp);
        if (validate) {
            int data = Integer.valueOf(dbp);
            if (data < 80) {
                level = 1;
            }
            if (data >= 80 && data <= 89) {
                level = 2;
            }
            if (data >= 90 && data <= 99) {
                level = 3;
            }
            if (data >= 100 && data <= 109) {
                level = 4;
            }
            if (data >= 110) {
                level = 5;
            }
        }
        return level;
    }


    /**
     * Grades heart rate: 60–100 is 1, 50–59 is -1, below 50 is -2, 101–140 is 3, 141–160 is 4, and
     * above 160 is 5. Grade 2 is never returned, and non-numeric input gives 0.
     */
    public static int heartLever(String heartRate) {
        int level = 0;
        boolean validate = AppUtils.isNumeric(heartRate);
        if (validate) {
            int data = Integer.valueOf(heartRate);
            if (data >= 60 && data <= 100) {
                level = 1;
            }
            if (data < 60 && data >= 50) {
                level = -1;
            }
            if (data < 50) {
                level = -2;
            }
            if (data > 100 && data <= 140) {
                level = 3;
            }
            if (data > 140 && data <= 160) {
                level = 4;
            }
            if (data > 160) {
                level = 5;
            }
        }
        return level;
    }

    public static String toOrderState(int type) {
        String state;
        // Codes 4 to 8 are in-progress after-sale states; -2, -3, -4, -5 and -7 are their finished
        // counterparts. Any unlisted code, such as -6, returns "未知".
        switch (type) {
            case -1:
                state = "未付款";
                break;

            case 0:
                state = "待付款";
                break;

            case 1:
                state = "待发货";
                break;

            case 2:
                state = "待收货";
                break;

            case 3:
                state = "已收货";
                break;

            case 4:
                state = "退货中";
                break;

            case 5:
                state = "退款中";
                break;

            case 6:
                state = "退押金中";
                break;

            case 7:
                state = "换货中";
                break;

            case 8:
                state = "返修中";
                break;

            case -2:
                state = "已退货";
                break;

            case -3:
                state = "已退款";
                break;

            case -4:
                state = "已退押金";
                break;

            case -5:
                state = "已换货";
                break;

            case -7:
                state = "已返修";
                break;

            default:
                state = "未知";
                break;
        }
        return state;
    }

    public static String toPayType(Context context, int type) {
        String state;
        // Only 1 and 2 resolve to resource strings; every other type returns the hard-coded "未知".
        switch (type) {
            case 1:
                state = context.getString(R.string.shop_order_type_yajin);
                break;

            case 2:
                state = context.getString(R.string.shop_order_type_xuangou);
                break;

            default:
                state = "未知";
                break;
        }
        return state;
    }
}
