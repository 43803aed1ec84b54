/*
 * Lets the user edit a remark name, phone and description for one followed user, whose id arrives
 * in the Intent. onCreate sets the layout, stores that id and asks the presenter for the current
 * remark. The presenter returns it through getRemarkInfoComplete, which fills the three fields.
 * Submitting checks the input and then calls improveRemarkInfo. The presenter reads the values
 * back through the getters, and its result callback decides whether the screen closes.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.DearRemarkInfo;
import cn.jk136.chufang.mvp.presenter.ConcernedRemarkInfoPresenter;
import cn.jk136.chufang.mvp.view.IConcernedRemarkInfoView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;

public class ConcernedRemarkInfoActivity extends MvpActivity<ConcernedRemarkInfoPresenter> implements IConcernedRemarkInfoView {
    /**
     * Extra key shared by newIntent, which writes the id, and onCreate, which reads it.
     */
    private final static String EXTRA_DEARID = "dearId";
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.et_markname)
    EditText mRemarkNameEditText;
    @BindView(R.id.et_markphone)
    EditText mRemarkPhoneEditText;
    @BindView(R.id.et_markdes)
    EditText mRemarkDesEditText;
    @BindView(R.id.tv_submit)
    TextView mSubmitTextView;
    private String mDearId;

    /**
     * Callers should start this screen with the Intent built here, so that getDearId has the id to
     * return.
     */
    public static Intent newIntent(Context packgeContext, String dearid) {
        Intent intent = new Intent(packgeContext, ConcernedRemarkInfoActivity.class);
        intent.putExtra(EXTRA_DEARID, dearid);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concerned_remark_info);
        mTopTitleTextView.setText("备注他的信息");
        // The id is stored before the request is sent.
        mDearId = getIntent().getStringExtra(EXTRA_DEARID);
        mvpPresenter.getRemarkInfo();
        setListener();
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubmitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideInputMethod(ConcernedRemarkInfoActivity.this, mSubmitTextView);
                String phone = getDearPhone();
                // Example: all three fields blank, or only whitespace since the getters trim,
                // gives the "at least one" toast. A name with an empty phone is submitted. A name
                // with phone "123" submits nothing if isMobile rejects it.
                if (TextUtils.isEmpty(getDearName()) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(getDescription())) {
                    toastShow("请至少备注一项！");
                } else if (TextUtils.isEmpty(phone) || AppUtils.isMobile(phone)) {
                    // A non-empty phone that fails the check is not submitted; getDearPhone has warned.
                    mvpPresenter.improveRemarkInfo();
                }
            }
        });
    }

    @Override
    protected ConcernedRemarkInfoPresenter createPresenter() {
        return new ConcernedRemarkInfoPresenter(this);
    }

    @Override
    public void getRemarkInfoComplete(DearRemarkInfo remarkInfo) {
        setRemarkInfo(remarkInfo);
    }

    @Override
    public void improveRemarkInfo(String resultMsg, String resultCode) {
        // "0" is the success code. The static flag tells the home page to refresh names, and
        // RESULT_OK tells the screen that started this one that the remark changed.
        if (resultCode.equals("0")) {
            toastShow("备注成功", false);
            AppUtils.isRefreshHomepageConcernName = true;
            setResult(RESULT_OK);
            finish();
        } else {
            // On any other code, the server message is shown and the screen stays open so the user
            // can edit again.
            toastShow(resultMsg, false);
        }
    }

    @Override
    public void getDataFailure(String msg) {
        // Load or submit failures only show the message; the fields keep what they hold.
        toastShow(msg);
    }

    @Override
    public String getUid() {
        return (String) SPUtils.get(this, "uid", "");
    }

    @Override
    public String getDearId() {
        return mDearId;
    }

    @Override
    public String getDearName() {
        // The value is trimmed, so a name of only spaces counts as empty in the submit check.
        return mRemarkNameEditText.getText().toString().trim();
    }

    @Override
    public String getDearPhone() {
        String phone = mRemarkPhoneEditText.getText().toString().trim();
        // Only warns, and only for a non-empty value. The trimmed value is returned whether or not it passes the check.
        if (!TextUtils.isEmpty(phone) && !AppUtils.isMobile(phone)) {
            toastShow("您输入的手机号不符合规则！");
        }
        return phone;
    }

    @Override
    public String getDescription() {
        // Trimmed in the same way as the name.
        return mRemarkDesEditText.getText().toString().trim();
    }

    /**
     * Fills the fields with the stored remark and puts each cursor at the end of its text. All
     * three values must be non-null, because their lengths are read.
     */
    private void setRemarkInfo(DearRemarkInfo remarkInfo) {
        mRemarkNameEditText.setText(remarkInfo.getRemarkName());
        mRemarkPhoneEditText.setText(remarkInfo.getRemarkPhone());
        mRemarkDesEditText.setText(remarkInfo.getDes());

        mRemarkNameEditText.setSelection(remarkInfo.getRemarkName().length());
        mRemarkPhoneEditText.setSelection(remarkInfo.getRemarkPhone().length());
        mRemarkDesEditText.setSelection(remarkInfo.getDes().length());
    }
}
