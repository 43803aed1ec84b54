/*
 * Schedules exact RTC_WAKEUP alarms that broadcast to AlarmReceiver, either as one-shot reminders
 * (ALARM_ACTION_ONLY) or as repeating alarms (ALARM_ACTION_REPEAT). The alarm id is used as the
 * PendingIntent request code, so the cancel methods must rebuild an intent with the same action
 * and id to hit the alarm that was set. On API 19+ a repeating alarm is set only once.
 * AlarmReceiver then calls setAlarmTime after each firing, carrying the startMillis and
 * intervalMillis extras forward in the same intent. calMethod turns today's hour:minute into the
 * first trigger time.
 */
package cn.jk136.chufang.mvp.bloodwarning.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.orhanobut.logger.Logger;

import java.util.Calendar;

public class AlarmManagerUtil {

    //一次性闹钟
    public static final String ALARM_ACTION_ONLY = "cn.jk136.chufang.bloodWarning.alarm.clock.only";
    //重复闹钟执行
    public static final String ALARM_ACTION_REPEAT = "cn.jk136.chufang.bloodWarning.alarm.clock.repeat";
    public static final String EXTRA_INTERVAL_MILLIS = "extra_intervalMillis";

    /***
     * 根据闹钟时间和时间间隔  在每隔重复的时间点重复调用此方法就可以重复设置闹钟 一直执行
     *
     * @param context
     * @param triggerAtMillis 闹钟时间
     * @param intent
     */
    public static void setAlarmTime(Context context, long triggerAtMillis, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // The request code comes from the "id" extra (0 if absent), so it equals the code setAlarm
        // used for this alarm; FLAG_CANCEL_CURRENT replaces the earlier PendingIntent so the
        // updated extras are the ones delivered, and cancelAlarmRepeat with the same id still
        // matches it.
        PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The long interval is cast to int before being added; a weekly interval of 604,800,000 ms
        // still fits, since int holds about 24.8 days of milliseconds.
        int times = (int) intent.getLongExtra("intervalMillis", 0);
        // 触发时间为闹钟时间加上时间间隔
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, times + triggerAtMillis, sender);


    }

    /***
     * 取消一次性闹钟
     *
     * @param context
     */
    public static void cancelAlarmOnly(Context context, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ALARM_ACTION_ONLY);
        // AlarmManager.cancel matches on action, component and request code, not extras, so this
        // bare intent with ALARM_ACTION_ONLY and the same id reaches the alarm set by
        // setAlarmOnly.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        alarmManager.cancel(pi);
    }

    /***
     * 取消重复闹钟
     *
     * @param context
     */
    public static void cancelAlarmRepeat(Context context, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ALARM_ACTION_REPEAT);
        // Matches a setAlarm alarm only when id equals the id passed there, because that id is
        // both its request code and its "id" extra.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        alarmManager.cancel(pi);
    }

    /**
     * 设置一个指定运行的闹钟
     *
     * @param second
     */
    public static void setAlarmOnly(Context context, int second, int id, boolean isShow, int soundOrVibrator, String contentText, boolean isPost) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();

        // These extras are what AlarmReceiver's one-shot branch reads; isPost, soundOrVibrator and
        // contentText go on to ClockAlarmActivity when isShow is true.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ALARM_ACTION_ONLY);  //设置任务启动Receiver的Action
        Logger.d("mIsPost:" + isPost);
        intent.putExtra("isPost", isPost);
        intent.putExtra("intervalMillis", 0L);
        intent.putExtra("isShow", isShow);
        intent.putExtra("soundOrVibrator", soundOrVibrator);
        intent.putExtra("contentText", contentText);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The trigger is now plus second seconds; second = 90 fires ninety seconds after the call,
        // and zero or negative values give a time already due.
        calendar.add(Calendar.SECOND, second);

        // setExact表示精准设置一个闹钟提醒
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * flag picks the repeat interval and week picks how calMethod shifts the first trigger; the
     * same id must be reused to cancel or replace this alarm.
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week, boolean isShow, int soundOrVibrator) { // 设置一个闹钟
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//获得alarm管理器
        Calendar calendar = Calendar.getInstance();//获得日历实例
        long time = 0;
        int year = calendar.get(calendar.YEAR); // 获取年
        int month = calendar.get(calendar.MONTH); // 获取月份，0表示1月份
        int day = calendar.get(calendar.DAY_OF_MONTH); // 获取当前天数

        // Today's date at hour:minute:00; this can already lie in the past, which calMethod
        // corrects on the paths that call it.
        calendar.set(year, month, day, hour, minute, 0);

        // Any flag outside 0–3 leaves time at 0, so the alarm behaves like a one-shot.
        switch (flag) {
            case 0: //0 设置一次闹钟
                time = AlarmManager.INTERVAL_DAY * 0;
                break;
            case 1: //1 设置重复-每天
                time = AlarmManager.INTERVAL_DAY;
                break;
            case 2: //2 设置重复-每周
                time = AlarmManager.INTERVAL_DAY * 7;
                break;
            case 3: //3 设置重复-每隔一小时
                time = AlarmManager.INTERVAL_HOUR;
                break;
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ALARM_ACTION_REPEAT);
        Logger.d("mIsPost:重复闹钟");
        // startMillis holds today's hour:minute time, not the shifted trigger; AlarmReceiver
        // advances it by intervalMillis on each firing.
        intent.putExtra("startMillis", calendar.getTimeInMillis());
        intent.putExtra("intervalMillis", time);
        intent.putExtra("isShow", isShow);
        intent.putExtra("id", id);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // On API 19+ the alarm is set once as an exact alarm. Repetition then depends on
        // AlarmReceiver rescheduling.
        if (Build.VERSION.SDK_INT >= 19) {
            // setExact fires once, so later firings happen only if AlarmReceiver reschedules,
            // which it does only when intervalMillis is non-zero.
            long triggerWindow = calMethod(week, calendar.getTimeInMillis());
            manager.setExact(AlarmManager.RTC_WAKEUP, triggerWindow, pendingIntent);
        } else {
            // Before API 19 a one-shot uses the unshifted calendar time, while repeating alarms
            // hand later firings to setRepeating.
            if (flag == 0) {
                manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

            } else {
                long triggerRepeating = calMethod(week, calendar.getTimeInMillis());
                manager.setRepeating(AlarmManager.RTC_WAKEUP, triggerRepeating, time, pendingIntent);
            }
        }
    }

    /**
     * Returns the first trigger for dateTime: weekflag 0 gives today or tomorrow at that time, 1
     * the next Monday, 2 one hour after dateTime, and any other weekflag returns 0.
     */
    private static long calMethod(int weekflag, long dateTime) {
        long time = 0;
        switch (weekflag) {
            case 0:
                if (dateTime > System.currentTimeMillis()) {  //判断计算出来的时间是否晚于当前时间
                    time = dateTime;
                } else {  //如果早于当前时间，则时间+1天
                    time = dateTime + AlarmManager.INTERVAL_DAY;
                }
                break;
            case 1:
                Calendar c = Calendar.getInstance();
                // DAY_OF_WEEK 周日为1，换算成周一为1、周日为7
                int week = c.get(Calendar.DAY_OF_WEEK);
                if (1 == week) {
                    week = 7;
                } else if (2 == week) {
                    week = 1;
                } else if (3 == week) {
                    week = 2;
                } else if (4 == week) {
                    week = 3;
                } else if (5 == week) {
                    week = 4;
                } else if (6 == week) {
                    week = 5;
                } else if (7 == week) {
                    week = 6;
                }
                //第一种情况：同一天
                if (weekflag == week) {
                    // Reached only on a Monday: a time still ahead today is used as is, otherwise
                    // the same time a week later.
                    if (dateTime > System.currentTimeMillis()) {  //判断计算出来的时间是否晚于当前时间
                        time = dateTime;
                    } else {  //如果早于当前时间，则时间+7天
                        time = dateTime + AlarmManager.INTERVAL_DAY * 7;
                    }

                } else if (weekflag > week) { //第二种情况：weekflag比week大，说明还没到点
                    // This case runs only with weekflag 1 and week is at least 1, so weekflag >
                    // week never holds here.
                    time = dateTime + (weekflag - week) * 24 * 3600 * 1000;
                } else if (weekflag < week) { //第三种情况：weekflag比week小，还有(7-week+weekflag)天
                    // Wednesday gives DAY_OF_WEEK 4, so week 3 and 1 − 3 + 7 = 5 days ahead, the
                    // next Monday; the int product peaks at 6 days = 518,400,000 ms, within int
                    // range.
                    time = dateTime + (weekflag - week + 7) * 24 * 3600 * 1000;
                }
                break;
            case 2:  //一小时后
                time = dateTime + AlarmManager.INTERVAL_HOUR;
                break;
        }
        return time;
    }

}
