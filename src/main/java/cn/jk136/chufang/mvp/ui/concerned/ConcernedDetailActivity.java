/*
 * Shows one followed person's profile, passed in as a serialized ConcernedListModel, and links out
 * to that person's health screens. onCreate reads the model from the intent extra and fills in the
 * avatar, name and phone. It then wires click listeners, and each one starts another screen keyed
 * by the model's uuid. Only the remarks screen is started for a result; when it returns RESULT_OK
 * the activity asks its ConcernedDetailPresenter for fresh remark info, and the presenter's reply
 * replaces just the displayed name. getUid and getDearId give the presenter, which createPresenter
 * builds with this activity, the current user id and the followed person's uuid.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.DearRemarkInfo;
import cn.jk136.chufang.mvp.bloodwarning.ui.BloodWarningSetActivity;
import cn.jk136.chufang.mvp.presenter.ConcernedDetailPresenter;
import cn.jk136.chufang.mvp.ui.healthreport.BloodTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HealthReportActivity2;
import cn.jk136.chufang.mvp.ui.healthreport.HeartRateTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.MonitorRecordingActivity;
import cn.jk136.chufang.mvp.ui.mine.DrugRecordActivity;
import cn.jk136.chufang.mvp.view.IConcernedDetailView;
import cn.jk136.chufang.utils.SPUtils;

import com.bumptech.glide.Glide;

public class ConcernedDetailActivity extends MvpActivity<ConcernedDetailPresenter> implements IConcernedDetailView {
    /**
     * Request code that lets onActivityResult recognise the return from the remarks screen;
     * results with other request codes are ignored.
     */
    private final int REQUEST_REFRESH_MARK = 1;
    /**
     * Key shared by newIntent and onCreate; the model is written and read under this same key, so
     * changing only one side leaves the model null and the screen unfilled.
     */
    private static final String EXTRA_CONCERNED_MODEL = "concernedListModel";
    private ConcernedListModel mConcernedListModel;
    @BindView(R.id.btnBack) Button mBackButton;
    @BindView(R.id.tvTopTitle) TextView mTopTitleTextView;
    @BindView(R.id.iv_user_head_img) ImageView mDearHeadImgImageView;
    @BindView(R.id.tv_username) TextView mDearNameTextView;
    @BindView(R.id.tv_userphone) TextView mDearPhoneTextView;
    @BindView(R.id.blood_trend) View mBloodTrendView;
    @BindView(R.id.heartrate_trend) View mHeartreateTrendView;
    @BindView(R.id.monitor_recording) View mMonitorRecordingView;
    @BindView(R.id.rl_healthreport) View rl_healthreport;
    @BindView(R.id.recording) View mRecordView;
    @BindView(R.id.threshold_set) View mThresholdSetView;
    @BindView(R.id.remarks) View mRemarksView;
    /**
     * Builds the intent this screen reads its model from; the model travels as an extra and is
     * read back with getSerializableExtra, so ConcernedListModel has to survive that round trip.
     */
    public static Intent newIntent(Context packageContext, ConcernedListModel concernedListModel) {
        Intent intent = new Intent(packageContext, ConcernedDetailActivity.class);
        intent.putExtra(EXTRA_CONCERNED_MODEL, concernedListModel);
        return intent;
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Locks the screen to portrait each time the activity comes back from the stopped state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concerned_detail);
        mTopTitleTextView.setText("关注人");
        // A missing extra gives null here; the profile views then stay as the layout left them,
        // and every click handler below does nothing.
        mConcernedListModel = (ConcernedListModel) getIntent().getSerializableExtra(EXTRA_CONCERNED_MODEL);
        if (mConcernedListModel != null) {
            setUserData();
        }
        setListener();
    }

    /**
     * Each handler checks the model again instead of relying on onCreate, so taps on a screen
     * opened without a model are ignored rather than dereferencing null.
     */
    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMonitorRecordingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConcernedListModel != null) {
                    // The monitor recording, blood trend and heart rate trend screens each get the
                    // uuid plus the literal "1"; the health report handler below also passes the
                    // whole model.
                    Intent intent = MonitorRecordingActivity.newIntent(ConcernedDetailActivity.this, mConcernedListModel.getUuid(), "1");
                    startActivity(intent);
                }
            }
        });
        mBloodTrendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConcernedListModel != null) {
                    Intent intent = BloodTrendActivity.newIntent(ConcernedDetailActivity.this, mConcernedListModel.getUuid(), "1");
                    startActivity(intent);
                }
            }
        });
        mHeartreateTrendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConcernedListModel != null) {
                    Intent intent = HeartRateTrendActivity.newIntent(ConcernedDetailActivity.this, mConcernedListModel.getUuid(), "1");
                    startActivity(intent);
                }
            }
        });
        rl_healthreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConcernedListModel != null) {
                    Intent intent = HealthReportActivity2.newIntent(ConcernedDetailActivity.this, mConcernedListModel, mConcernedListModel.getUuid());
                    startActivity(intent);
                }
            }
        });
        mRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConcernedListModel != null) {
                    Intent intent = DrugRecordActivity.newIntent(ConcernedDetailActivity.this, mConcernedListModel.getUuid());
                    startActivity(intent);
                }
            }
        });
        mThresholdSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConcernedListModel != null) {
                    Intent intent = BloodWarningSetActivity.newIntent(ConcernedDetailActivity.this, mConcernedListModel.getUuid());
                    startActivity(intent);
                }
            }
        });
        mRemarksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConcernedListModel != null) {
                    Intent intent = ConcernedRemarkInfoActivity.newIntent(ConcernedDetailActivity.this, mConcernedListModel.getUuid());
                    // Started for a result so that a changed remark name can be reloaded on
                    // return; see onActivityResult.
                    startActivityForResult(intent, REQUEST_REFRESH_MARK);
                }
            }
        });
    }

    @Override
    protected ConcernedDetailPresenter createPresenter() {
        return new ConcernedDetailPresenter(this);
    }

    /**
     * Chooses the avatar: a non-empty headImg URL is loaded as is; otherwise sex "2" loads
     * ic_woman, and any other value, including null or empty, loads ic_man. For example, headImg
     * "" with sex "1" shows ic_man.
     */
    private void setUserData() {
        if (mConcernedListModel != null) {
            String headImgUrl = mConcernedListModel.getHeadImg();
            if (TextUtils.isEmpty(headImgUrl)) {
                if (!TextUtils.isEmpty(mConcernedListModel.getSex()) && mConcernedListModel.getSex().equals("2")) {
                    Glide.with(mActivity).load(R.drawable.ic_woman).into(mDearHeadImgImageView);
                } else {
                    Glide.with(mActivity).load(R.drawable.ic_man).into(mDearHeadImgImageView);
                }
            } else {
                Glide.with(mActivity).load(headImgUrl).into(mDearHeadImgImageView);
            }
            // The remark name fills the name slot, which is why a later remark reply only has to
            // update this view.
            mDearNameTextView.setText(mConcernedListModel.getRemarkName());
            mDearPhoneTextView.setText(mConcernedListModel.getCellphone());
        }
    }

    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        super.onActivityResult(requestCode, resultCode, data);
                        // Only a successful return from the remarks screen triggers a reload; a
                        // cancelled return keeps the name already shown.
                        if (requestCode == REQUEST_REFRESH_MARK && resultCode == Activity.RESULT_OK) {
                            mvpPresenter.getRemarkInfo();
                        }
                    }

    @Override
    public void getRemarkInfoComplete(DearRemarkInfo remarkInfo) {
        // Only the name is refreshed; the avatar and phone keep the values set from the intent
        // model.
        mDearNameTextView.setText(remarkInfo.getRemarkName());
    }

    @Override
    public void getDataFailure(String msg) {
        toastShow(msg);
    }

    @Override
    public String getUid() {
        // Reads the stored "uid", passing an empty string as the default value.
        return (String) SPUtils.get(this, "uid", "");
    }

    @Override
    public String getDearId() {
        // Precondition: the activity was opened with a model, because the uuid is read here
        // without a null check.
        return mConcernedListModel.getUuid();
    }
}
