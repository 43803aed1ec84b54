/*
 * Binds the search screen's back button, search box, clear icon and list from a root view into the
 * activity's fields by id, and unbind sets those fields to null again. Each lookup is required, so
 * a missing or wrongly typed view fails while the binding is built.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class NewsSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsSearchActivity target;
  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // Uses the window's decor view as the root, so all four ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target, View source) {
    // The base binding receives the source view's context.
    super(target, source.getContext());
    this.target = target;
    target.mBackTextView = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackTextView'", TextView.class);
    target.mSearchInputEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchInputEditText'", EditText.class);
    target.mClearImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mClearImageView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }
  @Override
  public void unbind() {
    NewsSearchActivity target = this.target;
    // A second unbind call fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBackTextView = null;
    target.mSearchInputEditText = null;
    target.mClearImageView = null;
    target.mRecyclerView = null;
    super.unbind();
  }
}
