/*
 * Connects the RecyclerView in the fragment's inflated view to mRecyclerView. On unbind it nulls
 * that field before the base binding releases the rest.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;

public class ConcernedMeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConcernedMeFragment target;

  @UiThread
  public ConcernedMeFragment_ViewBinding(ConcernedMeFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws if the view has no R.id.recyclerView or the view under it is not a RecyclerView,
    // naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConcernedMeFragment target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
