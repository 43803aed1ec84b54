/*
 * Shows the signed-in user's profile and toggles it between a read-only view and an edit mode,
 * where the action label reads 编辑 or 完成 and the isChoose flag decides which taps do anything.
 * Profile values come from getUserModel() or, if that is null, from the presenter's getUserInfo
 * callback, and are copied into both the views and the m* fields. Sex, area, height and weight are
 * changed only through dialogs or the area activity, whose callbacks write those fields back.
 * Pressing 完成 runs checkUserInput, and only a result code of "0" from updateUserInfoComplete
 * returns the screen to read-only.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.presenter.MyInfoDetailPresenter;
import cn.jk136.chufang.mvp.ui.login.ChooseSexDialogFragment;
import cn.jk136.chufang.mvp.ui.region.ChooseAreaActivity;
import cn.jk136.chufang.mvp.view.IMyInfoDetailView;
import cn.jk136.chufang.takephoto.MvpTakePhotoActivity;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.IdcardValidator;
import cn.jk136.chufang.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;

/**
 * 描述：个人信息
 */
public class MineDetailActivity extends MvpTakePhotoActivity<MyInfoDetailPresenter> implements IMyInfoDetailView, ChooseSexDialogFragment.ChooseSexListener, ChooseHeightWeightDialogFragment.ChooseHeightWeightListener {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.tv_action)
    TextView mEditUserInfoTextView;
    @BindView(R.id.iv_user_head_img)
    ImageView mUserHeadImageView;
    @BindView(R.id.et_username)
    EditText mUsernameEditText;
    @BindView(R.id.tv_sex)
    TextView mSexTextView;
    @BindView(R.id.et_phone)
    EditText mPhoneEditText;
    @BindView(R.id.et_idcard)
    EditText mIdCardEditText;
    @BindView(R.id.tv_address)
    TextView mAddressTextView;
    @BindView(R.id.tv_height)
    TextView mHeightTextview;
    @BindView(R.id.tv_weight)
    TextView mWeightTextview;
    @BindView(R.id.iv_clear_name)
    ImageView mClearnameImageView;
    @BindView(R.id.iv_choose_sex)
    ImageView mChooseSexImageView;
    @BindView(R.id.iv_clear_phone)
    ImageView mClearPhoneImageView;
    @BindView(R.id.iv_clear_idcard)
    ImageView mClearIdCardImageView;
    @BindView(R.id.iv_choose_address)
    ImageView mClearAddressImageView;
    @BindView(R.id.iv_choose_height)
    ImageView mChooseHeightImageView;
    @BindView(R.id.iv_choose_weight)
    ImageView mChooseWeightImageView;

    @BindView(R.id.imageview)
    ImageView mImgRightImageView;
    @BindView(R.id.rl_head_img)
    View mHeadImgView;
    @BindView(R.id.rl_choose_sex)
    RelativeLayout mChooseSexLayout;
    @BindView(R.id.rl_choose_address)
    RelativeLayout mChooseAddressLayout;
    @BindView(R.id.rl_choose_height)
    RelativeLayout mChooseHeight;
    @BindView(R.id.rl_choose_weight)
    RelativeLayout mChooseWeight;

    /**
     * Gates the head image, sex, area, height and weight taps; it is true only while the screen is
     * in edit mode.
     */
    private boolean isChoose = false;   //编辑状态
    private String mUserName;   //姓名
    /**
     * Starts empty rather than null so that checkUserInput reports a missing sex when no profile
     * has been loaded and no sex has been chosen.
     */
    private String mSexCode = "";
    private String mPhone;  //手机号码
    private String mIdCard; //身份证号码
    private String mAreaCode;   //地区编号
    private String mAreaName;   //地区名称
    private String mHeight; //身高
    private String mWeight; //体重
    private static final String DIALOG_SEX = "DialogSex";
    private static final String DIALOG_HEIGHT_WEIGHT = "DialogHeightWeight";
    /**
     * Holds the compressed path from the photo picker, and that path is uploaded at once rather
     * than with the rest of the profile.
     */
    private String mUserHeadImage = "";//压缩后的头像地址
    private static final String DIALOG_IS_SAVE = "DialogIsSave";
    /**
     * Request code checked in onActivityResult so that only results from the area picker are read.
     */
    private static final int REQUEST_AREA = 1;
    private boolean isEditState = false;//是否为编辑状态跳转过来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached before the profile is loaded, and the profile is loaded before
        // edit mode may be switched on.
        setContentView(R.layout.activity_mine);
        mTopTitleTextView.setText("个人信息");
        mEditUserInfoTextView.setText("编辑");
        setListener();
        // A cached model fills the form straight away, and the network request is made only when
        // no model is available.
        UserModel mUserModel = getUserModel();
        if (mUserModel != null) {
            setUserInfo(mUserModel);
        } else {
            mvpPresenter.getUserInfo();
        }
        // With the isEditState extra set to true the screen opens already in edit mode, matching
        // the state reached by tapping 编辑.
        isEditState = getIntent().getBooleanExtra("isEditState", false);
        if (isEditState) {
            isChoose = true;
            showEditUserInFo();
            mEditUserInfoTextView.setText("完成");
        }
    }

    /**
     * 选择地区返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled area picker leaves the previous area name and code as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_AREA && data != null) {

                // Builds a dash-joined name, so province A, city B, county C, town D and village E
                // become "A-B-C-D-E", which is shown and later sent as the area name.
                String provinceName = data.getStringExtra("extra.province.name") + "-";
                String cityName = data.getStringExtra("extra.city.name") + "-";
                String countyName = data.getStringExtra("extra.county.name") + "-";
                String townName = data.getStringExtra("extra.town.name") + "-";
                String villageName = data.getStringExtra("extra.village.name");
                mAreaName = provinceName + cityName + countyName + townName + villageName;
                mAddressTextView.setText(mAreaName);

                // Only the village-level code is kept as the area code.
                mAreaCode = data.getStringExtra("extra.village.code");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced, so leaving always goes through isSave.
        isSave();
    }

    /***
     * 按返回键
     */
    private void isSave() {
        // Edit mode is detected from the label text, so this string must stay the same as the one
        // set when editing starts.
        if (mEditUserInfoTextView.getText().toString().equals("完成")) {
            //编辑状态
            SaveMyInfoDialogFragment dialogFragment = new SaveMyInfoDialogFragment();
            dialogFragment.setOnItemClickListener(new SaveMyInfoDialogFragment.DialogItemOnClickListener() {
                @Override
                public void onConfirm() {
                    //编辑状态下按返回键，确认后退出
                    refreshAndFinish();
                }

                // Cancelling closes the dialog and keeps the user on the screen with the edits
                // still in place.
                @Override
                public void onCancel() {
                }
            });
            dialogFragment.show(getSupportFragmentManager(), DIALOG_IS_SAVE);
        } else {
            //相当于退出
            refreshAndFinish();
        }
    }

    private void refreshAndFinish() {
        finish();
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> isSave());
        mEditUserInfoTextView.setOnClickListener(v -> {
            // The same label both enters edit mode and submits, so a second tap validates and
            // saves instead of toggling back.
            if (mEditUserInfoTextView.getText().equals("编辑")) {
                isChoose = true;
                showEditUserInFo();
                mEditUserInfoTextView.setText("完成");
            } else {
                checkUserInput();
            }
        });
        // The taps below do nothing outside edit mode, so the profile cannot be changed while it
        // is read-only.
        mHeadImgView.setOnClickListener(v -> {
            if (isChoose) {
                popup(this,1,true,true);
            }
        });
        mChooseSexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChoose) {
                    showChooseSexDialog();
                }
            }
        });
        mChooseAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChoose) {
                    showChooseArea();
                }
            }
        });
        mChooseHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChoose) {
                    showChooseHeightWeight();
                }
            }
        });
        mChooseWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChoose) {
                    showChooseHeightWeight();
                }
            }
        });
        // The clear buttons are not gated by isChoose; they only empty the text field, and the m*
        // fields are read again in checkUserInput.
        mClearnameImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUsernameEditText.setText("");
            }
        });
        mClearPhoneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneEditText.setText("");
            }
        });
        mClearIdCardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdCardEditText.setText("");
            }
        });
    }

    @Override
    protected MyInfoDetailPresenter createPresenter() {
        return new MyInfoDetailPresenter(this);
    }

    @Override
    public void getUserInfoComplete(UserModel userModel) {
        //获取用户信息成功
        setUserInfo(userModel);
    }

    @Override
    public void getUserInfoFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public void updateUserHeadImgComplete(String msg) {
        // Only sets the shared refresh flag; the header image has already been shown locally in
        // takeSuccess.
        AppUtils.isUpdateUserinfo = true;
    }

    @Override
    public void updateUserInfoComplete(String resultCode, String resultMsg) {
        // Only "0" counts as success; any other code shows the server message and leaves the
        // screen in edit mode so the user can retry.
        if (resultCode.equals("0")) {
            //修改成功
            toastShow("修改成功");
            isChoose = false;
            AppUtils.isUpdateUserinfo = true;
            hideEditUserInFo();
            mEditUserInfoTextView.setText("编辑");
        } else {
            toastShow(resultMsg, false);
        }
    }

    @Override
    public void getDataFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public String getUid() {
        // Reads the uid saved in preferences, and returns "" if none has been stored.
        return (String) SPUtils.get(this, "uid", "");
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is used for both display and upload, and an empty path skips both.
        mUserHeadImage = result.getImage().getCompressPath();
        if (!TextUtils.isEmpty(mUserHeadImage)) {
            Glide.with(this).load(mUserHeadImage).error(R.drawable.ic_man).into(mUserHeadImageView);
            // The header image is uploaded as soon as it is picked, independently of the 完成 save.
            mvpPresenter.uploadHeadImg(mUserHeadImage);
        }
    }

    @Override
    public void onChooseSexResult(String sexCode) {
        mSexCode = sexCode;
        // Only "1" shows 男; any other code, such as "2", shows 女.
        if (mSexCode.equals("1")) {
            mSexTextView.setText("男");
        } else {
            mSexTextView.setText("女");
        }
    }

    @Override
    public void onChooseHeightWeightResult(int height, int weight) {
        // Both values are stored as strings because updateUserInfo and showChooseHeightWeight work
        // with strings.
        mHeight = String.valueOf(height);
        mWeight = String.valueOf(weight);
        if (!TextUtils.isEmpty(mHeight)) {
            mHeightTextview.setText(mHeight);
        }
        if (!TextUtils.isEmpty(mWeight)) {
            mWeightTextview.setText(mWeight);
        }
    }

    /**
     * Copies the trimmed text fields into the m* fields, then checks them in a fixed order and
     * shows only the first failure, for example an empty name hides every later error. Height and
     * weight are not checked and are sent as they are.
     */
    public void checkUserInput() {
        mUserName = mUsernameEditText.getText().toString().trim();
        mPhone = mPhoneEditText.getText().toString().trim();
        mIdCard = mIdCardEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)) {
            toastShow("请输入您的姓名！");
        } else if (TextUtils.isEmpty(mSexCode)) {
            toastShow("请选择性别！");
        } else if (TextUtils.isEmpty(mPhone)) {
            toastShow("请输入您的手机号码！");
        } else if (!AppUtils.isMobile(mPhone)) {
            toastShow("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(mIdCard)) {
            toastShow("请输入您的身份证号码！");
        } else if (!IdcardValidator.getInstance().isValidatedAllIdcard(mIdCard)) {
            toastShow("您输入的身份证号码格式不正确！");
        } else if (TextUtils.isEmpty(mAreaName)) {
            toastShow("请选择您所在的地区！");
        } else {
            // Sends the fields to the presenter, and the result arrives in updateUserInfoComplete.
            mvpPresenter.updateUserInfo(mUserName, mSexCode, mPhone, mIdCard, mAreaName, mAreaCode, mHeight, mWeight);
        }
    }

    private void setUserInfo(UserModel userModel) {
        // With no head image URL, "2" selects the woman placeholder, and any other or empty sex
        // code selects the man placeholder.
        if(TextUtils.isEmpty(userModel.getHeadimg())){
            if(!TextUtils.isEmpty(userModel.getSex()) && userModel.getSex().equals("2")){
                Glide.with(mActivity).load(R.drawable.ic_woman).into(mUserHeadImageView);
            }else{
                Glide.with(mActivity).load(R.drawable.ic_man).into(mUserHeadImageView);
            }
        }else{
            Glide.with(mActivity).load(userModel.getHeadimg()).into(mUserHeadImageView);
        }
        mUsernameEditText.setText(userModel.getRealname());
        mSexTextView.setText(DataFilter.getSex(userModel.getSex()));
        // The raw code is kept for submission, while DataFilter turns it into the displayed text.
        mSexCode = userModel.getSex();
        mPhoneEditText.setText(userModel.getPhone());
        mIdCardEditText.setText(userModel.getIdcard());
        mAddressTextView.setText(userModel.getAddress());
        // The stored address becomes the area name, so a loaded profile passes the area check
        // without choosing the area again.
        mAreaName = userModel.getAddress();
        mAreaCode = userModel.getAreaCode();
        mHeight = userModel.getHeight();
        mWeight = userModel.getWeight();
        mHeightTextview.setText(mHeight);
        mWeightTextview.setText(mWeight);
    }

    public void showChooseSexDialog() {
        ChooseSexDialogFragment sexDialogFragment = new ChooseSexDialogFragment();
        sexDialogFragment.show(getSupportFragmentManager(), DIALOG_SEX);
    }

    public void showChooseArea() {
        Intent intent = ChooseAreaActivity.newIntent(this);
        startActivityForResult(intent, REQUEST_AREA);
    }

    public void showChooseHeightWeight() {
        String defalutHeight;
        String defalutWeight;
        // Falls back to 160 and 60 when no value is set, for example when the profile has no
        // height, so the picker opens at 160.
        if (!TextUtils.isEmpty(mHeight)) {
            defalutHeight = mHeight;
        } else {
            defalutHeight = "160";
        }
        if (!TextUtils.isEmpty(mWeight)) {
            defalutWeight = mWeight;
        } else {
            defalutWeight = "60";
        }
        // The current or default values are passed in, and the chosen pair returns through
        // onChooseHeightWeightResult.
        ChooseHeightWeightDialogFragment fragment = new ChooseHeightWeightDialogFragment().newInstance(defalutHeight, defalutWeight);
        fragment.show(getSupportFragmentManager(), DIALOG_HEIGHT_WEIGHT);
    }

    /**
     * Shows the edit icons and enables the three text fields; hideEditUserInFo reverses exactly
     * this set of views.
     */
    private void showEditUserInFo() {
        mImgRightImageView.setVisibility(View.VISIBLE);
        mClearnameImageView.setVisibility(View.VISIBLE);
        mUsernameEditText.setEnabled(true);
        mChooseSexImageView.setVisibility(View.VISIBLE);
        mClearPhoneImageView.setVisibility(View.VISIBLE);
        mPhoneEditText.setEnabled(true);
        mClearIdCardImageView.setVisibility(View.VISIBLE);
        mIdCardEditText.setEnabled(true);

        mClearAddressImageView.setVisibility(View.VISIBLE);
        mChooseHeightImageView.setVisibility(View.VISIBLE);
        mChooseWeightImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Called after a successful save so that the fields are read-only again together with isChoose
     * being false.
     */
    private void hideEditUserInFo() {
        mImgRightImageView.setVisibility(View.GONE);
        mClearnameImageView.setVisibility(View.GONE);
        mUsernameEditText.setEnabled(false);
        mChooseSexImageView.setVisibility(View.GONE);
        mClearPhoneImageView.setVisibility(View.GONE);
        mPhoneEditText.setEnabled(false);
        mClearIdCardImageView.setVisibility(View.GONE);
        mIdCardEditText.setEnabled(false);

        mClearAddressImageView.setVisibility(View.GONE);
        mChooseHeightImageView.setVisibility(View.GONE);
        mChooseWeightImageView.setVisibility(View.GONE);
    }
}
