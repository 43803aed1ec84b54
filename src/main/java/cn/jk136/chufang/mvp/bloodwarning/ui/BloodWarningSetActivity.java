/*
 * Screen for viewing and editing nine warning thresholds: day and night heart-rate highs, a night
 * heart-rate low, and matching systolic and diastolic values, plus a daytime hour window. On
 * creation the fields are disabled and the presenter is asked to load thresholds, with flag 0 for
 * the user's own and 1 for the relative whose id came in the intent. The presenter answers through
 * getRelativesThresholdComplete or getRelativesThresholdNoData, and both fill the fields via
 * setData and setValue. Saving runs checkInput, which asks the presenter to store the values only
 * when every field is within 30–250. The getters expose trimmed field text and the shared
 * "start~end" dayTime string.
 */
package cn.jk136.chufang.mvp.bloodwarning.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.presenter.BloodWarningSetPresenter;
import cn.jk136.chufang.mvp.ui.mine.ChooseTimeDialogFragment;
import cn.jk136.chufang.mvp.view.IBloodWarningSetView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

public class BloodWarningSetActivity extends MvpActivity<BloodWarningSetPresenter> implements IBloodWarningSetView, ChooseTimeDialogFragment.ChooseTimeListener {

    /**
     * Intent key for the relative's id; when it is absent or empty, the screen loads and saves the
     * user's own thresholds.
     */
    private static final String EXTRA_DEAR_ID = "dearId";

