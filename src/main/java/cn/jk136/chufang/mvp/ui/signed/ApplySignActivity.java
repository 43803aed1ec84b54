/*
 * Runs the screen where a user applies to sign with a doctor, waits for the request to be handled,
 * or sees the signed doctor with call and remove-sign actions. On creation it fills the form from
 * the stored user model, hands the uid to mvpPresenter1 and asks it for the current sign state.
 * The presenter callbacks then show exactly one of three panels: apply form, waiting, or success.
 * Sex, marital status, area and profession are picked through dialogs or ChooseAreaActivity and
 * kept in fields. Submit checks the form in a fixed order before building SignDoctorParams for
 * mvpPresenter.applySign.
 */
package cn.jk136.chufang.mvp.ui.signed;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpMultiActivity;
import cn.jk136.chufang.mvp.bean.SignDoctorModel;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.SignDoctorParams;
import cn.jk136.chufang.mvp.presenter.ApplySignPresenter;
import cn.jk136.chufang.mvp.presenter.SignDoctorPresenter;
import cn.jk136.chufang.mvp.ui.login.ChooseProfessionDialogFragment;
import cn.jk136.chufang.mvp.ui.login.ChooseSexDialogFragment;
import cn.jk136.chufang.mvp.ui.mine.RemoveSignDialogFragment;
import cn.jk136.chufang.mvp.ui.region.ChooseAreaActivity;
import cn.jk136.chufang.mvp.ui.setting.ServiceAgreementActivity;
import cn.jk136.chufang.mvp.view.IApplySignView;
import cn.jk136.chufang.mvp.view.ISignDoctorView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.IdcardValidator;
import cn.jk136.chufang.utils.SPUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class ApplySignActivity extends MvpMultiActivity<ApplySignPresenter, SignDoctorPresenter> implements IApplySignView, ISignDoctorView, ChooseSexDialogFragment.ChooseSexListener, ChooseProfessionDialogFragment.ChooseProfessionListener {


    /**
     * Read once in onCreate and used only to prefill the form.
     */
    private UserModel mUserModel;

    /**
     * An empty string means no sex is chosen yet, and submit rejects it. It is filled from the
     * user model or onChooseSexResult.
     */
    private String mSexCode = "";
    /**
     * "1" for married and "0" for unmarried when set by the dialog; the user model can also supply
     * it. An empty value blocks submit.
     */
    private String mIsMarried = "";
    /**
     * Has no default; it comes from the user model or from the village code returned by the area
     * picker. Submit checks the address text, not this code, before passing it on.
     */
    private String mAreaCode;
    /**
     * Built only from an area-picker result as a dash-joined name.
     */
    private String mAreaName = "";
    /**
     * Set only when the sign state is "1"; this is the number the call icon dials.
     */
    private String doctorPhone = "";
    /**
     * Becomes true on every applySignComplete callback, whatever its result code.
     */
    private boolean isSignSuccess = false;

    /**
     * Fragment-manager tags for the three picker dialogs; the remove-sign dialog uses its own
     * literal tag.
     */
    private static final String DIALOG_SEX = "DialogSex";

    private static final String DIALOG_ISMARRIED = "DialogIsMarried";

    /**
     * Must match the check in onActivityResult, or area results are ignored.
     */
    private static final int REQUEST_AREA = 1;

    private static final String DIALOG_JOB = "DialogJob";

    @BindView(R.id.btnBack)
    Button mBackButton;

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.tv_service_agreement)
    TextView mServiceAgreement;

    @BindView(R.id.et_username)
    EditText mUsernameEditText;

    @BindView(R.id.tv_sex)
    TextView mSexTextView;

    @BindView(R.id.et_phone)
    EditText mPhoneEditText;

    @BindView(R.id.et_idcard)
    EditText mIdCardEditText;
    @BindView(R.id.tv_is_marry)
    TextView mIsMarryTextView;
    @BindView(R.id.tv_address)
    TextView mAddressTextView;

    @BindView(R.id.tv_profession)
    TextView mProfessionTextView;

    @BindView(R.id.et_company)
    EditText mCompanyEditText;
    @BindView(R.id.et_drug_allergy_history)
    EditText mDrugAllergyHistoryEditText;

    @BindView(R.id.checkbox)
    CheckBox mAgreeCheckBox;

    @BindView(R.id.iv_clear_name)
    ImageView mClearnameImageView;

    @BindView(R.id.iv_clear_phone)
    ImageView mClearPhoneImageView;

    @BindView(R.id.iv_clear_idcard)
    ImageView mClearIdCardImageView;

    @BindView(R.id.iv_clear_drug)
    ImageView mClearDrugImageView;

    @BindView(R.id.iv_clear_company)
    ImageView mClearCompayImageView;

    @BindView(R.id.choose_sex)
    View mChooseSexView;

    @BindView(R.id.choose_is_married)
    View mChooseIsMarriedView;

    @BindView(R.id.choose_address)
    View mChooseAddressView;

    @BindView(R.id.choose_profession)
    View mChooseProfessionView;

    /**
     * Whether this button is enabled follows mAgreeCheckBox through the listener set in
     * setListener.
     */
    @BindView(R.id.tv_submit)
    Button mSubmitRippleButton;

    /**
     * The three panels below are switched together so only one is visible at a time.
     */
    @BindView(R.id.ll_apply_sign)
    View llApplySignView;

    @BindView(R.id.ll_sign_wait)
    View llApplyWaitView;

    @BindView(R.id.ll_sign_success)
    View llApplySuccessView;

    @BindView(R.id.tv_sign_doctor_address)
    TextView tvDoctorAddress;

    @BindView(R.id.tv_sign_doctor_phone)
    TextView tvDoctorPhone;

    @BindView(R.id.tv_sign_doctor)
    TextView tvSignDoctor;

    @BindView(R.id.call_signdoctor)
    ImageView ivCallDcotor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_sign);
        // Binding has to come before setUserData and setListener, because both touch the bound
        // views.
        ButterKnife.bind(this);
        mTopTitleTextView.setText("麦咚签约");
        mUserModel = getUserModel();

        if (null != mUserModel) {
            setUserData(mUserModel);
        }
        // The uid is given to the presenter before the sign state is requested, so the request is
        // made for the stored user.
        mvpPresenter1.setParams(getUid());
        mvpPresenter1.getSignDoctor();

        setListener();

    }

    @Override
    public void onBackPressed() {
        // The system back key and the top back button both go through customizeFinish, which
        // simply finishes.
        customizeFinish();
    }

    private void customizeFinish() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REQUEST_AREA result that carries data changes the address. A cancelled
        // pick keeps the previous text and mAreaCode.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_AREA) {
                if (data != null) {
                    // Each level except the village gets a trailing dash. For example, province A,
                    // city B, county C, town D and village E give "A-B-C-D-E". A missing extra is
                    // concatenated as the text "null".
                    String pro = data.getStringExtra("extra.province.name") + "-";
                    String city = data.getStringExtra("extra.city.name") + "-";
                    String county = data.getStringExtra("extra.county.name") + "-";
                    String town = data.getStringExtra("extra.town.name") + "-";
                    String village = data.getStringExtra("extra.village.name");
                    mAreaName = pro + city + county + town + village;
                    mAddressTextView.setText(mAreaName);
                    // Only the village-level code is stored, and it goes into the submit params.
                    mAreaCode = data.getStringExtra("extra.village.code");
                }

            }
        }
    }

    private void setListener() {
        RxView.clicks(mServiceAgreement).subscribe(click -> startActivity(new Intent(this, ServiceAgreementActivity.class)));
        mBackButton.setOnClickListener((view -> customizeFinish()));

        mChooseSexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseSexDialog();
            }
        });

        mChooseIsMarriedView.setOnClickListener(view -> chooseIsMarried());
        mChooseAddressView.setOnClickListener(view -> chooseArea());
        mChooseProfessionView.setOnClickListener(view -> chooseProfession());
        mClearnameImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUsernameEditText.setText("");
            }
        });

        mClearPhoneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhoneEditText.setText("");
            }
        });

        mClearIdCardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIdCardEditText.setText("");
            }
        });

        mClearCompayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCompanyEditText.setText("");
            }
        });

        mClearDrugImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrugAllergyHistoryEditText.setText("");
            }
        });

        ivCallDcotor.setOnClickListener(view -> call(doctorPhone));
        findViewById(R.id.remove_sign).setOnClickListener(view -> applyRemoveSign());

        // The submit button is enabled, clickable and blue only while the agreement box is
        // checked. Otherwise it gets the no-click background.
        RxCompoundButton.checkedChanges(mAgreeCheckBox).subscribe(checked -> {
            if (checked) {
                mSubmitRippleButton.setClickable(true);
                mSubmitRippleButton.setEnabled(true);
                mSubmitRippleButton.setBackgroundResource(R.drawable.touchable_background_blue_round);
            } else {
                mSubmitRippleButton.setClickable(false);
                mSubmitRippleButton.setEnabled(false);
                mSubmitRippleButton.setBackgroundResource(R.drawable.shape_round7_blue_bg_no_click);
            }
        });

        // Checks run in this order: name, sex, phone present, phone format via AppUtils.isMobile,
        // ID card present, ID card format via IdcardValidator, marital status, address text,
        // profession text, company, allergy history. The first failure shows a toast and stops, so
        // nothing is sent until all pass. Text fields are trimmed, so input made only of spaces
        // counts as empty.
        mSubmitRippleButton.setOnClickListener(view -> {
            String mUserName = mUsernameEditText.getText().toString().trim();
            if (TextUtils.isEmpty(mUserName)) {
                toastShow("请输入您的姓名！");
            } else {
                if (TextUtils.isEmpty(mSexCode)) {
                    toastShow("请选择性别");
                } else {
                    String mPhone = mPhoneEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(mPhone)) {
                        toastShow("请输入您的手机号码！");
                    } else {
                        if (!AppUtils.isMobile(mPhone)) {
                            toastShow("请输入正确的手机号码");
                        } else {
                            String mIdCard = mIdCardEditText.getText().toString().trim();
                            if (TextUtils.isEmpty(mIdCard)) {
                                toastShow("请输入您的身份证号码！");
                            } else {
                                if (!IdcardValidator.getInstance().isValidatedAllIdcard(mIdCard)) {
                                    toastShow("您输入的身份证号码格式不正确！");
                                } else {
                                    if (TextUtils.isEmpty(mIsMarried)) {
                                        toastShow("请选择您的婚否状态");
                                    } else {
                                        String address = mAddressTextView.getText().toString().trim();
                                        if (TextUtils.isEmpty(address)) {
                                            toastShow("请选择您的所在地区");
                                        } else {
                                            String profession = mProfessionTextView.getText().toString().trim();
                                            if (TextUtils.isEmpty(profession)) {
                                                toastShow("请选择您的职业信息");
                                            } else {
                                                String compAny = mCompanyEditText.getText().toString().trim();
                                                if (TextUtils.isEmpty(compAny)) {
                                                    toastShow("请输入您的所在单位！");
                                                } else {
                                                    String drug = mDrugAllergyHistoryEditText.getText().toString().trim();
                                                    if (TextUtils.isEmpty(drug)) {
                                                        toastShow("请输入您的过敏史！");
                                                    } else {
                                                        // The argument order must match the SignDoctorParams
                                                        // constructor. Address and profession are the
                                                        // displayed labels, not codes.
                                                        SignDoctorParams params = new SignDoctorParams(getUid(), mUserName, mSexCode, mPhone, mIdCard, mIsMarried, address, mAreaCode, profession, compAny, drug);
                                                        mvpPresenter.applySign(params);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    protected ApplySignPresenter createPresenter() {
        return new ApplySignPresenter(this);
    }

    @Override
    protected SignDoctorPresenter createPresenter1() {
        return new SignDoctorPresenter(this);
    }

    @Override
    public void applySignComplete(String resultMsg, String resultCode) {
        // The message is always shown and the flags are always set. Only result code "0" switches
        // the screen to the waiting panel; any other code leaves the form visible for another try.
        toastShow(resultMsg, false);
        isSignSuccess = true;
        // A static flag on AppUtils, visible to other screens that read it.
        AppUtils.isUpdateUserinfo = true;
        if (resultCode.equals("0")) {
            llApplyWaitView.setVisibility(View.VISIBLE);
            llApplySignView.setVisibility(View.GONE);
            llApplySuccessView.setVisibility(View.GONE);
        }

    }

    @Override
    public void getDataFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public void getSignDoctorInfoComplete(SignDoctorModel doctorModel) {
        // Sign state "0" shows the waiting panel. "1" shows the success panel filled with the
        // doctor's name, organisation and phone. Any other value shows the apply form.
        String mSignState = doctorModel.getSignState();
        switch (mSignState) {
            case "0":
                llApplyWaitView.setVisibility(View.VISIBLE);
                llApplySignView.setVisibility(View.GONE);
                llApplySuccessView.setVisibility(View.GONE);
                break;
            case "1":
                llApplyWaitView.setVisibility(View.GONE);
                llApplySignView.setVisibility(View.GONE);
                llApplySuccessView.setVisibility(View.VISIBLE);
                tvSignDoctor.setText(doctorModel.getRealName());
                tvDoctorAddress.setText(doctorModel.getOrganize());
                tvDoctorPhone.setText(doctorModel.getPhone());
                doctorPhone = doctorModel.getPhone();
                // With no doctor phone the call icon is hidden. Nothing in this activity makes it
                // visible again.
                if (TextUtils.isEmpty(doctorPhone)) {
                    ivCallDcotor.setVisibility(View.GONE);
                }

                break;
            default:
                llApplyWaitView.setVisibility(View.GONE);
                llApplySignView.setVisibility(View.VISIBLE);
                llApplySuccessView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void noSignDoctor() {
        // Falls back to the apply form, the same as an unknown sign state.
        llApplyWaitView.setVisibility(View.GONE);
        llApplySignView.setVisibility(View.VISIBLE);
        llApplySuccessView.setVisibility(View.GONE);
    }

    @Override
    public void removeSignResult(String resultCode, String resultMsg) {
        toastShow(resultMsg, false);
        // Only a successful removal requests the sign state again, so the panels can reflect the
        // new state. On failure only the toast is shown.
        if (resultCode.equals("0")) {
            mvpPresenter1.getSignDoctor();
        }
    }

    @Override
    public String getUid() {
        // Reads the "uid" preference through SPUtils with "" as the default and casts the result
        // to String.
        return (String) SPUtils.get(this, "uid", "");
    }


    private void setUserData(UserModel userModel) {
        if (userModel != null) {
            mUsernameEditText.setText(userModel.getRealname());
            // DataFilter turns the stored sex and marital codes into display labels. The raw codes
            // are kept in mSexCode and mIsMarried for submit.
            mSexTextView.setText(DataFilter.getSex(userModel.getSex()));
            mSexCode = userModel.getSex();
            mPhoneEditText.setText(userModel.getPhone());
            mIdCardEditText.setText(userModel.getIdcard());
            mIsMarried = userModel.getIsMarried();
            mIsMarryTextView.setText(DataFilter.getIsMarried(userModel.getIsMarried()));
            mAddressTextView.setText(userModel.getAddress());
            mAreaCode = userModel.getAreaCode();
            mProfessionTextView.setText(userModel.getProfession());
            mCompanyEditText.setText(userModel.getCompany());
            // Puts the cursor at the end of the company text. getCompany() must not be null here,
            // because its length is taken.
            mCompanyEditText.setSelection(userModel.getCompany().length());
            mDrugAllergyHistoryEditText.setText(userModel.getDrugAllergyHistory());
        }
    }

    /**
     * 选择性别
     */
    private void showChooseSexDialog() {
        // The picked sex comes back through onChooseSexResult.
        ChooseSexDialogFragment sexDialogFragment = new ChooseSexDialogFragment();
        sexDialogFragment.show(getSupportFragmentManager(), DIALOG_SEX);
    }

    /**
     * 选择是否已婚
     */

    private void chooseIsMarried() {
        ChooseIsMarriedDialogFragment dialogFragment = new ChooseIsMarriedDialogFragment();
        // Each choice writes both the code sent on submit and the label that is shown.
        dialogFragment.setOnItemClickListener(new ChooseIsMarriedDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onMarried() {
                mIsMarried = "1";
                mIsMarryTextView.setText("已婚");
            }

            @Override
            public void onUnmarried() {
                mIsMarried = "0";
                mIsMarryTextView.setText("未婚");
            }
        });
        dialogFragment.show(getSupportFragmentManager(), DIALOG_ISMARRIED);
    }

    /*
     * 选择地址
     * */

    private void chooseArea() {
        // The picked area comes back to onActivityResult under REQUEST_AREA.
        Intent intent = ChooseAreaActivity.newIntent(this);
        startActivityForResult(intent, REQUEST_AREA);
    }

    /**
     * 选择职业
     */

    private void chooseProfession() {
        // The picked profession comes back through onChooseProfessionResult.
        ChooseProfessionDialogFragment jobDialogFragment = new ChooseProfessionDialogFragment();
        jobDialogFragment.show(getSupportFragmentManager(), DIALOG_JOB);
    }

    @Override
    public void onChooseProfessionResult(String jobCode, String jobName) {
        // Only the name is kept, and jobCode is ignored. An empty name leaves the previous text
        // unchanged.
        if (!TextUtils.isEmpty(jobName)) {
            mProfessionTextView.setText(jobName);
        }
    }

    private void call(String phone) {
        // CALL_PHONE is requested at runtime on every tap. If granted, AppUtils.callPhone dials
        // the given number; if denied, a cancel toast is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    AppUtils.callPhone(ApplySignActivity.this, phone);
                } else {
                    toastShow("通话已取消！");
                }
            }
        });
    }

    private void applyRemoveSign() {
        RemoveSignDialogFragment dialogFragment = new RemoveSignDialogFragment();
        // Only confirming sends removeSign; its result arrives in removeSignResult. Cancelling
        // does nothing.
        dialogFragment.setOnItemClickListener(new RemoveSignDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onConfirm() {
                mvpPresenter1.removeSign();
            }

            @Override
            public void onCancel() {

            }
        });
        dialogFragment.show(getSupportFragmentManager(), "dialogRemoveSignDoctor");
    }

    @Override
    public void onChooseSexResult(String sexCode) {
        mSexCode = sexCode;
        // "1" is shown as male, and any other code, including one that is not a valid code, is
        // shown as female.
        if (mSexCode.equals("1")) {
            mSexTextView.setText("男");
        } else {
            mSexTextView.setText("女");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Passes every touch straight to the default dispatch, with no extra handling.
        return super.dispatchTouchEvent(ev);
    }


}
