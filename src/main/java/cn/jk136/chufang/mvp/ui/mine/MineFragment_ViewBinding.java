/*
 * Looks up each of MineFragment's view fields by id in the inflated layout, assigns it, and sets
 * them all back to null on unbind. The superclass receives the source's context and handles its
 * own bindings. Construction has to happen before the fragment reads these fields, and unbind can
 * succeed only once.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The superclass gets the source view's context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view is not of the given class.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // Fields typed as plain View use findRequiredView, which only checks that the id is present.
    target.mHelpView = Utils.findRequiredView(source, R.id.help, "field 'mHelpView'");
    target.mMsgNView = Utils.findRequiredView(source, R.id.message, "field 'mMsgNView'");
    target.mMyDeviceView = Utils.findRequiredView(source, R.id.device, "field 'mMyDeviceView'");
    target.mClearCacheView = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mClearCacheView'");
    target.mSettingView = Utils.findRequiredView(source, R.id.settings, "field 'mSettingView'");
    target.mMineDetailView = Utils.findRequiredView(source, R.id.mine_detail, "field 'mMineDetailView'");
    target.mUserHeadImageView = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'mUserHeadImageView'", ImageView.class);
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameTextView'", TextView.class);
    target.mUserSexTextView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mUserSexTextView'", TextView.class);
    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mUserPhoneTextView'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mWeight'", TextView.class);
    target.mBMI = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mBMI'", TextView.class);
    target.mBMIstate = Utils.findRequiredViewAsType(source, R.id.tv_bmi_state, "field 'mBMIstate'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already nulled by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mHelpView = null;
    target.mMsgNView = null;
    target.mMyDeviceView = null;
    target.mClearCacheView = null;
    target.mSettingView = null;
    target.mMineDetailView = null;
    target.mUserHeadImageView = null;
    target.mUsernameTextView = null;
    target.mUserSexTextView = null;
    target.mUserPhoneTextView = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mBMI = null;
    target.mBMIstate = null;

    // The superclass unbind runs only after every MineFragment field here has been cleared.
    super.unbind();
  }
}
