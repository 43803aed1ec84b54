/*
 * Generated ButterKnife binding for the binding-way chooser. It looks up the back button, the
 * title and the two choice images by id and assigns them to the activity's fields. On unbind it
 * sets those fields back to null before handing off to the base binding.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class BindWristbandWayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindWristbandWayActivity target;

  @UiThread
  public BindWristbandWayActivity_ViewBinding(BindWristbandWayActivity target) {
    // Defaults the search root to the window's decor view, which covers the layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWristbandWayActivity_ViewBinding(BindWristbandWayActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, naming the field in its message.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_bind_way_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivBle = Utils.findRequiredViewAsType(source, R.id.iv_bind_way_ble, "field 'ivBle'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindWristbandWayActivity target = this.target;
    // This guard makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.ivQrcode = null;
    target.ivBle = null;

    super.unbind();
  }
}
