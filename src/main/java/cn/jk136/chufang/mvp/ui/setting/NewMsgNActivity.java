/*
 * On/off switch for new-message notifications, stored as "1" or "0" in SPUtils under
 * AppConfig.isEnableNotice. Turning the switch on saves "1" at once. Turning it off opens
 * DisabledNoticeDialogFragment: confirm saves "0", and cancel turns the switch back on and saves
 * "1".
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.utils.SPUtils;

/**
 * 新消息通知
 */
public class NewMsgNActivity extends BaseActivity {

  /**
   * Tag under which the confirmation dialog is added to the fragment manager.
   */
  private static final String DIALOG_DISABLED_NOTICE = "dialogDisabledNotice";
  @BindView(R.id.btnBack) Button mBackButton;
  @BindView(R.id.tvTopTitle) TextView mTopTitleTextView;
  @BindView(R.id.switch1) Switch mSwitch;

  private String mIsEnableNotice;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_msg_n);
    mTopTitleTextView.setText("新消息通知");
    // The listener is attached before the stored state is applied. Stored "1" therefore fires the
    // listener with true, which rewrites "1". Stored "0" leaves an unchecked switch unchanged, so
    // no callback fires and no dialog opens at startup.
    setListener();
    // The default "0" makes notifications start off when nothing is stored. An empty stored value
    // leaves the switch as the layout defines it.
    mIsEnableNotice = (String) SPUtils.get(this, AppConfig.isEnableNotice, "0");
    if (!TextUtils.isEmpty(mIsEnableNotice)) {
      if (mIsEnableNotice.equals("1")) {
        mSwitch.setChecked(true);
      } else {
        mSwitch.setChecked(false);
      }
    }
  }

  private void setListener() {
    mBackButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    //开关设置禁用通知
    mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          SPUtils.put(NewMsgNActivity.this, AppConfig.isEnableNotice, "1");
        } else {
          // The switch already shows off while the dialog is open, and nothing is saved until the
          // user picks an option.
          showDialog();
        }
      }
    });
  }

  /**
   * 显示对话框
   */
  private void showDialog() {
    DisabledNoticeDialogFragment dialogFragment = new DisabledNoticeDialogFragment();
    dialogFragment.setOnItemClickListener(new DisabledNoticeDialogFragment.DialogItemOnClickListener() {
      @Override public void onConfirm() {
        // The switch is already unchecked, so this fires no listener call, and the put saves "0".
        mSwitch.setChecked(false);
        SPUtils.put(NewMsgNActivity.this, AppConfig.isEnableNotice, "0");
      }

      @Override public void onCancel() {
        // Switching back on fires the listener with true, which also saves "1" before the explicit
        // put below.
        mSwitch.setChecked(true);
        SPUtils.put(NewMsgNActivity.this, AppConfig.isEnableNotice, "1");
      }
    });
    dialogFragment.show(getSupportFragmentManager(), DIALOG_DISABLED_NOTICE);
  }
}
