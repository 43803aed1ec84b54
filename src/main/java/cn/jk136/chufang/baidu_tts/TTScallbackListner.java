package cn.jk136.chufang.baidu_tts;

/**
 * 语音播报回调
 */
public interface TTScallbackListner {
    /**
     * 播报结束（在主线程回调）
     */
    void onSpeechFinish();
}
