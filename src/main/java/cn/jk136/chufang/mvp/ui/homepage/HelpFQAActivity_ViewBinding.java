/*
 * Binds the back button, title and expandable FAQ list of a HelpFQAActivity to its fields from a
 * root view. unbind releases them, after which the base activity binding unbinds too.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class HelpFQAActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpFQAActivity target;

  @UiThread
  public HelpFQAActivity_ViewBinding(HelpFQAActivity target) {
    // When no other view is given, the decor view of the activity's window is used as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFQAActivity_ViewBinding(HelpFQAActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    HelpFQAActivity target = this.target;
    // Only the first unbind succeeds; a later call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mListView = null;

    super.unbind();
  }
}
