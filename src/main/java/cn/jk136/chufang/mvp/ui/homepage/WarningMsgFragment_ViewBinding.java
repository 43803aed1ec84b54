/*
 * Fills WarningMsgFragment's five annotated fields from the dialog's inflated view by id and nulls
 * them in unbind. Unlike the activity bindings, it has no base class and no decor-view
 * constructor; onCreateDialog supplies the view through ButterKnife.bind.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class WarningMsgFragment_ViewBinding implements Unbinder {
  private WarningMsgFragment target;

  @UiThread
  public WarningMsgFragment_ViewBinding(WarningMsgFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at bind time, with the field named in the
    // message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvTime'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_msg_index, "field 'tvIndex'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvContent'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningMsgFragment target = this.target;
    // Unbinding twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvIndex = null;
    target.tvContent = null;
    target.btnNext = null;
    target.btnCancel = null;
  }
}
