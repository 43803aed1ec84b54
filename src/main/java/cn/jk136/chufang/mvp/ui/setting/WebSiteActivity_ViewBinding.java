/*
 * Fills WebSiteActivity's five view fields by id and nulls them on unbind, passing the target and
 * its context up to BaseActivity_ViewBinding.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class WebSiteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebSiteActivity target;

  @UiThread
  public WebSiteActivity_ViewBinding(WebSiteActivity target) {
    // Uses the decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSiteActivity_ViewBinding(WebSiteActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // errorView and loaddingView are found as plain View with no type check, so any view type with
    // these ids binds; the views must still exist, or the lookup throws.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.loaddingView = Utils.findRequiredView(source, R.id.loadding_view, "field 'loaddingView'");
  }

  @Override
  public void unbind() {
    WebSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mWebView = null;
    target.errorView = null;
    target.loaddingView = null;

    // super.unbind is called last, after this class's own fields are released.
    super.unbind();
  }
}
