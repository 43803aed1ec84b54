/*
 * Connects DrugRecordActivity's four @BindView fields to their views by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root and passes that root's context to the base binding. Butter Knife's
 * findRequiredViewAsType throws if an id is missing or its view has the wrong type.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class DrugRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DrugRecordActivity target;

  @UiThread
  public DrugRecordActivity_ViewBinding(DrugRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugRecordActivity_ViewBinding(DrugRecordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrugRecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // This class's fields are cleared before the base class unbinds its own part.
    super.unbind();
  }
}
