/*
 * Raises a blood-pressure alert when started. It reads the post flag, the alert mode and the text
 * from its Intent, sounds or vibrates, and shows a non-cancelable dialog with the text. Sound is a
 * looping ringtone or TTS speech depending on the music volume, and vibration repeats until
 * cancelled. Pressing confirm stops both, cancels alarm 1 through AlarmManagerUtil, stops
 * BloodWarningService and finishes the activity. When the post flag is set, the presenter is asked
 * for warning values and to upload unsent measurements. onDestroy releases the player and the
 * vibrator for exits that bypass confirm.
 */
package cn.jk136.chufang.mvp.bloodwarning.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;
import cn.jk136.chufang.mvp.bloodwarning.alarm.AlarmManagerUtil;
import cn.jk136.chufang.mvp.bloodwarning.service.BloodWarningService;
import cn.jk136.chufang.mvp.presenter.ClockAlarmPresenter;
import cn.jk136.chufang.mvp.view.IUploadAndWarningView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ClockAlarmActivity extends MvpActivity<ClockAlarmPresenter> implements IUploadAndWarningView {

    /**
     * Same literal key that newIntent writes, so the flag round-trips.
     */
    public static final String EXTRA_IS_POST = "isPost";
    private static final String DIALOG_BLOOD_WARNING = "dialog_blood_warning";
    private int soundOrVibrator;
    private AudioManager audioMgr;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private boolean isPost = false;
    private String mContentText;
    private int mVolume = -1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service or receiver, start
     * this activity. soundOrVibrator uses the mode values listed in onCreate.
     */
    public static Intent newIntent(Context context, boolean isPost, int soundOrVibrator, String contentText) {
        Intent intent = new Intent(context, ClockAlarmActivity.class);
        intent.putExtra("isPost", isPost);
        intent.putExtra("soundOrVibrator", soundOrVibrator);
        intent.putExtra("contentText", contentText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("ClockAlarmActivity onCreate()");

        isPost = getIntent().getBooleanExtra(EXTRA_IS_POST, false);

        setContentView(R.layout.activity_clock_alarm);
        //0:震动   1:响铃   2:响铃和震动
        soundOrVibrator = getIntent().getIntExtra("soundOrVibrator", 0);
        mContentText = getIntent().getStringExtra("contentText");

        String uid = AppService.getUid(mActivity);//发起预警的UID
        mvpPresenter.setUid(uid);
        Logger.w("发起预警人UID： " + uid);
        audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music-stream volume decides between ringtone and speech in ringingAndVibrating; a
        // negative reading is treated as 0.
        mVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.e("gggg", "系统静音===" + mVolume);
        if (mVolume < 0) {
            mVolume = 0;
        }
        // The alert starts before the dialog is shown, and only the dialog's confirm stops it.
        ringingAndVibrating();
        showBloodWarning();

        if (isPost) {
            mvpPresenter.getBloodWarningValue();
            mvpPresenter.findNotUpdateMeasuringDataAndUpload();
            isPost = false;
        }
    }

    private void ringingAndVibrating() {
        // The looping ringtone plays only when music volume is 0 and the mode is 1 or 2, on the
        // alarm stream so that it is heard. Any other volume speaks the text through TTS in modes
        // 1 and 2.
        if (0 == mVolume) {

            if (soundOrVibrator == 1 || soundOrVibrator == 2) {

                mediaPlayer = MediaPlayer.create(this, R.raw.in_call_alarm, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM).build(), audioMgr.generateAudioSessionId());
                // Looping keeps the ringtone playing until cancelRingingAndVibrating or onDestroy
                // releases the player.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } else if (soundOrVibrator == 1 || soundOrVibrator == 2) {
            TTSUtils.getInstance(this).speak(mContentText);
        }
        if (soundOrVibrator == 0 || soundOrVibrator == 2) {
            vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 100 ms, vibrates 10 ms, pauses 100 ms, then vibrates 600 ms. A
            // repeat index of 0 restarts it from the first value until cancel is called.
            vibrator.vibrate(new long[]{100, 10, 100, 600}, 0);
        }
    }

    private void cancelRingingAndVibrating() {
        Logger.d("cancelRingingAndVibrating()");
        if (soundOrVibrator == 1 || soundOrVibrator == 2) {
            Logger.d("停止声音");
            // mediaPlayer is null when the volume was non-zero and TTS was used instead, hence the
            // check.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        if (soundOrVibrator == 0 || soundOrVibrator == 2) {
            Logger.d("停止震动");
            // Modes 0 and 2 are exactly the ones in which ringingAndVibrating assigned vibrator,
            // so it is non-null here.
            vibrator.cancel();
        }
        //取消血压预警间隔提示
        AlarmManagerUtil.cancelAlarmOnly(this, 1);

        Intent intentLine = new Intent(this, BloodWarningService.class);
        // Stopping BloodWarningService also ends its foreground state.
        stopService(intentLine);
    }

    private void showBloodWarning() {
        BloodWarningDialogFragment dialogFragment = BloodWarningDialogFragment.getInstance(mContentText);
        dialogFragment.setOnItemClickListener(() -> {
            cancelRingingAndVibrating();
            finish();
        });
        // Back presses and outside taps cannot close the dialog, so confirm is the only on-screen
        // way to stop the alert.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), DIALOG_BLOOD_WARNING);
    }

    @Override
    protected void onDestroy() {
        // After confirm, mediaPlayer is already null and the vibrator is cancelled a second time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected ClockAlarmPresenter createPresenter() {
        return new ClockAlarmPresenter(this);
    }

    /**
     * Left empty: this activity takes no action on the warning-message callback.
     */
    @Override
    public void getWarningMsg(ArrayList<UidTimeParams> uidTimeParamsList) {
    }
}
