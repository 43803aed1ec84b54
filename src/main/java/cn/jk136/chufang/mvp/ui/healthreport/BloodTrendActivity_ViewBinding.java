/*
 * Looks up BloodTrendActivity's views by id, stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the other takes any
 * root view. findRequiredViewAsType throws at bind time if an id is missing or has the wrong type,
 * naming the field in its message.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.MyTabLayout;

public class BloodTrendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BloodTrendActivity target;

  @UiThread
  public BloodTrendActivity_ViewBinding(BloodTrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodTrendActivity_ViewBinding(BloodTrendActivity target, View source) {
    // The base binding handles the shared base-activity views and needs only the context.
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mActionImageView = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'mActionImageView'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MyTabLayout.class);
  }

  @Override
  public void unbind() {
    BloodTrendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mActionImageView = null;
    target.viewPager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
