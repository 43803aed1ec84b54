/*
 * Receives push-SDK broadcasts and acts on three actions. Registration stores the registration ID
 * with SPUtils. A received notification sets an unread flag and, for type "1", starts
 * BloodWarningService. An opened notification launches a message screen chosen by the same type.
 * The extras JSON is parsed into JPushBean before the action is checked, and its type is read only
 * when the extras string is longer than two characters.
 */
package cn.jk136.chufang.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jk136.chufang.mvp.bloodwarning.service.BloodWarningService;
import cn.jk136.chufang.mvp.ui.mine.MsgListActivity;
import cn.jk136.chufang.mvp.ui.mine.MsgWarningListTabActivity;
import cn.jk136.chufang.utils.GsonUtil;
import cn.jk136.chufang.utils.SPUtils;

import com.orhanobut.logger.Logger;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        Bundle bundle = intent.getExtras();

        String registrationID = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        String msg = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // Parsed for every action, but the result is used only after the length checks in the
        // notification branches.
        JPushBean pushBan = GsonUtil.toBean(extras, JPushBean.class);
        Logger.d(msg);
        Logger.d(extras);
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            Logger.d("JPush用户注册成功");

            //存储registrationID
            Logger.d("registrationID:" + registrationID);
            SPUtils.put(context, "registrationID", registrationID);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            Logger.d("接受到推送下来的通知");
            // Extras of two characters or fewer, such as an empty "{}" object, carry no type, so
            // nothing is recorded.
            if (TextUtils.isEmpty(extras) || extras.length() <= 2) {
            } else {
                // Type "1" marks a warning: the warning flag is set and the alert text goes to
                // BloodWarningService; any other type only sets the general unread flag.
                if (pushBan.getType().equals("1")) {
                    SPUtils.put(context, "isUnreadWarningMsg", true);
                    Intent intentService = BloodWarningService.newIntent(context, msg, false);

                    // From API 26 a background component must start the service with
                    // startForegroundService, and the started service then has to call
                    // startForeground promptly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intentService);
                    } else {
                        context.startService(intentService);
                    }
                } else {
                    SPUtils.put(context, "isUnreadMsg", true);
                }

            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            Logger.d("用户点击打开了通知");

            if (TextUtils.isEmpty(extras) || extras.length() <= 2) {
            } else {
                if (pushBan.getType().equals("1")) {
                    Intent mIntent = new Intent(context, MsgWarningListTabActivity.class);
                    // The warning list screen receives index 1 as an extra.
                    mIntent.putExtra("index", 1);
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                } else {
                    // Any type other than "1" opens the general message list instead.
                    Intent mIntent = new Intent(context, MsgListActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            }
        }
    }
}
