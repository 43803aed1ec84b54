/*
 * Attaches the left list fragment's swipe-refresh layout and RecyclerView to its fields. On unbind
 * it nulls both before the base binding releases its own.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;

public class LeftListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LeftListFragment target;

  @UiThread
  public LeftListFragment_ViewBinding(LeftListFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Both ids must exist with the matching types, or binding throws and names the field that
    // failed.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The base binding is released last, after both fields here.
    super.unbind();
  }
}
