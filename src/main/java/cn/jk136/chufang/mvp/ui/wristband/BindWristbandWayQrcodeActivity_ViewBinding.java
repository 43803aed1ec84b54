/*
 * Finds the back button, title text, company phone text, help image, QR code image and Bluetooth
 * option text in a view tree, stores each into the matching field of
 * BindWristbandWayQrcodeActivity, and loads the company phone string resource into that activity's
 * phone field. The base binding is built first from the source view's context, so its own fields
 * are set before this class fills its own. unbind nulls the view fields but leaves phone as it is,
 * then hands off to the base class.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class BindWristbandWayQrcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindWristbandWayQrcodeActivity target;

  @UiThread
  public BindWristbandWayQrcodeActivity_ViewBinding(BindWristbandWayQrcodeActivity target) {
    // With no source view given, the window's decor view is searched, so every id below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWristbandWayQrcodeActivity_ViewBinding(BindWristbandWayQrcodeActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given type; the quoted field name is used in that message.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.tvCompayPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompayPhone'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_bind_way_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvBle = Utils.findRequiredViewAsType(source, R.id.tv_bind_way_ble, "field 'tvBle'", TextView.class);
    Context context = source.getContext();
    target.phone = context.getResources().getString(R.string.txt_company_phone);
  }

  @Override
  public void unbind() {
    BindWristbandWayQrcodeActivity target = this.target;
    // Only the first unbind succeeds, because target is set to null just below and a second call
    // finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.tvCompayPhone = null;
    target.ivHelp = null;
    target.ivQrcode = null;
    target.tvBle = null;

    // The base unbind runs last, after this subclass has released its own fields.
    super.unbind();
  }
}
