package cn.com.heaton.blelibrary.ble;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Stand-in for the Android-BLE library's BluetoothLeService (in the app's copy its actions carry
 * the app's prefix). Ble holds one and starts it itself, as no radio is behind it: on start it
 * broadcasts ACTION_SERVICE_START, and each notified packet goes out as ACTION_DATA_AVAILABLE
 * with the bytes under EXTRA_DATA.
 */
public class BluetoothLeService extends Service {

    public static final String ACTION_SERVICE_START = "cn.jk136.chufang.ble.serviceStart";
    public static final String ACTION_DATA_AVAILABLE = "cn.jk136.chufang.ble.onNotificationReceivedData";
    public static final String EXTRA_DATA = "NOTIFICATION_RECEIVED_DATA";

    private Context mContext;

    void start(Context context) {
        mContext = context;
        send(new Intent(ACTION_SERVICE_START));
    }

    void onData(byte[] data) {
        send(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, data));
    }

    private void send(Intent intent) {
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SERVICE_START);
        filter.addAction(ACTION_DATA_AVAILABLE);
        return filter;
    }
}
