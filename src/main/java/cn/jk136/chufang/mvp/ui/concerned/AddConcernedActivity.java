/*
 * Screen for adding a person to follow, acting as the view for AddConcernedPresenter, which reads
 * the inputs through the getters and reports back through the callbacks. Typing an 11-character
 * phone number triggers a registration check. The send button asks the presenter for a
 * verification code, and its reply stores a session id and starts a 60-second lockout on the
 * button. The relationship comes from a three-column grid of fixed names plus a more entry, which
 * opens a picker screen whose pick is prepended. Submit only calls the presenter once phone, code,
 * remark name and relationship are all non-empty.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.presenter.AddConcernedPresenter;
import cn.jk136.chufang.mvp.ui.adapter.ConcernedRelationshipAdapter;
import cn.jk136.chufang.mvp.view.IAddConcernedView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddConcernedActivity extends MvpActivity<AddConcernedPresenter> implements IAddConcernedView {
    private static final String EXTRA_FROM = "extra_from";
    /**
     * Request code for the relationship picker; onActivityResult only accepts a result carrying
     * this code.
     */
    private static final int REQUEST_RELATIONS_MORE = 1;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.et_phone)
    EditText mPhoneEditText;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEditText;
    @BindView(R.id.send_verify_code)
    Button mSendVerifyCodeButton;
    @BindView(R.id.remark)
    TextView mRemarkTextView;
    @BindView(R.id.tv_submit)
    TextView mSubmitTextView;
    @BindView(R.id.recyclerview_add_concerned)
    RecyclerView mRelationshipRecyclerView;
    /**
     * Set by haveUserResult: true when the check reports the number as registered.
     */
    private boolean mPhoneIsRegister = false;
    private String mFromPage;
    private ConcernedRelationshipAdapter mAdapter;
    /**
     * Text of the chosen relationship; empty when nothing is selected or while the picker is open.
     */
    private String mRelationship;
    /**
     * Backing list for the grid, created by generateData and grown in place by onActivityResult.
     */
    private List<String> mDataList;
    private CountDownTimer mCountDownTimer;
    @BindDrawable(R.drawable.shape_round20_gray_bg)
    protected Drawable grayBg;
    @BindDrawable(R.drawable.shape_round20_orange_bg)
    protected Drawable orangeBg;

    /**
     * The from value is read back in onCreate; "1" makes a successful add also open the
     * followed-people list.
     */
    public static Intent newIntent(Context packgeContent, String from) {
        Intent intent = new Intent(packgeContent, AddConcernedActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addconcerned);
        mTopTitleTextView.setText("添加关注人");
        mFromPage = getIntent().getStringExtra(EXTRA_FROM);
        initRecyclerView();
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's text is inserted at the front of the list and selected. Each return adds
        // another entry, e.g. the first pick makes eight entries, with the pick at index 0 and the
        // more entry still last.
        if (resultCode == RESULT_OK && requestCode == REQUEST_RELATIONS_MORE && data != null) {
            mRelationship = data.getStringExtra("extra_relations");
            mDataList.add(0, mRelationship);
            mAdapter.setNewData(mDataList);
            mAdapter.switchSelectedState(0);
        }
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> {
            finish();
        });
        mSendVerifyCodeButton.setOnClickListener(v -> {
            // getPhone shows its own prompt toast when the field is empty, so nothing further
            // happens here.
            if (!TextUtils.isEmpty(getPhone())) {
                AppUtils.hideInputMethod(AddConcernedActivity.this, mSendVerifyCodeButton);
                // A number equal to the stored own number gets a warning instead of a code
                // request.
                if (checkPhoneIsMe(getPhone())) {
                    mvpPresenter.sendVerificationCode();
                } else {
                    toastShow("你不能将自己添加为关注人！");
                }
            }
        });
        mSubmitTextView.setOnClickListener(v -> {
            AppUtils.hideInputMethod(AddConcernedActivity.this, mSubmitTextView);
            // The && chain stops at the first empty value, so only that field's getter shows its
            // prompt. The relationship field is tested directly and gives no prompt.
            if (!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getVerificationCode()) &&
                    !TextUtils.isEmpty(getRemarkName()) && !TextUtils.isEmpty(mRelationship)) {
                mvpPresenter.addConcerned();
            }
        });
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check fires whenever the trimmed text reaches exactly 11 characters,
                // including after deleting back down from 12.
                String mobile = s.toString().trim();
                if (mobile.length() == 11) {
                    mvpPresenter.haveUser();
                }
            }
        });
        mRelationshipRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = mAdapter.getItem(position);
                // The more entry is recognised by its text. Selection and relationship are cleared
                // before the picker opens, so cancelling it leaves nothing chosen.
                if (content.equals("更多")) {
                    mAdapter.clearSelectedState();
                    mRelationship = "" ;
                    Intent intent = new Intent(AddConcernedActivity.this, AddConcernedRelationshipMoreActivity.class);
                    startActivityForResult(intent, REQUEST_RELATIONS_MORE);
                } else {
                    // Keeps at most one selection: when something is selected and the tapped entry
                    // is not, all selections are cleared before the toggle below.
                    List<Integer> seleItems = mAdapter.getSelectedItems();
                    for (int i = 0; i < seleItems.size(); i++) {
                        if (!mAdapter.isSelected(position)) {
                            mAdapter.clearSelectedState();
                        }
                    }
                    // Toggles the tapped entry. mRelationship is set to its text, or cleared when
                    // the toggle deselects it.
                    mAdapter.switchSelectedState(position);
                    mRelationship = mAdapter.isSelected(position) ? content : "";
                }
            }
        });
    }

    private void initRecyclerView() {
        // Three columns, so the seven default entries lay out as rows of 3, 3 and 1.
        mRelationshipRecyclerView.setLayoutManager(new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false));
        mRelationshipRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ConcernedRelationshipAdapter(this, R.layout.recyclerview_item_concerned_relationship, generateData());
        mAdapter.openLoadAnimation();
        mRelationshipRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected AddConcernedPresenter createPresenter() {
        return new AddConcernedPresenter(this);
    }

    @Override
    public void addConcernedComplete(String resultCode, String resultMsg) {
        // "0" means success; any other code shows the returned message.
        if (resultCode.equals("0")) {
            toastShow("关注成功");
            // Both branches return RESULT_OK to the caller; from page "1" additionally opens
            // ConcernedListTabActivity.
            if (mFromPage.equals("1")) {
                startActivity(new Intent(this, ConcernedListTabActivity.class));
                setResult(RESULT_OK);
                finish();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            toastShow(resultMsg, false);
        }
    }

    @Override
    public void sendVerificationCodeComplete(String result) {
        toastShow(result, false);
    }

    @Override
    public void haveUserResult(String resultMsg, String resultCode) {
        // Code "0" is treated as the number having no account: the flag is cleared and the user is
        // asked to invite that person.
        if (resultCode.equals("0")) {
            mPhoneIsRegister = false;
            toastShow("该亲人还没有注册APP，快去邀请他注册吧！");
        } else {
            mPhoneIsRegister = true;
        }
    }

    @Override
    public void saveSessionIdAndCountDownTime(String sessionId) {
        // The session id is kept in SPUtils under "sessionId" before the resend lockout starts.
        SPUtils.put(this, "sessionId", sessionId);
        countDownTimer();
    }

    @Override
    public void getDataFailure(String msg) {
        toastShow(msg);
    }

    @Override
    public String getUid() {
        return (String) SPUtils.get(this, "uid", "");
    }

    @Override
    public String getPhone() {
        // Each input getter returns the trimmed text, which may be empty, and toasts a prompt
        // first when it is.
        String mobile = mPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toastShow("请输入您的手机号！");
        }
        return mobile;
    }

    @Override
    public String getVerificationCode() {
        String verifyCode = mVerifyCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            toastShow("请输入您的验证码！");
        }
        return verifyCode;
    }

    @Override
    public String getRelationship() {
        // Unlike the text getters, this returns the stored selection without trimming.
        if (TextUtils.isEmpty(mRelationship)) {
            toastShow("请选择该关注人与您的关系！");
        }
        return mRelationship;
    }

    @Override
    public String getRemarkName() {
        String remarkname = mRemarkTextView.getText().toString().trim();
        if (TextUtils.isEmpty(remarkname)) {
            toastShow("请输入备注名!");
        }
        return remarkname;
    }

    public void countDownTimer() {
        // Counts 60 seconds in 1-second ticks. Each tick keeps the button disabled and gray and
        // shows the whole seconds left, e.g. 42600 ms shows 42s. onFinish re-enables the button in
        // orange.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendVerifyCodeButton.setBackground(grayBg);
                mSendVerifyCodeButton.setText(millisUntilFinished / 1000 + "s后重新发送");
                mSendVerifyCodeButton.setTextColor(txtColorGrayDark);
                mSendVerifyCodeButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mSendVerifyCodeButton.setBackground(orangeBg);
                mSendVerifyCodeButton.setText("重新获取验证码");
                mSendVerifyCodeButton.setTextColor(txtColorWhite);
                mSendVerifyCodeButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops ticks from touching the button once the activity
        // is torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    // Returns true when the input phone is not the logged-in user's own number
    private boolean checkPhoneIsMe(String inputPhone) {
        // An empty stored number never counts as a match, so any input passes.
        String myPhone = (String) SPUtils.get(this, "userPhone", "");
        if (!TextUtils.isEmpty(myPhone) && myPhone.equals(inputPhone))
            return false;
        else
            return true;
    }

    private List<String> generateData() {
        // Also stored in mDataList, so onActivityResult can prepend to it and pass it back through
        // setNewData. The 更多 text must match the click handler's check.
        mDataList = new ArrayList<>();
        mDataList.add("爸爸");
        mDataList.add("妈妈");
        mDataList.add("爷爷");
        mDataList.add("奶奶");
        mDataList.add("外公");
        mDataList.add("外婆");
        mDataList.add("更多");

        return mDataList;
    }
}
