/*
 * Binds the order list screen's back button, title, refresh layout and swipe-menu list onto
 * ShopOrdersListActivity, and clears them on unbind. The constructor looks up four ids under a
 * root view and throws if any is missing or of the wrong class. unbind nulls the same four fields
 * before calling the base binding's unbind.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShopOrdersListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopOrdersListActivity target;

  @UiThread
  public ShopOrdersListActivity_ViewBinding(ShopOrdersListActivity target) {
    // The decor view is the root, so the ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrdersListActivity_ViewBinding(ShopOrdersListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopOrdersListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
