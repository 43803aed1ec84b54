/*
 * Privacy-policy screen that sets its title and closes when the back button is tapped. The policy
 * content comes from the activity_privacy_protection layout.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

/**
 * 隐私政策
 */
public class PrivacyProtectionActivity extends BaseActivity {

  @BindView(R.id.btnBack) Button mBackackButton;
  @BindView(R.id.tvTopTitle) TextView mTopTitleTextView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_protection);
    mTopTitleTextView.setText("隐私政策");
    // setContentView must run before this so the bound button exists.
    setListent();
  }

  private void setListent() {
    mBackackButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
