/*
 * Static helpers for input checks, dp conversion, the soft keyboard, phone calls and the settings
 * screen, and for reading network, service, process and lock state from system services. The three
 * public static flags are shared mutable state that other screens set and read to decide whether
 * to refresh; nothing in this class resets them. isAppForeground and isScreenLock use the
 * application instance instead of a passed context.
 */
package cn.jk136.chufang.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import cn.jk136.chufang.base.MyApplication;

public class AppUtils {

    /**
     * 首页关注人备注是否需要刷新
     */
    public static boolean isRefreshHomepageConcernName = false;
    /**
     * 预警线是否需要刷新
     */
    public static boolean isRefreshWarningLine = false;
    /**
     * 用户信息是否已修改
     */
    public static boolean isUpdateUserinfo = false;

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobile(String phone) {
        // For example "13812345678" passes, while "12812345678" fails because the second digit
        // must be 3 to 9; null gives false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 是否全为数字（非空）
     */
    public static boolean isNumeric(String str) {
        // An empty string fails because + needs at least one digit; only ASCII digits count.
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String str) {
        // Returns at the first character in U+4E00 to U+9FA5; an empty string gives false and null
        // throws.
        for (char c : str.toCharArray()) {
            if (c >= 0x4E00 && c <= 0x9FA5) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example ["a", "b", "c"] with ',' gives "a,b,c"; an empty list gives "", and a null
     * element is appended as "null".
     */
    public static String listToString(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies only the window token, so any view in the window that holds the
        // keyboard can be passed.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputmethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so calling it while the keyboard is already open hides it instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 拨打电话（调用者已申请 CALL_PHONE 权限）
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials at once without the dialer's confirmation; without the permission
        // startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 means the package lookup failed.
            return 0;
        }
    }

    public static boolean isNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的设置页
     */
    public static void jumpAppSetting(Activity activity) {
        // Opens the system's app details page, addressed by a "package:" uri built from this app's
        // package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * 服务是否在运行，className 可以是完整类名或简单类名
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many services are listed.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            String name = info.service.getClassName();
            // "SyncService" matches "a.b.SyncService" but not "a.b.MySyncService", because the
            // suffix check includes the dot.
            if (name.equals(className) || name.endsWith("." + className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppForeground() {
        Context context = MyApplication.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The system may return null here, which is taken as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process named exactly like the package counts, so processes named with a ":"
            // suffix are not matched; the first match decides the result.
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts; a process that is visible but not in the
                // foreground gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 是否锁屏
     */
    public static boolean isScreenLock() {
        KeyguardManager km = (KeyguardManager) MyApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        // True whenever the keyguard is locked, even while the screen is on.
        return km.isKeyguardLocked();
    }
}
