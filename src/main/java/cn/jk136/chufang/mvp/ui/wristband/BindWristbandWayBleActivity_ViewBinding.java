/*
 * Connects the BLE binding screen's annotated fields to views found under a root view, and reads
 * its phone string from resources. The base binding class handles its own part through super.
 * unbind clears every field and may succeed only once, so the stored target also acts as a marker
 * of whether the binding is still live.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class BindWristbandWayBleActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; set to null by unbind so a second call can be detected.
   */
  private BindWristbandWayBleActivity target;

  @UiThread
  public BindWristbandWayBleActivity_ViewBinding(BindWristbandWayBleActivity target) {
    // With no root given, the window's decor view is searched, so every view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWristbandWayBleActivity_ViewBinding(BindWristbandWayBleActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.tvCompayPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompayPhone'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.btnRefreshBle = Utils.findRequiredViewAsType(source, R.id.btn_refresh_ble, "field 'btnRefreshBle'", Button.class);
    target.mDotsProgressBar = Utils.findRequiredViewAsType(source, R.id.dots_progress, "field 'mDotsProgressBar'", DilatingDotsProgressBar.class);
    target.mScanResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_results, "field 'mScanResultRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    // Read from the source view's context, giving the same value @BindString declares on the
    // field.
    target.phone = context.getResources().getString(R.string.txt_company_phone);
  }

  @Override
  public void unbind() {
    BindWristbandWayBleActivity target = this.target;
    // A second unbind throws here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.tvCompayPhone = null;
    target.ivHelp = null;
    target.btnRefreshBle = null;
    target.mDotsProgressBar = null;
    target.mScanResultRecyclerView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
