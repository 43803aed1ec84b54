/*
 * Shows one treatment record's full details along with the patient's profile. onCreate reads the
 * record and an optional ConcernedListModel from the Intent. When the model is present, the
 * profile comes straight from it. Otherwise RecordDetailPresenter fetches it and returns it
 * through getUserModelComplete. setUserData fills the profile header and setRecordData fills the
 * record sections, and both run only when a record was passed in.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.RecordBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.presenter.RecordDetailPresenter;
import cn.jk136.chufang.mvp.view.IRecordDetailView;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.bumptech.glide.Glide;

import java.text.ParseException;

/**
 * Function: 处方详情
 */
public class RecordDetailActivity extends MvpActivity<RecordDetailPresenter> implements IRecordDetailView {
    /**
     * Intent extra keys; only the record and the concerned-model keys are read in this class.
     */
    private static final String EXTRA_RECORD_BEAN = "extraRecordBean";
    /**
     * 是否是我的关注跳转，如果是关注跳转，则不用请求用户的数据信息了
     */
    private static final String EXTRA_CONCERNED_MODEL = "concernedListModel";
    private static final String EXTRA_IS_MINE = "extraIsMine";
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.iv_user_head_img)
    ImageView mUserheadImgImageView;
    @BindView(R.id.tv_username)
    TextView mUserNameTextView;
    @BindView(R.id.tv_sex_age_ismarried)
    TextView mSexAgeIsmarride;
    @BindView(R.id.tv_drugallergyhistory)
    TextView mdrugAllergyHistoryTextView;
    @BindView(R.id.tv_profession)
    TextView mProfessionTextView;
    @BindView(R.id.finalSyndrome)
    TextView mFinalSyndromeTextView;
    @BindView(R.id.riskFactor)
    TextView mRiskFactorTextView;
    @BindView(R.id.tv_record_time)
    TextView mRecordTimeTextView;
    @BindView(R.id.tv_action_chief)
    TextView mActionChiefTextView;
    @BindView(R.id.tv_hpi)
    TextView mHpiTextView;
    @BindView(R.id.tv_personal_feature)
    TextView mPersonalFeatureTextView;
    @BindView(R.id.tv_hpm)
    TextView mHpmTextView;
    @BindView(R.id.tv_blood)
    TextView mBloodTextView;
    @BindView(R.id.tv_rate)
    TextView mRateTextView;
    @BindView(R.id.height)
    TextView mHeightTextView;
    @BindView(R.id.weight)
    TextView mWeightTextView;
    @BindView(R.id.tv_disease_type)
    TextView mDiseaseTypeTextView;
    @BindView(R.id.tv_treatment)
    TextView mTreatmentTextView;
    @BindView(R.id.tv_prescription)
    TextView mPrescriptionTextView;
    @BindView(R.id.dosage)
    TextView mDosageTextView;
    @BindView(R.id.tv_advice)
    TextView mAdviceTextView;

    /**
     * The record being shown, as passed by RecordActivity.
     */
    private RecordBean mRecordBean;
    /**
     * Null when the user opened their own records, as RecordActivity passes null in that case.
     */
    private ConcernedListModel mConcernedListModel;

    /**
     * 开启页面
     *
     * @param context             当前执行activity
     * @param recordBean          诊疗记录
     * @param concernedListModel  关注列表详情
     */
    public static Intent newIntent(Context context, RecordBean recordBean, ConcernedListModel concernedListModel) {
        // Both extras are Serializable; a null model is stored as a null extra and read back as
        // null.
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra(EXTRA_RECORD_BEAN, recordBean);
        intent.putExtra(EXTRA_CONCERNED_MODEL, concernedListModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);

        mTopTitleTextView.setText("就诊记录");

        mRecordBean = (RecordBean) getIntent().getSerializableExtra(EXTRA_RECORD_BEAN);
        mConcernedListModel = (ConcernedListModel) getIntent().getSerializableExtra(EXTRA_CONCERNED_MODEL);
        setListener();
        // Without a record nothing is filled in, so only the title is set.
        if (mRecordBean != null) {
            // Followed-user path: married state, allergy and profession are passed as empty
            // strings, so those lines read, for example, "过敏史：" with nothing after the label.
            if (mConcernedListModel != null) {
                //从关注详情跳入，不用再次请求用户的信息数据
                setUserData(mConcernedListModel.getHeadImg(), mConcernedListModel.getUserName(),
                        mConcernedListModel.getSex(), mConcernedListModel.getAge(), "", "", "");

                //设置处方详情
                setRecordData(mRecordBean);
            } else {
                //从就诊记录跳入
                //请求用户信息数据
                mvpPresenter.getUserInfoForServer();

                //设置处方详情
                setRecordData(mRecordBean);
            }
        }
    }


    /**
     * Only the back button has a handler; it closes the page.
     */
    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected RecordDetailPresenter createPresenter() {
        return new RecordDetailPresenter(this);
    }

    @Override
    public void getUserModelComplete(UserModel userModel) {
        // The server profile supplies all seven header values, including the three the
        // followed-user path leaves blank.
        setUserData(userModel.getHeadimg(), userModel.getRealname(), userModel.getSex(), userModel.getAge(),
                userModel.getIsMarried(), userModel.getDrugAllergyHistory(), userModel.getProfession());
    }

    @Override
    public String getUid() {
        // The uid comes from stored preferences under the key "uid", with an empty-string default,
        // and not from the Intent.
        String uid = (String) SPUtils.get(this, "uid", "");
        return uid;
    }

    /**
     * 设置用户信息
     */
    private void setUserData(String headImgUrl, String username, String sexParams, String ageParams,
                             String isMarried, String drugAllergy, String profession) {
        //用户的头像
        if (TextUtils.isEmpty(headImgUrl)) {
            // Fallback avatar when no URL is given: sex "2" loads ic_woman, and any other value,
            // including null or "1", loads ic_man.
            if (!TextUtils.isEmpty(sexParams) && sexParams.equals("2")) {
                Glide.with(mActivity).load(R.drawable.ic_woman).into(mUserheadImgImageView);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_man).into(mUserheadImgImageView);
            }
        } else {
            // A non-empty URL is always loaded, whatever the sex value.
            Glide.with(mActivity).load(headImgUrl).into(mUserheadImgImageView);
        }
        //用户姓名
        mUserNameTextView.setText(username);

        //性别、年龄，婚姻情况
        String sex = DataFilter.getSex(sexParams);
        // String.valueOf on a null String gives the text "null", so a missing age shows as "null".
        String age = String.valueOf(ageParams);
        String isMarrideState = DataFilter.getIsMarried(isMarried);
        // Sex, age and married state are joined with single spaces on one line.
        mSexAgeIsmarride.setText(sex + " " + age + " " + isMarrideState);

        //药物过敏史
        mdrugAllergyHistoryTextView.setText("过敏史：" + drugAllergy);

        //职业
        mProfessionTextView.setText("职业：" + profession);
    }

    /**
     * 设置处方数据
     */
    private void setRecordData(RecordBean recordBean) {
        // The guard checks the field, not the parameter; onCreate passes mRecordBean itself, so
        // the two are the same object there.
        if (mRecordBean != null) {
            //诊断结果
            mFinalSyndromeTextView.setText(recordBean.getFinalSyndrome());
            //危险因素
            mRiskFactorTextView.setText("危险因素：" + recordBean.getRiskFactor());
            //就诊日期
            try {
                // If the time can't be parsed, the stack trace is printed and the date view keeps
                // its layout text while the remaining fields are still filled.
                mRecordTimeTextView.setText("就诊日期：" + DateUtils.getYearMonthDayHHmm(recordBean.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //主诉
            mActionChiefTextView.setText(recordBean.getActionChief());
            //现病史
            mHpiTextView.setText(recordBean.getHpi());
            //个人史
            mPersonalFeatureTextView.setText(recordBean.getPersonalFeature());
            //家族史
            mHpmTextView.setText(recordBean.getHpm());
            //血压
            mBloodTextView.setText("血压：" + recordBean.getBloodPressure());
            //心率
            mRateTextView.setText("心率：" + recordBean.getHeartRate());
            //身高
            mHeightTextView.setText("身高：" + recordBean.getHeight());
            //体重
            mWeightTextView.setText("体重：" + recordBean.getWeight());
            //诊断种类
            mDiseaseTypeTextView.setText(recordBean.getFinalSyndrome());
            //治疗方案
            mTreatmentTextView.setText(recordBean.getTreatment());
            //处方
            mPrescriptionTextView.setText(recordBean.getPrescription());
            //用法
            mDosageTextView.setText(recordBean.getDosage());
            //注意事项
            mAdviceTextView.setText(recordBean.getAdvice());
        }
    }
}
