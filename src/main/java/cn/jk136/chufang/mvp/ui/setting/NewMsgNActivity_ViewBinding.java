/*
 * Assigns NewMsgNActivity's back button, title and switch by id from a root view, and clears them
 * in unbind.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class NewMsgNActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewMsgNActivity target;

  @UiThread public NewMsgNActivity_ViewBinding(NewMsgNActivity target) {
    // The window's decor view serves as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NewMsgNActivity_ViewBinding(NewMsgNActivity target, View source) {
    super(target, source.getContext());
    this.target = target;
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // The lookup fails with an exception naming mSwitch if switch1 is missing or is not a Switch.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'mSwitch'", Switch.class);
  }

  @Override public void unbind() {
    NewMsgNActivity target = this.target;
    // Unbinding twice throws because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mSwitch = null;

    super.unbind();
  }
}
