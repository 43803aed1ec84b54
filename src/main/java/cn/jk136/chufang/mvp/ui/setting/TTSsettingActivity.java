/*
 * Lets the user turn spoken announcements on or off, pick one of four voices and set a speech
 * speed, with each choice stored through SPUtils. onCreate reads the stored values into the
 * switch, radio group and seek bar before setListener registers any listener, so restoring them
 * fires no handler. After that, the switch writes isEnableTTS at once. A voice choice loads its
 * model through TTSUtils and writes PARAM_SPEAKER. The seek bar only updates its label until the
 * back button writes PARAM_SPEED.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.MultiLineRadioGroup;

public class TTSsettingActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackButton;

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.rg_voice)
    MultiLineRadioGroup radioGroup;

    @BindView(R.id.btn_voice_female)
    RadioButton btnFemale;

    @BindView(R.id.btn_voice_male)
    RadioButton btnMale;

    @BindView(R.id.btn_voice_emotion_male)
    RadioButton btnEmotion_male;

    @BindView(R.id.btn_voice_emotion_child)
    RadioButton btnEmotion_child;

    @BindView(R.id.tv_speed_max)
    TextView tvSpeedMax;

    @BindView(R.id.seekBar_voice_speed)
    SeekBar seekBar;

    @BindView(R.id.tts_stop_switch)
    Switch mSwitch;

    /**
     * Speaker code written to PARAM_SPEAKER; the codes 0, 1, 3 and 4 match the cases used when
     * onCreate reads it back.
     */
    private int selectType = 1;    // 选择的语音类型

    private AudioManager audioMgr; // 系统声音管理器
    private int mMaxVolume; // 最大音量
    private int mVolume = -1;//当前音量
    private boolean mIsEnableTTS;//是否启用TTS

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tts_setting);

        mTopTitleTextView.setText("语音播报设置");

        // The cast assumes isEnableTTS was stored as a Boolean; with the default true,
        // announcements count as enabled until the user switches them off.
        mIsEnableTTS = (boolean) SPUtils.get(this, "isEnableTTS", true);
        if (mIsEnableTTS) {
            mSwitch.setChecked(true);
        } else {
            mSwitch.setChecked(false);
        }

        // PARAM_SPEAKER is stored as a string, so it is parsed here; a stored value that is not a
        // decimal integer makes Integer.valueOf throw NumberFormatException.
        int type = Integer.valueOf((String) SPUtils.get(this, "PARAM_SPEAKER", "0"));
        switch (type) {
            case 0:
                radioGroup.check(R.id.btn_voice_female);
                break;
            case 1:
                radioGroup.check(R.id.btn_voice_male);
                break;
            case 3:
                radioGroup.check(R.id.btn_voice_emotion_male);
                break;
            case 4:
                radioGroup.check(R.id.btn_voice_emotion_child);
                break;
            // Any other code, such as 2, leaves the group with no voice checked.
            default:
                break;
        }

        // setProgress runs before the seek bar listener exists, so the label is set separately on
        // the next line from the same stored value; the default "5" gives progress 5 and label
        // "5".
        seekBar.setProgress(Integer.valueOf((String) SPUtils.get(this, "PARAM_SPEED", "5")));
        tvSpeedMax.setText(String.valueOf(SPUtils.get(this, "PARAM_SPEED", "5")));

        setListener();
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存设置语速
                SPUtils.put(TTSsettingActivity.this, "PARAM_SPEED", String.valueOf(seekBar.getProgress()));
                finish();
            }
        });

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle shows a toast and writes isEnableTTS immediately, so the choice
                // persists however the activity is left.
                if (isChecked) {
                    mSwitch.setChecked(true);
                    toastShow("语音播报已开启", false);
                    SPUtils.put(TTSsettingActivity.this,"isEnableTTS",true);
                } else {
                    mSwitch.setChecked(false);
                    toastShow("语音播报已关闭", false);
                    SPUtils.put(TTSsettingActivity.this,"isEnableTTS",false);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                // Each branch loads the matching voice model through the shared TTSUtils instance
                // and records its speaker code; for example, choosing the emotional child voice
                // loads "Y" and stores "4".
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.btn_voice_female:
                        selectType = 0;
                        TTSUtils.getInstance(TTSsettingActivity.this).loadModel("F");
                        break;
                    case R.id.btn_voice_male:
                        selectType = 1;
                        TTSUtils.getInstance(TTSsettingActivity.this).loadModel("M");
                        break;
                    case R.id.btn_voice_emotion_male:
                        selectType = 3;
                        TTSUtils.getInstance(TTSsettingActivity.this).loadModel("X");
                        break;
                    case R.id.btn_voice_emotion_child:
                        selectType = 4;
                        TTSUtils.getInstance(TTSsettingActivity.this).loadModel("Y");
                        break;
                }
                // Runs after the switch, so an id outside the four cases stores the previous
                // selectType unchanged.
                SPUtils.put(TTSsettingActivity.this, "PARAM_SPEAKER", String.valueOf(selectType));
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the thumb; the speed itself is stored by the back button,
                // so dragging to 8 shows "8" and saves "8" when back is pressed.
                tvSpeedMax.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
