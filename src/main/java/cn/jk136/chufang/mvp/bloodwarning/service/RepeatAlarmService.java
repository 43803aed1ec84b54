/*
 * Service whose only work is to set the repeating alarm from the current hour each time it is
 * started. onBind returns null, so it cannot be bound.
 */
package cn.jk136.chufang.mvp.bloodwarning.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jk136.chufang.mvp.bloodwarning.alarm.AlarmManagerUtil;

import com.orhanobut.logger.Logger;

import java.util.Calendar;

/**
 * 定时测量：每个整点触发一次重复闹钟（id 10），AlarmReceiver 收到后连接手环，由手环做整点测量。
 * 首页销毁时用 AlarmManagerUtil.cancelAlarmRepeat(context, 10) 取消并停止本服务。
 */
public class RepeatAlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("RepeatAlarmService onStartCommand()");
        // 从当前小时的整点算起，每隔一小时（flag 3），首次为下一个整点（week 2）
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AlarmManagerUtil.setAlarm(this, 3, hour, 0, 10, 2, false, 0);
        // With START_STICKY, the system restarts the service after it has been killed.
        // onStartCommand then runs again, possibly with a null intent, which is not read here, and
        // sets the alarm again from the new current hour.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
