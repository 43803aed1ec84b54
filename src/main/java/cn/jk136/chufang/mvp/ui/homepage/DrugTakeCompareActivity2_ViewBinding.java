/*
 * Looks up each view field of the drug comparison activity by id under a source view, and nulls
 * those fields on unbind. Called with the activity alone, it searches the window's decor view.
 * Every field here is required: a missing id or a view of another class raises an exception whose
 * message carries the quoted field name.
 */
package cn.jk136.chufang.mvp.ui.homepage;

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

public class DrugTakeCompareActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private DrugTakeCompareActivity2 target;

  @UiThread
  public DrugTakeCompareActivity2_ViewBinding(DrugTakeCompareActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugTakeCompareActivity2_ViewBinding(DrugTakeCompareActivity2 target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.addRecordTextView = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'addRecordTextView'", TextView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.ivRotate, "field 'ivRotate'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MyTabLayout.class);
  }

  @Override
  public void unbind() {
    DrugTakeCompareActivity2 target = this.target;
    // Guards against a repeat unbind. Target is cleared before the fields so a second call fails
    // fast, and the parent's unbind runs only after this class's fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.addRecordTextView = null;
    target.ivRotate = null;
    target.viewPager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
