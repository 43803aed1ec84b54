/*
 * Finds the activity's six annotated view fields by id under a root view and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as that root. A binding can be
 * cleared only once.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ConcernedRemarkInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are bound; null means unbind has already run.
   */
  private ConcernedRemarkInfoActivity target;

  @UiThread
  public ConcernedRemarkInfoActivity_ViewBinding(ConcernedRemarkInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConcernedRemarkInfoActivity_ViewBinding(ConcernedRemarkInfoActivity target, View source) {
    // The base binding is set up first, before this class binds its own fields.
    super(target, source.getContext());

    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The description string
    // names the field in that error.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mRemarkNameEditText = Utils.findRequiredViewAsType(source, R.id.et_markname, "field 'mRemarkNameEditText'", EditText.class);
    target.mRemarkPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_markphone, "field 'mRemarkPhoneEditText'", EditText.class);
    target.mRemarkDesEditText = Utils.findRequiredViewAsType(source, R.id.et_markdes, "field 'mRemarkDesEditText'", EditText.class);
    target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConcernedRemarkInfoActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mRemarkNameEditText = null;
    target.mRemarkPhoneEditText = null;
    target.mRemarkDesEditText = null;
    target.mSubmitTextView = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
