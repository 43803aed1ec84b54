/*
 * Assigns FeedBackActivity's four view fields from views looked up by id under a root view, and
 * clears those fields again in unbind.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  @UiThread public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source.getContext());
    this.target = target;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEditText'", EditText.class);
    target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTextView'", TextView.class);
  }

  @Override public void unbind() {
    FeedBackActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mContentEditText = null;
    target.mSubmitTextView = null;

    // The base class's bindings are released after this class's fields are cleared.
    super.unbind();
  }
}
