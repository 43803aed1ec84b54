/*
 * Binds the back button, title, WebView, error view and loading view of a HelpWristNoticeActivity
 * to its fields from a root view. unbind nulls them before the base activity binding unbinds.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class HelpWristNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpWristNoticeActivity target;

  @UiThread
  public HelpWristNoticeActivity_ViewBinding(HelpWristNoticeActivity target) {
    // When only the activity is given, its window's decor view serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpWristNoticeActivity_ViewBinding(HelpWristNoticeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The untyped lookups return a plain View, so these two fail only when the id is absent.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.loaddingView = Utils.findRequiredView(source, R.id.loadding_view, "field 'loaddingView'");
  }

  @Override
  public void unbind() {
    HelpWristNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means a repeat unbind throws at the check above.
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mWebView = null;
    target.errorView = null;
    target.loaddingView = null;

    super.unbind();
  }
}
