/*
 * Attaches SelfTestDetailActivity's back button, title, progress bar, X5WebView and error view to
 * the views with matching ids, and releases them in unbind. The single-argument constructor looks
 * them up in the window's decor view. The superclass binding is set up before these lookups and
 * torn down after these fields are cleared.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.X5WebView;

public class SelfTestDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelfTestDetailActivity target;

  @UiThread
  public SelfTestDetailActivity_ViewBinding(SelfTestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestDetailActivity_ViewBinding(SelfTestDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
    // errorView is looked up as a plain View, so no type check is made.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  public void unbind() {
    SelfTestDetailActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.progressBar = null;
    target.mWebView = null;
    target.errorView = null;

    super.unbind();
  }
}
