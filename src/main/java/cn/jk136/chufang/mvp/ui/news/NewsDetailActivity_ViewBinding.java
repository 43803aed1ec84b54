/*
 * Connects NewsDetailActivity's views to its fields. The one-argument constructor uses the
 * window's decor view as the place to search. The two-argument one first lets the parent binding
 * set itself up with the context, then finds each view by id and casts it to the field's type,
 * throwing if one is missing. unbind sets every one of these fields to null and then calls the
 * parent's unbind.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.X5WebView;

public class NewsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mShareImageView = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShareImageView'", ImageView.class);
    target.mCollectView = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mCollectView'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.loaddingView = Utils.findRequiredView(source, R.id.loadding_view, "field 'loaddingView'");
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mShareImageView = null;
    target.mCollectView = null;
    target.mWebView = null;
    target.errorView = null;
    target.loaddingView = null;

    // The parent's cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
