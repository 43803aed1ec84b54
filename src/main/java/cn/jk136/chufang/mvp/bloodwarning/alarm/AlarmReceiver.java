/*
 * Handles the alarm broadcasts scheduled by AlarmManagerUtil. A one-shot alarm with isShow wakes
 * the screen and opens ClockAlarmActivity with the reminder's extras. A repeating alarm first
 * schedules its next firing when it has a non-zero interval. It then starts a Bluetooth connection
 * to the stored device address if Bluetooth is on and no connection exists or is in progress.
 */
package cn.jk136.chufang.mvp.bloodwarning.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.ble.BluetoothManager;
import cn.jk136.chufang.mvp.bloodwarning.ui.ClockAlarmActivity;

import com.orhanobut.logger.Logger;

public class AlarmReceiver extends BroadcastReceiver {
    public Ble<BleDevice> mBle;
    private String macAddress = null;

    private BleDevice mBleDevice;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("AlarmReceiver onReceive()");
        // Both fields are reloaded on every broadcast, so no state carries over between calls.
        mBle = AndroidBleUtils.getBle();
        macAddress = BLELab.getMacAddress(context);
        if (intent.getAction().equals(AlarmManagerUtil.ALARM_ACTION_ONLY)) {  //一次性闹钟：需要显示时点亮屏幕并打开闹钟界面
            boolean isPost = intent.getBooleanExtra("isPost", false);
            Logger.w("isPost:" + isPost);
            String contentText = intent.getStringExtra("contentText");
            long interValMillis = intent.getLongExtra("intervalMillis", 0);
            int soundOrVibrator = intent.getIntExtra("soundOrVibrator", 0);
            boolean isShow = intent.getBooleanExtra("isShow", false);
            Logger.w("isShow:" + isShow);
            // Without isShow a one-shot alarm only reads its extras and does nothing else.
            if (isShow) {
                Logger.d("mIsPost:" + isPost);
                PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; the lock is released as
                // soon as startActivity returns, so it covers only the launch.
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "StartupReceiver");
                wl.acquire();  //点亮屏幕
                Intent alarmIntent = ClockAlarmActivity.newIntent(context, isPost, soundOrVibrator, contentText);
                context.startActivity(alarmIntent);
                wl.release();

            }
        } else if (intent.getAction().equals(AlarmManagerUtil.ALARM_ACTION_REPEAT)) {  //重复闹钟：设置下一次闹钟并连接蓝牙设备
            long interValMillis = intent.getLongExtra("intervalMillis", 0);
            if (interValMillis != 0) {
                // The advanced startMillis is written back into the same intent, so each firing
                // steps forward from the previous start rather than from the current time;
                // setAlarmTime builds the trigger from this value and the intervalMillis extra.
                long startTimeMillis = intent.getLongExtra("startMillis", 0);
                intent.putExtra("startMillis", startTimeMillis + interValMillis);
                AlarmManagerUtil.setAlarmTime(context, startTimeMillis + interValMillis, intent);
            }
            int soundOrVibrator = intent.getIntExtra("soundOrVibrator", 0);
            boolean isShow = intent.getBooleanExtra("isShow", false);
            Logger.w("isShow:" + isShow);
            //蓝牙已开启且有设备地址时，连接设备
            if (BluetoothManager.isBluetoothEnabled() && mBle != null && !TextUtils.isEmpty(macAddress)) {
                mBleDevice = mBle.getBleDevice(macAddress);
                if (mBleDevice != null) {
                    // A device already connected or connecting is left alone, so repeated alarms
                    // do not start duplicate connections.
                    if (mBleDevice.isConnected() || mBleDevice.isConnectting()) {
                        Log.e("gggg", "alarm 已连接");
                    } else {
                        Log.e("gggg", "发起连接-----------");
                        AndroidBleUtils.getInstance().connect(mBleDevice);
                    }
                } else {
                    Log.e("gggg", "发起连接-----------");
                    // When the library has no BleDevice for this address, the connection is
                    // started from the stored MAC string instead.
                    AndroidBleUtils.getInstance().connectByAddress(macAddress);
                }
            }
        }
    }
}
