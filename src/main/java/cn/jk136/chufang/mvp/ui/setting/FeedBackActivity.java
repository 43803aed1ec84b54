/*
 * Lets the user type feedback and submit it through FeedBackPresenter, which is created in
 * createPresenter and reached through the mvpPresenter field. The view side of the exchange is the
 * IFeedBackView methods: getUid supplies the stored user id and getContent supplies the trimmed
 * text. The result comes back through feedBackComplete, or through getDataFaill when the request
 * fails.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.presenter.FeedBackPresenter;
import cn.jk136.chufang.mvp.view.IFeedBackView;
import cn.jk136.chufang.utils.SPUtils;

/**
 * 手机意见反馈
 */
public class FeedBackActivity extends MvpActivity<FeedBackPresenter>
    implements IFeedBackView {

  @BindView(R.id.btnBack)
  Button mBackButton;
  @BindView(R.id.tvTopTitle)
  TextView mTopTitleTextView;
  @BindView(R.id.et_content)
  EditText mContentEditText;
  @BindView(R.id.tv_submit)
  TextView mSubmitTextView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_back);
    mTopTitleTextView.setText("意见反馈");
    setListener();
  }

  private void setListener() {
    mBackButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    //提交
    mSubmitTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // getContent shows its own "please enter" toast when the text is empty, so a blank submit
        // shows only that prompt and sends nothing.
        if (!TextUtils.isEmpty(getContent())) {
          mvpPresenter.feedBack();
        }
      }
    });
  }

  @Override protected FeedBackPresenter createPresenter() {
    return new FeedBackPresenter(this);
  }

  @Override public void feedBackComplete(String resultMsg, String resultCode) {
    // A resultCode of "0" means success. Any other code shows the server's message and keeps the
    // text so it can be resubmitted. resultCode must be non-null, or equals throws.
    if (resultCode.equals("0")) {
      toastShow("提交成功");
      mContentEditText.setText("");
      finish();
    } else {
      toastShow(resultMsg, false);
    }
  }

  /**
   * The msg argument is ignored and a generic network-error text is shown instead.
   */
  @Override public void getDataFaill(String msg) {
    toastShow(textNetWorkError);
  }

  @Override public String getUid() {
    // Returns "" when no uid has been stored, because that is the default passed to SPUtils.get.
    return (String) SPUtils.get(this, "uid", "");
  }

  @Override public String getContent() {
    // Trimming makes whitespace-only input count as empty. For example, "   " becomes "" and
    // triggers the prompt toast.
    String content = mContentEditText.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      toastShow("请输入您的意见或者建议！");
    }
    return content;
  }
}
