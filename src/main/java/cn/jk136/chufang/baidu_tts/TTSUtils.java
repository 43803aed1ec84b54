/*
 * Speaks text through the platform TextToSpeech engine, held in one process-wide instance. On each
 * speak call it reads the on/off, speed and voice settings through SPUtils. Text passed in before
 * the engine reports ready is kept as a single pending string and spoken from onInit. Both the end
 * and the failure of an utterance go through finish, which hands the single stored callback over
 * once on the main thread. stop drops the pending text and the callback. release shuts the engine
 * down and clears the instance, so the next getInstance builds a new one.
 */
package cn.jk136.chufang.baidu_tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

import cn.jk136.chufang.utils.SPUtils;

/**
 * 语音播报，使用系统的 TextToSpeech。
 * 读取 TTSsettingActivity 保存的设置："isEnableTTS"（是否播报）、"PARAM_SPEED"（语速，"5"为正常）、
 * "PARAM_SPEAKER"（发音人 0/1/3/4，对应 loadModel 的 F/M/X/Y）。
 */
public class TTSUtils implements TextToSpeech.OnInitListener {

    private static final String UTTERANCE_ID = "chufang_tts";

    /**
     * Read and written under the class lock, both in getInstance and in release.
     */
    private static TTSUtils instance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech mTts;
    /**
     * Set only in onInit, and only on success; if init fails it stays false and speak only ever
     * stores the text as pending.
     */
    private boolean isReady = false;
    /**
     * 初始化完成前要播报的文字
     */
    private String mPendingText;
    /**
     * Callback for the current utterance; each speak(text, listener) replaces it, and finish
     * clears it once it has fired.
     */
    private TTScallbackListner mListener;

    public static synchronized TTSUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the long-lived instance holds no Activity.
            instance = new TTSUtils(context.getApplicationContext());
        }
        return instance;
    }

    private TTSUtils(Context context) {
        mContext = context;
        mTts = new TextToSpeech(context, this);
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finish();
            }

            @Override
            public void onError(String utteranceId) {
                finish();
            }
        });
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            mTts.setLanguage(Locale.CHINA);
            isReady = true;
            // Only the latest text survives, because every speak made before readiness overwrites
            // mPendingText.
            if (mPendingText != null) {
                speak(mPendingText);
                mPendingText = null;
            }
        }
    }

    /**
     * 切换发音人：F 女声、M 男声、X 情感男声、Y 情感童声
     */
    public void loadModel(String speaker) {
        String code = "0";
        switch (speaker) {
            case "M":
                code = "1";
                break;
            case "X":
                code = "3";
                break;
            case "Y":
                code = "4";
                break;
        }
        // Letter to code to pitch: "M" gives "1" and then 0.8. Any other letter, "F" included,
        // stays "0" and gives 1.2. The next speak resets the pitch from PARAM_SPEAKER, so this
        // pitch only lasts until then.
        mTts.setPitch(pitchOf(code));
    }

    public void speak(String text) {
        // When speech is turned off, finish still fires the callback, so a caller waiting on
        // onSpeechFinish carries on.
        if (!(boolean) SPUtils.get(mContext, "isEnableTTS", true)) {
            finish();
            return;
        }
        if (!isReady) {
            mPendingText = text;
            return;
        }
        mTts.setPitch(pitchOf((String) SPUtils.get(mContext, "PARAM_SPEAKER", "0")));
        // The speed is stored as text and scaled so that "5" gives 1.0 and "10" gives 2.0; "0"
        // gives 0, which the next line raises to 0.1. Text that is not a number throws
        // NumberFormatException.
        float speed = Integer.parseInt((String) SPUtils.get(mContext, "PARAM_SPEED", "5")) / 5f;
        mTts.setSpeechRate(Math.max(speed, 0.1f));
        // QUEUE_FLUSH drops whatever is still speaking or queued. The utterance id is what makes
        // the progress listener report this utterance.
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
    }

    /**
     * 播报，结束时回调 listener
     */
    public void speak(String text, TTScallbackListner listener) {
        // Stored before speak, so that the turned-off path's finish already finds it.
        mListener = listener;
        speak(text);
    }

    public void stop() {
        mPendingText = null;
        mListener = null;
        // The listener is cleared first, so a stopped utterance's onDone or onError finds no
        // callback to fire.
        mTts.stop();
    }

    /**
     * 释放引擎，之后 getInstance 会重新创建
     */
    public void release() {
        mTts.stop();
        mTts.shutdown();
        synchronized (TTSUtils.class) {
            instance = null;
        }
    }

    /**
     * Speaker code to pitch: "1" gives 0.8, "3" gives 0.9, "4" gives 1.5, and anything else gives
     * 1.2.
     */
    private float pitchOf(String speakerCode) {
        switch (speakerCode) {
            case "1":
                return 0.8f;
            case "3":
                return 0.9f;
            case "4":
                return 1.5f;
            default:
                return 1.2f;
        }
    }

    private void finish() {
        // Posting to the main looper makes onSpeechFinish run on the main thread, whichever thread
        // calls finish.
        mHandler.post(() -> {
            if (mListener != null) {
                // Taking the listener and clearing the field before the call makes each callback
                // fire at most once. It also lets onSpeechFinish start a new speak(text, listener)
                // without that new listener being wiped afterwards.
                TTScallbackListner listener = mListener;
                mListener = null;
                listener.onSpeechFinish();
            }
        });
    }
}
