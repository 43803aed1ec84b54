/*
 * Binds InitBandActivity's views and bitmaps: the constructor looks up each id under source and
 * stores the view in the activity's field, and unbind later sets those view fields back to null.
 * findRequiredViewAsType raises an error naming the field when a view is missing or has the wrong
 * type, so the layout must keep these ids and types.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class InitBandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InitBandActivity target;

  @UiThread
  public InitBandActivity_ViewBinding(InitBandActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitBandActivity_ViewBinding(InitBandActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mIMEIEditText = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'mIMEIEditText'", EditText.class);
    target.mConnectButton = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'mConnectButton'", Button.class);
    target.mConnectStatusView = Utils.findRequiredView(source, R.id.view_connection_status, "field 'mConnectStatusView'");
    target.mConnectionStatusImageView = Utils.findRequiredViewAsType(source, R.id.iv_connection_status, "field 'mConnectionStatusImageView'", ImageView.class);
    target.mConnectionStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_connection_status, "field 'mConnectionStatusTextView'", TextView.class);
    target.mInitBandButton = Utils.findRequiredViewAsType(source, R.id.init_band, "field 'mInitBandButton'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The bitmaps are decoded from resources rather than found as views, and unbind leaves these
    // two fields set.
    target.ic_connected = BitmapFactory.decodeResource(res, R.drawable.ic_connected);
    target.ic_disconnected = BitmapFactory.decodeResource(res, R.drawable.ic_disconnect);
  }

  @Override
  public void unbind() {
    InitBandActivity target = this.target;
    // A second unbind fails at once instead of passing silently; target is cleared first so this
    // binding no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mIMEIEditText = null;
    target.mConnectButton = null;
    target.mConnectStatusView = null;
    target.mConnectionStatusImageView = null;
    target.mConnectionStatusTextView = null;
    target.mInitBandButton = null;

    super.unbind();
  }
}