    @BindView(R.id.et_high_ssy)
    EditText mSsyHighEditText;
    @BindView(R.id.et_low_ssy)
    EditText mSsyLowEditText;
    @BindView(R.id.et_high_szy)
    EditText mSzYHighEditText;
    @BindView(R.id.et_low_szy)
    EditText mSzYLowEditText;
    @BindView(R.id.et_high_rate)
    EditText mRateHighEditText;
    @BindView(R.id.et_high_ssy_day)
    EditText mSsyHighEditTextDay;
    @BindView(R.id.et_high_szy_day)
    EditText mSzYHighEditTextDay;
    @BindView(R.id.et_high_rate_day)
    EditText mRateHighEditTextDay;
    @BindView(R.id.et_low_rate)
    EditText mRateLowEditText;

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tv_submit)
    TextView mSubmitRippleTextView;
    @BindView(R.id.tv_action)
    TextView mEditTextView;
    @BindString(R.string.txt_edit)
    String edit;
    @BindString(R.string.txt_done)
    String done;

    private String mDearId;
    /**
     * Holds the hour window as "start~end", e.g. "7~20". onCreate reads index 1 after splitting,
     * so the starting value must contain "~".
     */
    private String dayTime = AppConfig.dayTime;
    /**
     * Set by inputCheckToastMsg during one checkInput pass. It is cleared at the start of each
     * pass.
     */
    private boolean mInputInvalid;

    @BindView(R.id.rl_choose_daytime)
    RelativeLayout rlChooseTime;
    @BindView(R.id.tv_day_start)
    TextView tvDayStart;
    @BindView(R.id.tv_day_end)
    TextView tvDayEnd;

    /**
     * Passing a null or empty dearId makes onCreate and checkInput use flag 0 instead of 1.
     */
    public static Intent newIntent(Context packageContext, String dearId) {
        Intent intent = new Intent(packageContext, BloodWarningSetActivity.class);
        intent.putExtra(EXTRA_DEAR_ID, dearId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_warning_set);
        mTopTitleTextView.setText(R.string.txt_mine_threshold);
        mEditTextView.setText(R.string.txt_edit);


        // Runs before any data arrives, so all fields are still empty and the submit button starts
        // disabled; allEditTextCheck turns it back on once any field gets text.
        checkInputNull();
        disabledInput();
        String[] time = dayTime.split("~");
        tvDayStart.setText(time[0]);
        tvDayEnd.setText(time[1]);

        mDearId = getIntent().getStringExtra(EXTRA_DEAR_ID);
        // The same 0/1 choice is repeated in checkInput, so loading and saving target the same
        // person.
        if (TextUtils.isEmpty(mDearId)) {
            mvpPresenter.getRelativesThreshold(0);
        } else {
            mvpPresenter.getRelativesThreshold(1);
        }

        setListener();
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables and unfocuses the fields and hides the keyboard before finishing, so no
                // field keeps input focus while the screen closes.
                disabledInput();
                unFocusableInput();
                hideKeybord();
                BloodWarningSetActivity.this.finish();
            }
        });
        mEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditTextView.getText().equals(edit)) {//“编辑”点击事件：获取焦点弹键盘、文字“完成”
                    enableInput();
                    mEditTextView.setText(done);
                } else {//“完成”点击事件：输入有效性判断，请求服务器更新阈值，成功/失败（提示语）
                    // When validation or the save fails, the label stays at the done text; only a
                    // successful setRelativesThresholdComplete resets it.
                    checkInput();
                }
            }
        });
        mSubmitRippleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });
        rlChooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDaytime();
            }
        });

        // Each field gets a range check that runs when it loses focus, plus a change watcher that
        // can enable submit; the bounds 30 and 250 are themselves accepted.
        editTextInputCheck(mRateHighEditTextDay,"您设置的白天最高心率值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mRateHighEditText,"您设置的夜间最高心率值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mRateLowEditText,"您设置的夜间最低心率值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mSsyHighEditTextDay,"您设置的白天高压最高值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mSsyHighEditText,"您设置的夜间高压最高值值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mSsyLowEditText,"您设置的夜间高压最低值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mSzYHighEditTextDay,"您设置的白天低压最高值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mSzYHighEditText,"您设置的夜间低压最高值不能低于 30 和大于 250 ！",30,250);
        editTextInputCheck(mSzYLowEditText,"您设置的夜间低压最低值不能低于 30 和大于 250 ！",30,250);
    }

    /**
     * Checks only on focus loss and skips empty text. For example, "300" fails 300 > 250, so the
     * message is toasted and the field cleared, while "250" passes.
     */
    private void editTextInputCheck(EditText et,String msg,int limitLow,int limitHight) {
        et.setOnFocusChangeListener((v, hasFocus) -> {
            if (!et.hasFocus()) {

                final String str = et.getText().toString().trim();
                if(!TextUtils.isEmpty(str)){
                    int index = Integer.parseInt(str);
                    if (index < limitLow || index > limitHight) {
                        toastShow(msg);
                        et.setText("");
                    }
                }
            }
        });

        // Every text change on this field goes to allEditTextCheck.
        RxTextView.afterTextChangeEvents(et)
                .subscribe(this::allEditTextCheck);
    }

    /**
     * Only ever enables submit; clearing a field back to empty does not disable it again.
     */
    final void allEditTextCheck(TextViewAfterTextChangeEvent event) {
        final String str = event.editable().toString();
        if (str.length() > 0) {
            mSubmitRippleTextView.setEnabled(true);
            mSubmitRippleTextView.setBackgroundResource(R.drawable.touchable_background_blue_round);
        }
    }

    /*日间显示时间*/
    public void showChooseDaytime() {
        // With an empty dayTime the dialog opens at 7 and 20; otherwise the current window is
        // split on "~". The pick comes back through onChooseTimeResult.
        String defalutStart, defalutEnd;
        if (!TextUtils.isEmpty(dayTime)) {
            String[] time = dayTime.split("~");
            defalutStart = time[0];
            defalutEnd = time[1];
        } else {
            defalutStart = "7";
            defalutEnd = "20";
        }
        ChooseTimeDialogFragment dialogFragment = new ChooseTimeDialogFragment().newInstance(defalutStart, defalutEnd);
        dialogFragment.show(getSupportFragmentManager(), "DialogDaytime");
    }

    @Override
    protected BloodWarningSetPresenter createPresenter() {
        return new BloodWarningSetPresenter(this);
    }

    /**
     * 获取阈值成功
     */
    @Override
    public void getRelativesThresholdComplete(BloodWarningValueBean model) {
        // Existing thresholds open read-only, since onCreate already disabled the fields, and the
        // edit toggle replaces the submit button.
        mEditTextView.setVisibility(View.VISIBLE);
        mSubmitRippleTextView.setVisibility(View.GONE);
        setData(model);
    }

    /**
     * 获取阈值无数据
     */
    @Override
    public void getRelativesThresholdNoData() {
        // With no stored thresholds, the fields open editable with defaults and the submit button
        // shown for a first save.
        mEditTextView.setVisibility(View.GONE);
        mSubmitRippleTextView.setVisibility(View.VISIBLE);
        enableInput();
        setData(null);
    }

    /**
     * 设置阈值结果
     */
    @Override
    public void setRelativesThresholdComplete(String resultMsg, String resultCode) {
        // "0" is treated as success. The label is set to the literal "编辑", and the toggle in
        // setListener compares against the edit resource string, so the two must match for the
        // next tap to enable editing again.
        if (resultCode.equals("0")) {
            toastShow("设置成功");
            AppUtils.isRefreshWarningLine = true;
            mEditTextView.setVisibility(View.VISIBLE);
            mSubmitRippleTextView.setVisibility(View.GONE);
            mEditTextView.setText("编辑");
            disabledInput();
        } else {
            toastShow(resultMsg);
        }
    }

    @Override
    public void getDataFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public String getUid() {
        // Reads the uid from shared preferences, with an empty string as the fallback.
        return (String) SPUtils.get(this, "uid", "");
    }

    @Override
    public String getDearId() {
        return mDearId;
    }

    @Override
    public String getDayTime() {
        return dayTime;
    }

    @Override
    public String getGtRate() {
        // Each getter returns the trimmed field text, which is empty when the field is blank;
        // checkInputNull uses these to test emptiness.
        return mRateHighEditText.getText().toString().trim();
    }

    @Override
    public String getDayGtRate() {
        return mRateHighEditTextDay.getText().toString().trim();
    }

    @Override
    public String getLtRate() {
        return mRateLowEditText.getText().toString().trim();
    }

    @Override
    public String getGtSbp() {
        return mSsyHighEditText.getText().toString().trim();
    }

    @Override
    public String getDayGtSbp() {
        return mSsyHighEditTextDay.getText().toString().trim();
    }

    @Override
    public String getLtSbp() {
        return mSsyLowEditText.getText().toString().trim();
    }

    @Override
    public String getGtDbp() {
        return mSzYHighEditText.getText().toString().trim();
    }

    @Override
    public String getDayGtDbp() {
        return mSzYHighEditTextDay.getText().toString().trim();
    }

    @Override
    public String getLtDbp() {
        return mSzYLowEditText.getText().toString().trim();
    }

    private void setData(BloodWarningValueBean model) {
        // When no user model is stored, only the three heart-rate fields are filled; the six
        // blood-pressure fields keep whatever text they had.
        UserModel userModel = (UserModel) SPUtils.getObject(BloodWarningSetActivity.this, "user");

        if (model != null) {
            // The server value replaces the local one. If it is empty, the labels keep their old
            // text, but showChooseDaytime then falls back to 7~20.
            dayTime = model.getDayTime();
            if (!TextUtils.isEmpty(dayTime)) {
                String[] time = dayTime.split("~");
                tvDayStart.setText(time[0]);
                tvDayEnd.setText(time[1]);
            }

            /*心率*/
            setValue(mRateHighEditTextDay, model.getDayGtRate(), "100", 0);
            // Heart-rate fallbacks are fixed: 100 for both highs and 45 for the low.
            setValue(mRateHighEditText, model.getGtHeartRate(), "100", 0);
            setValue(mRateLowEditText, model.getLtHeartRate(), "45", 0);

            if (userModel != null) {
                /*白天血压、夜间收缩压*/
                setValue(mSsyHighEditTextDay, model.getDayGtSbp(), userModel.getStandardSbp(), AppConfig.sbpAdd_day);
                setValue(mSzYHighEditTextDay, model.getDayGtDbp(), userModel.getStandardDbp(), AppConfig.dbpAdd_day);
                setValue(mSsyHighEditText, model.getGtSbp(), userModel.getStandardSbp(), AppConfig.sbpAdd_night);
                setValue(mSsyLowEditText, model.getLtSbp(), "90", 0);

                /*舒张压*/
                setValue(mSzYHighEditText, model.getGtDbp(), userModel.getStandardDbp(), AppConfig.dbpAdd_night);
                setValue(mSzYLowEditText, model.getLtDbp(), "60", 0);
            }
        } else {
            /*心率*/
            setValue(mRateHighEditTextDay, "", "100", 0);
            setValue(mRateHighEditText, "", "100", 0);
            setValue(mRateLowEditText, "", "45", 0);

            if (userModel != null) {
                /*白天血压、夜间收缩压*/
                setValue(mSsyHighEditTextDay, "", userModel.getStandardSbp(), AppConfig.sbpAdd_day);
                setValue(mSzYHighEditTextDay, "", userModel.getStandardDbp(), AppConfig.dbpAdd_day);
                setValue(mSsyHighEditText, "", userModel.getStandardSbp(), AppConfig.sbpAdd_night);
                setValue(mSsyLowEditText, "", "90", 0);

                /*舒张压*/
                setValue(mSzYHighEditText, "", userModel.getStandardDbp(), AppConfig.dbpAdd_night);
                setValue(mSzYLowEditText, "", "60", 0);
            }
        }


    }

    /**
     * 设置显示数据或默认值
     */
    private void setValue(EditText tv, String value1, String value2, int adjust) {
        // A non-empty stored value wins; otherwise the default is parsed and offset, e.g. ("",
        // "45", 0) gives "45". When both are empty, the field is left unchanged.
        if (!TextUtils.isEmpty(value1)) {
            tv.setText(value1);
        } else if (!TextUtils.isEmpty(value2)) {
            tv.setText(String.valueOf(Integer.parseInt(value2) + adjust));
        }
    }

    private void checkInput() {
        // All nine checks run even after one fails, so each out-of-range field gets its own toast
        // and is cleared before the early return.
        mInputInvalid = false;
        /*心率*/
        inputCheckToastMsg(mRateHighEditTextDay, "您设置的白天最高心率值不能低于 30 和大于 250 ！", 30, 250);
        inputCheckToastMsg(mRateHighEditText, "您设置的夜间最高心率值不能低于 30 和大于 250 ！", 30, 250);
        inputCheckToastMsg(mRateLowEditText, "您设置的夜间最低心率值不能低于 30 和大于 250 ！", 30, 250);

        /*收缩压*/
        inputCheckToastMsg(mSsyHighEditTextDay, "您设置的白天最高收缩压值不能低于 30 和大于 250 ！", 30, 250);
        inputCheckToastMsg(mSsyHighEditText, "您设置的夜间最高收缩压值不能低于 30 和大于 250 ！", 30, 250);
        inputCheckToastMsg(mSsyLowEditText, "您设置的夜间最低收缩压值不能低于 30 和大于 250 ！", 30, 250);

        /*舒张压*/
        inputCheckToastMsg(mSzYHighEditTextDay, "您设置的白天最高舒张压值不能低于 30 和大于 250 ！", 30, 250);
        inputCheckToastMsg(mSzYHighEditText, "您设置的夜间最高舒张压值不能低于 30 和大于 250 ！", 30, 250);
        inputCheckToastMsg(mSzYLowEditText, "您设置的夜间最低舒张压值不能低于 30 和大于 250 ！", 30, 250);
        if (mInputInvalid) {
            return;
        }

        // Empty fields pass validation, so a save can be sent with blanks.
        if (TextUtils.isEmpty(mDearId)) {
            mvpPresenter.setRelativesThreshold(0);
        } else {
            mvpPresenter.setRelativesThreshold(1);
        }
    }

    /**
     * Applies the same rule as the focus listener, but also sets mInputInvalid so checkInput can
     * stop before saving.
     */
    private void inputCheckToastMsg(EditText et,String msg,int limitLow,int limitHight){
        final String str = et.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            int index = Integer.parseInt(str);
            if (index < limitLow || index > limitHight) {
                mInputInvalid = true;
                toastShow(msg);
                et.setText("");
            }
        }
    }

    /**
     * Only disables the button when all nine fields are empty; it never enables it.
     */
    private void checkInputNull() {
        // 判断是否全部为空，提交按钮是否可点击
        if (TextUtils.isEmpty(getDayGtRate())
                && TextUtils.isEmpty(getGtRate())
                && TextUtils.isEmpty(getLtRate())
                && TextUtils.isEmpty(getDayGtSbp())
                && TextUtils.isEmpty(getGtSbp())
                && TextUtils.isEmpty(getLtSbp())
                && TextUtils.isEmpty(getDayGtDbp())
                && TextUtils.isEmpty(getLtDbp())
                && TextUtils.isEmpty(getGtDbp())) {
            mSubmitRippleTextView.setEnabled(false);
            mSubmitRippleTextView.setBackgroundResource(R.drawable.shape_round7_blue_bg_no_click);
        }
    }

    //输入框不可点
    private void disabledInput() {
        // Only disables the fields; focusability is removed separately in unFocusableInput, which
        // runs on back.
        mRateHighEditTextDay.setEnabled(false);
        mRateHighEditText.setEnabled(false);
        mRateLowEditText.setEnabled(false);
        mSsyHighEditTextDay.setEnabled(false);
        mSsyHighEditText.setEnabled(false);
        mSsyLowEditText.setEnabled(false);
        mSzYHighEditTextDay.setEnabled(false);
        mSzYHighEditText.setEnabled(false);
        mSzYLowEditText.setEnabled(false);
    }

    //输入框不可获取焦点
    private void unFocusableInput() {
        mRateHighEditTextDay.setFocusable(false);
        mRateHighEditText.setFocusable(false);
        mRateLowEditText.setFocusable(false);
        mSsyHighEditTextDay.setFocusable(false);
        mSsyHighEditText.setFocusable(false);
        mSsyLowEditText.setFocusable(false);
        mSzYHighEditTextDay.setFocusable(false);
        mSzYHighEditText.setFocusable(false);
        mSzYLowEditText.setFocusable(false);
    }

    //输入框可点击
    private void enableInput() {
        // Only the night heart-rate-high field is made focusable, takes focus and raises the
        // keyboard; the other eight are only enabled.
        mRateHighEditTextDay.setEnabled(true);
        mRateHighEditText.setEnabled(true);
        mRateHighEditText.setFocusable(true);
        mRateHighEditText.setFocusableInTouchMode(true);
        mRateHighEditText.requestFocus();
        AppUtils.showInputmethod(this);
        mRateLowEditText.setEnabled(true);
        mSsyHighEditTextDay.setEnabled(true);
        mSsyHighEditText.setEnabled(true);
        mSsyLowEditText.setEnabled(true);
        mSzYHighEditTextDay.setEnabled(true);
        mSzYHighEditText.setEnabled(true);
        mSzYLowEditText.setEnabled(true);
    }

    @Override
    public void onChooseTimeResult(int timeStart, int timeEnd) {
        final String start = String.valueOf(timeStart);
        final String end = String.valueOf(timeEnd);
        // Rebuilds the window in the "start~end" form, e.g. 8 and 21 become "8~21". It is stored
        // locally and reaches the presenter through getDayTime.
        dayTime = start + "~" + end;
        if (!TextUtils.isEmpty(start)) {
            tvDayStart.setText(start);
        }
        if (!TextUtils.isEmpty(end)) {
            tvDayEnd.setText(end);
        }
    }
}
