/*
 * Binds ChooseAreaActivity's seven annotated view fields to views found by id under a root view,
 * then nulls them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package cn.jk136.chufang.mvp.ui.region;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ChooseAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseAreaActivity target;

  @UiThread
  public ChooseAreaActivity_ViewBinding(ChooseAreaActivity target) {
    // The decor view covers the whole content set by setContentView, so every id is looked up
    // there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAreaActivity_ViewBinding(ChooseAreaActivity target, View source) {
    // The base binding runs first, with the same context, before this class fills the activity's
    // own fields.
    super(target, source.getContext());

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // its view is not of the given type. A layout change to any of these ids must be matched here.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.provinceTv = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'provinceTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityTv'", TextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'countryTv'", TextView.class);
    target.townTv = Utils.findRequiredViewAsType(source, R.id.tv_town, "field 'townTv'", TextView.class);
    target.villageTv = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'villageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAreaActivity target = this.target;
    // target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.provinceTv = null;
    target.cityTv = null;
    target.countryTv = null;
    target.townTv = null;
    target.villageTv = null;

    // The activity's own fields are cleared first, then the base class releases its part.
    super.unbind();
  }
}
