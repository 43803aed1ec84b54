/*
 * Generated ButterKnife binding that fills the help screen's three @BindView fields from its view
 * tree and clears them again on unbind, passing the context on to BaseActivity_ViewBinding.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class BindWristbandHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindWristbandHelpActivity target;

  @UiThread
  public BindWristbandHelpActivity_ViewBinding(BindWristbandHelpActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWristbandHelpActivity_ViewBinding(BindWristbandHelpActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup fails fast if the id is absent or the view has another type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    BindWristbandHelpActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mListView = null;

    super.unbind();
  }
}
