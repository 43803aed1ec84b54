/*
 * Shows a blood-pressure warning notification built from the text the service is started with,
 * keeps the service in the foreground, and hands the same text and flag to AlarmManagerUtil on a
 * background thread. Callers build the start Intent with newIntent. onStartCommand copies its two
 * extras into fields, and notification() and setClock then read those fields. On Android O and up,
 * onCreate registers the channel and enters the foreground before any command arrives, and
 * notification() later reuses that channel id. Binding returns an empty binder, so clients gain no
 * methods through it.
 */
package cn.jk136.chufang.mvp.bloodwarning.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bloodwarning.alarm.AlarmManagerUtil;

import com.orhanobut.logger.Logger;

public class BloodWarningService extends Service {

    /**
     * Key for the notification text. The companion flag uses the literal key "isPost" both here
     * and in onStartCommand, so the two places must stay in step.
     */
    public static final String EXTRA_MESSAGE_CONTENT = "extra_message_content";

    private MyBinder mBinder;

    private String mNotificationContent;
    private boolean mIsPost;

    public BloodWarningService() {
        mBinder = new MyBinder();
    }

    /**
     * Packs both values that onStartCommand reads back; the keys used here must match the ones
     * read there.
     */
    public static Intent newIntent(Context context, String contentText, boolean isPost) {
        Intent intent = new Intent(context, BloodWarningService.class);
        intent.putExtra(EXTRA_MESSAGE_CONTENT, contentText);
        intent.putExtra("isPost", isPost);
        return intent;
    }

    @Override
    public void onCreate() {
        //Android O 及以上需要创建通知渠道，并以前台服务的方式运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This is the same id that notification() uses, so on O and up that method finds this
            // high-importance channel already present and does not create its own low-importance
            // one.
            String id = "blood_warning_01";
            String name = "血压预警";
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), id).build();
            // Enters the foreground with id 10 and a content-less notification; notification()
            // later calls startForeground again with id 2 and the real text.
            startForeground(10, notification);
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("onStartCommand()");
        // A null intent skips the whole step, so the fields keep their previous values and nothing
        // is posted or scheduled.
        if (intent != null) {
            mNotificationContent = intent.getStringExtra(EXTRA_MESSAGE_CONTENT);
            mIsPost = intent.getBooleanExtra("isPost", false);
            Logger.d(mNotificationContent);
            Logger.d("mIsPost:" + mIsPost);
            // The notification is posted first, on the calling thread, and reads the fields just
            // set. The alarm scheduling is then moved to a new thread so onStartCommand returns
            // without waiting for it.
            notification();
            new Thread(() -> setClock(mNotificationContent, mIsPost)).start();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // Intent, so the warning is posted and scheduled again.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Wraps an empty Intent with request code 1 as the notification's tap action. The flags are
     * passed through unchanged, and both callers pass FLAG_IMMUTABLE.
     */
    public PendingIntent getDefalutIntent(int flags){
        PendingIntent pendingIntent= PendingIntent.getActivity(this, 1, new Intent(), flags);
        return pendingIntent;
    }

    private void setClock(String contentText, boolean isPost) {
        // The numeric arguments go to AlarmManagerUtil unchanged, together with the same text and
        // flag that the notification used.
        AlarmManagerUtil.setAlarmOnly(this, 5, 1, true, 2, contentText, isPost);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the warning under id 2 and makes it the service's foreground notification. Before O it
     * uses the builder without a channel id.
     */
    private void notification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "blood_warning_01";
        String name = "blood_warning";
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = notificationManager.getNotificationChannel(id);
            if (mChannel == null) {
                mChannel = new NotificationChannel(id, name, importance);
                mChannel.setDescription("");
                notificationManager.createNotificationChannel(mChannel);
            }
            builder = new NotificationCompat.Builder(this, id);
            builder.setContentTitle("血压预警")
                    .setContentText(mNotificationContent)
                    .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE))
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher);
        } else {
            builder = new NotificationCompat.Builder(this);
            builder.setContentTitle("血压预警")
                    .setContentText(mNotificationContent)
                    .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE))
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(2, builder.build());
        // Uses the same id 2 as the notify call, so the foreground state now belongs to the posted
        // warning instead of the id 10 notification from onCreate.
        startForeground(2, notification);
    }

    /**
     * Carries no methods; onBind hands out the single instance created in the constructor.
     */
    public class MyBinder extends Binder {

    }
}
