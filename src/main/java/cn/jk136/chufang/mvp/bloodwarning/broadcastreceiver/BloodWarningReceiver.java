/*
 * Listens for raw Bluetooth notification frames, decodes them with BLEEncryptionUtil, and acts
 * only on a successful measurement frame whose flag bits select measurement type "1". For such a
 * frame it saves heart rate, systolic and diastolic pressure with the measuring time through
 * UploadAndWarningUtil. If that reports a warning, it starts BloodWarningService under a brief
 * screen wake lock. The warning thresholds are requested through IBloodWarningSetBiz into mBean
 * just before the save.
 */
package cn.jk136.chufang.mvp.bloodwarning.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.BLEEncryptionUtil;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.BloodWarningSetBizImpl;
import cn.jk136.chufang.mvp.bloodwarning.service.BloodWarningService;
import cn.jk136.chufang.utils.BLEUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.utils.UploadAndWarningUtil;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class BloodWarningReceiver extends BroadcastReceiver {
    private IBloodWarningSetBiz mIBloodWarningSetBiz;
    /**
     * Set only by the loadSuccess callback; it stays null until that callback has run on this
     * receiver instance.
     */
    private BloodWarningValueBean mBean;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("BloodWarningReceiver onReceive()");
        if (intent.getAction().equals("cn.jk136.chufang.ble.onNotificationReceivedData")) {
            final byte[] mBytes = intent.getByteArrayExtra("NOTIFICATION_RECEIVED_DATA");
            int[] ints = BLEEncryptionUtil.resultData(mBytes);
            // Only frames whose first decoded value is 1 are handled; all others are ignored.
            if (ints[0] == 1) {
                //判断是否测量失败
                if (ints[1] == 0) {
                    Logger.d("测量失败");
                } else {

                    // The string is indexed from the left, so charAt(4) is bit 3 and indices 0 and
                    // 1 are bits 7 and 6 only when it has eight characters; for "01001000" the bit
                    // 3 test passes, bit7 is '0' and bit6 is '1'.
                    String b2Str = BLEUtils.toBinaryStr2(ints[1]);
                    Logger.w("b2Str:" + b2Str);
                    char bit3 = b2Str.charAt(4);
                    Logger.d("bit3:" + bit3);
                    if (bit3 != '0') {
                        char bit7 = '0';
                        char bit6 = '0';
                        // For shorter strings the missing high bits keep their default '0' instead
                        // of being read out of range.
                        if (b2Str.length() > 7) {
                            bit7 = b2Str.charAt(0);
                        }
                        if (b2Str.length() > 6) {
                            bit6 = b2Str.charAt(1);
                            Logger.w("bit6:" + bit6 + "bit7:" + bit7);
                        }
                        String mesureType = "";
                        // The bit7/bit6 pairs 00, 01, 10 and 11 map to types "3", "1", "2" and
                        // "4"; the type is then passed to splitDate for the time string.
                        if (bit7 == '0' && bit6 == '0') {
                            mesureType = "3";
                        }
                        if (bit7 == '0' && bit6 == '1') {
                            mesureType = "1";
                        }
                        if (bit7 == '1' && bit6 == '0') {
                            mesureType = "2";
                        }
                        if (bit7 == '1' && bit6 == '1') {
                            mesureType = "4";
                        }
                        // Only the 0/1 pair, type "1", goes on to save and check the reading; the
                        // other types stop here.
                        if (bit7 == '0' && bit6 == '1') {
                            mIBloodWarningSetBiz = new BloodWarningSetBizImpl();
                            // The save below reads mBean as it is at that moment, so it holds
                            // thresholds only if loadSuccess has already run, either now or in an
                            // earlier broadcast to this instance.
                            getBloodWarningValue(context);
                            Map<String, Object> map = new HashMap<>();
                            map.put("flag", false);
                            // Values at indices 3, 4 and 6 are used as rate, systolic and
                            // diastolic, and 11–14 as the time parts.
                            int rateInt = ints[3];
                            int sbpInt = ints[4];
                            int dbpInt = ints[6];
                            String measuringTime = BLEUtils.splitDate(ints[11], ints[12], ints[13], ints[14], mesureType);
                            UserModel userModel = (UserModel) SPUtils.getObject(context, "user");
                            //保存数据到数据库bean 判断是否启动预警
                            boolean flag = UploadAndWarningUtil.saveWarningDataList(null, rateInt, sbpInt, dbpInt, measuringTime, "", mBean, userModel, "");
                            if (flag) {
                                Logger.d("启动预警");
                                // The message text reads "Your blood pressure exceeds the warning
                                // value!" and true is passed as the service's flag.
                                Intent intentBloodWarning = BloodWarningService.newIntent(context, "您的血压超过预警值！",true);
                                PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
                                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "StartupReceiver");
                                wl.acquire();  //点亮屏幕
                                // From API 26 a background app cannot start a service with
                                // startService, so the foreground variant is used there.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    context.startForegroundService(intentBloodWarning);
                                } else {
                                    context.startService(intentBloodWarning);
                                }
                                wl.release();
                            }
                        }
                    }
                }
            }
        }

    }

    private void getBloodWarningValue(Context context) {
        // The result is delivered through the listener, not returned; on failure mBean keeps its
        // previous value.
        mIBloodWarningSetBiz.getBloodWarningValue(AppService.getUid(context), new OnLoadListener<BloodWarningValueBean>() {
            @Override
            public void loadSuccess(BloodWarningValueBean object) {
                mBean = object;
            }

            @Override
            public void loadFailed(String errorMsg) {

            }
        });
    }
}
