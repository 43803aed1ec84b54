/*
 * Butter Knife binding for SettingActivity. Each constructor finds every annotated view in a
 * source view and assigns it to the matching activity field, failing with the quoted field
 * description if an id is absent or of the wrong type. unbind reverses this by nulling the fields.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The base binding handles the superclass fields first, using the source view's context.
    super(target, source.getContext());

    this.target = target;

    // The AsType lookups also check the view against Button or TextView. Plain findRequiredView
    // returns an untyped View.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mNewMsgNView = Utils.findRequiredView(source, R.id.new_msg_n, "field 'mNewMsgNView'");
    target.mInitBandView = Utils.findRequiredView(source, R.id.init_band, "field 'mInitBandView'");
    target.mInitBandTime = Utils.findRequiredView(source, R.id.init_band_time, "field 'mInitBandTime'");
    target.mEditPwdNView = Utils.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwdNView'");
    target.rl_tts_setting = Utils.findRequiredView(source, R.id.rl_tts_setting, "field 'rl_tts_setting'");
    target.mAboutMaiDNView = Utils.findRequiredView(source, R.id.about_maidd, "field 'mAboutMaiDNView'");
    target.mLoginOutTextView = Utils.findRequiredViewAsType(source, R.id.tv_loginout, "field 'mLoginOutTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mNewMsgNView = null;
    target.mInitBandView = null;
    target.mInitBandTime = null;
    target.mEditPwdNView = null;
    target.rl_tts_setting = null;
    target.mAboutMaiDNView = null;
    target.mLoginOutTextView = null;

    super.unbind();
  }
}
