/*
 * Binds MainTabActivity's two @BindView fields to their views by id, failing with a message that
 * names the field if a view is missing or of the wrong type. The one-argument constructor searches
 * the window's decor view. unbind clears both fields before the base class and may run only once.
 */
package cn.jk136.chufang.mvp.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.NoScrollableViewPage;

public class MainTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainTabActivity target;

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mMainViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage_main, "field 'mMainViewPage'", NoScrollableViewPage.class);
    target.mBottomTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_main_tab, "field 'mBottomTabRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainViewPage = null;
    target.mBottomTabRadioGroup = null;

    super.unbind();
  }
}
